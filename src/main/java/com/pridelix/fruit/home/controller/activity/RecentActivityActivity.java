/*
 * Shows a paged vertical list of activities in the recent activity category, with pull-to-refresh,
 * load-more and an empty-state layout. initView builds the list and adapter, wires the empty
 * layout, title bar and refresh layout, then requests the first page. getData sends an encoded
 * query for the current page of 10 to actList, and its callbacks fill the adapter and finish the
 * refresh indicators. The shared page field is reset to 1 for a fresh load and advances after
 * every successful response.
 */
package com.pridelix.fruit.home.controller.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.DictionaryEnum;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.convert.ConvertUtils;
import com.pridelix.fruit.common.util.myQuery.QueryEnum;
import com.pridelix.fruit.common.util.myQuery.QueryManager;
import com.pridelix.fruit.common.util.safe.EncodeUtils;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.pridelix.fruit.common.widget.recycleView.SpaceItemDecoration;
import com.pridelix.fruit.home.controller.adapter.ComActivityAdapter;
import com.pridelix.fruit.home.model.beanjson.ActListJson;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 近期活动
 */
public class RecentActivityActivity extends BaseActivity {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * Created in initRecycleView before the first getData, so the callbacks can use it.
     */
    private ComActivityAdapter adapter;

    /**
     * 1-based number of the next page to request; 1 means the list is replaced rather than
     * appended.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recentactivity;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        initRecycleView();
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty layout shows the loading state and reloads from the first
                // page.
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                page = 1;
                getData();
            }
        });
        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View view) {
                finish();
            }
        });

        swipeRefreshLayout
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        page = 1;
                        getData();
                    }
                })
                .setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        // Load-more uses page as already advanced by the last response.
                        getData();
                    }
                }).setRefreshHeader(new MaterialHeader(this));

        page = 1;
        getData();
    }

    private void getData() {
        // Filters on catCd equal to the recent activity category code, 10 items per page.
        String where = QueryManager.getInstance()
                .addWhere("catCd", DictionaryEnum.activity_cat_recent.getCode(),
                        QueryEnum.EQ.getCode())
                .addPage(page, 10)
                .build();

        HttpManager.getService()
                .actList(EncodeUtils.URLEncoder(where))
                .compose(RxHelper.io_main(this, false))
                .subscribe(new NetCheckSubscriber<ActListJson>(this) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());
                        // Only a failed first load switches to the network error state; later
                        // failures keep the list shown.
                        if (page == 1) {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        }
                        swipeRefreshLayout.finishRefresh();
                        swipeRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onNext(ActListJson response) {
                        // The first page always replaces the list and hides the empty layout,
                        // whatever the number of items, and turns load-more back on.
                        if (page == 1) {
                            adapter.clear();
                            adapter.setData(response.getData().getItems());
                            emptyLayout.setVisibility(View.GONE);
                            swipeRefreshLayout.setEnableLoadMore(true);
                            swipeRefreshLayout.finishRefresh();
                        } else {
                            // An empty later page means the end of the list, so load-more is
                            // turned off.
                            if (response.getData().getItems().size() > 0)
                                adapter.addAll(response.getData().getItems());
                            else
                                swipeRefreshLayout.setEnableLoadMore(false);
                            swipeRefreshLayout.finishLoadMore();
                        }
                        // page advances after every response, empty pages included. For example,
                        // the first load moves it from 1 to 2, so the next load-more requests page
                        // 2.
                        page++;
                    }
                });
    }

    private void initRecycleView() {
        // Single column, vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(15.0f), 0));
        adapter = new ComActivityAdapter(this);
        recyclerView.setAdapter(adapter);
    }

}
