// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), written from the app's calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A layout offering pull-to-refresh and load-more; setters return the layout for chaining.
 */
public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Uses header as the indicator shown while refreshing. */
    RefreshLayout setRefreshHeader(View header);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Ends the refresh started by a pull or autoRefresh. */
    RefreshLayout finishRefresh();

    /** Ends the load-more started by a pull or autoLoadMore. */
    RefreshLayout finishLoadMore();

    boolean isRefreshing();

    boolean isLoading();
}
