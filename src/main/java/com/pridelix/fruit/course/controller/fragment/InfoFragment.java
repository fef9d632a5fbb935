/*
 * Shows a paged two-column grid of collected news items with pull-to-refresh and load-more.
 * initView wires the refresh layout's listeners and requests page 1. getData sends the page query
 * to the collectNews service. Its subscriber then chooses, from whether the adapter exists and
 * whether the layout is refreshing or loading, to build the list, replace it or append to it. The
 * page field is shared by both listeners and the error handler, and initMView either installs a
 * fresh adapter or switches to a clickable empty state.
 */
package com.pridelix.fruit.course.controller.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.BaseFragment;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.convert.ConvertUtils;
import com.pridelix.fruit.common.util.myQuery.QueryManager;
import com.pridelix.fruit.common.util.safe.EncodeUtils;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.pridelix.fruit.common.widget.recycleView.SpaceItemDecoration;
import com.pridelix.fruit.course.model.beanjson.CollectNewsJson;
import com.pridelix.fruit.home.controller.adapter.ComInfoAdapter;
import com.pridelix.fruit.home.model.bean.NewsBean;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class InfoFragment extends BaseFragment {
    EmptyLayout emptyLayout;
    RecyclerView recyclerView;
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * Current page, 1-based: refresh resets it to 1, load-more increments it before the request,
     * and a failed load-more steps it back.
     */
    private int page = 1;
    /**
     * Stays null until a non-empty result first arrives, so onNext treats null as "grid not built
     * yet".
     */
    private ComInfoAdapter adapter;

    /**
     * Attaches an empty arguments Bundle; nothing in this fragment's code reads from it.
     */
    public static InfoFragment newInstance() {

        Bundle args = new Bundle();

        InfoFragment fragment = new InfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info;
    }

    @Override
    public void initView(View view) {
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData(page);
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incrementing before the call means a failure has to undo it, which onError does
                // while the layout still reports loading.
                page++;
                getData(page);
            }
        }).setRefreshHeader(new MaterialHeader(getContext()));
        // Converts 15dp to pixels for the spacing decoration between grid items.
        recyclerView.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(15f), 1));
        // The first load also starts at page 1, so its result takes the adapter-null or rebuild
        // branch of onNext.
        page = 1;
        getData(page);
    }

    private void getData(int page) {
        // The page parameter shadows the field, which is why onError must write
        // InfoFragment.this.page. Page and 10 go to the query builder, and the built JSON is
        // URL-encoded before it is passed to collectNews.
        String json = QueryManager.getInstance().addPage(page, 10).build();
        HttpManager.getService().collectNews(EncodeUtils.URLEncoder(json))
                .compose(RxHelper.io_main(InfoFragment.this,false))
                .subscribe(new NetCheckSubscriber<CollectNewsJson>(getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e,e.getMessage());
                        // Only a failed load-more rolls back: if page 3 fails, page returns to 2,
                        // so the next load-more asks for 3 again; a failed refresh leaves page at
                        // 1.
                        if (swipeRefreshLayout.isLoading()) {
                            InfoFragment.this.page--;
                        }
                        // Both finish calls run so whichever indicator is active stops.
                        swipeRefreshLayout.finishRefresh();
                        swipeRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onNext(CollectNewsJson comInfoBean) {
                        // First successful response: build the grid, or the empty state if the
                        // list is null or empty, then stop both indicators.
                        if (adapter == null) {
                            initMView(comInfoBean.getData().getItems());
                            swipeRefreshLayout.finishRefresh();
                            swipeRefreshLayout.finishLoadMore();
                        } else if (swipeRefreshLayout.isRefreshing()) {
                            adapter.clear();
                            adapter.addAll(comInfoBean.getData().getItems());
                            swipeRefreshLayout.finishRefresh();
                        } else if (swipeRefreshLayout.isLoading()) {
                            // A null page of items is skipped on load-more, so existing items stay
                            // in place.
                            if (comInfoBean.getData().getItems()!=null)
                                adapter.addAll(comInfoBean.getData().getItems());
                            swipeRefreshLayout.finishLoadMore();
                        } else {
                            // With an adapter present but neither refreshing nor loading, for
                            // example the initial load from initView, the grid is rebuilt from
                            // scratch.
                            initMView(comInfoBean.getData().getItems());
                        }

                    }
                });
    }

    private void initMView(List<NewsBean> arr) {
        // A null or empty list falls through to the empty state, and the adapter field keeps
        // whatever value it had.
        if (arr != null && !arr.isEmpty()) {
            adapter = new ComInfoAdapter(getContext());
            adapter.setData(arr);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.dismiss();
            swipeRefreshLayout.finishRefresh();
            return;
        }
        recyclerView.setVisibility(View.GONE);
        String noDataText=getString(R.string.course_noDataContent_info);
        // HTML hint text with the middle part highlighted as a link
        StringBuilder m=new StringBuilder();
        m.append("<font color=\"#777777\">").append(getString(R.string.course_quickLook)).
                append("</font>")
            .append("<font color=\"#178876\">").append(getString(R.string.course_recentInfo)).
                append("</font>")
            .append("<font color=\"#777777\">").append(getString(R.string.course_bar_)).
                append("</font>");
        // Passes the plain text, the coloured HTML hint and true to the empty layout, then makes
        // the hint clickable so it opens the industry info screen.
        emptyLayout.setNoDataContent(noDataText,m.toString(),true);
        emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
        emptyLayout.setOnTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.showIndustryInfoActivity(getContext());
            }
        });
    }
}
