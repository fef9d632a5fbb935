/*
 * Shows the user's activities in a list, requesting them 10 per page from collectAct. initView
 * wires retry, pull-to-refresh and load-more, then starts the first request. getData sends the
 * query and, on success, uses the refresh layout's state to choose between replacing, appending or
 * the first display. initMView builds the adapter, or shows a no-data prompt whose link opens the
 * recent activities screen. The page field is shared by the listeners and the error handler.
 */
package com.pridelix.fruit.course.controller.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.BaseFragment;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.convert.ConvertUtils;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.log.LogBack;
import com.pridelix.fruit.common.util.myQuery.QueryManager;
import com.pridelix.fruit.common.util.safe.EncodeUtils;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.pridelix.fruit.common.widget.recycleView.SpaceItemDecoration;
import com.pridelix.fruit.home.controller.adapter.ComActivityAdapter;
import com.pridelix.fruit.home.model.bean.ActBean;
import com.pridelix.fruit.home.model.beanjson.ActListJson;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ActivityFragment extends BaseFragment {
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * Page that the listeners request next or last requested: reset to 1 by refresh and by the
     * first load, raised by load-more, lowered again on a failed load-more.
     */
    private int page = 1;
    private ComActivityAdapter adapter;

    /**
     * The arguments bundle is empty; the fragment needs no parameters.
     */
    public static ActivityFragment newInstance() {
        Bundle args = new Bundle();
        ActivityFragment fragment = new ActivityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity;
    }

    @Override
    public void initView(View view) {
        // Tapping the empty or error view shows the loading state and requests the current page
        // again, without resetting it.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                getData(page);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from the first page, and onNext then replaces the
                // list.
                page = 1;
                getData(page);
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is advanced before the request and is stepped back if the
                // request fails.
                page++;
                getData(page);
            }
        }).setRefreshHeader(new MaterialHeader(getContext()));

        //item间距
        recyclerView.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(15), 0));

        // The first load runs while neither refreshing nor loading, so onNext sends it to
        // initMView.
        page = 1;
        getData(page);
    }

    @Override
    public void initData() {

    }

    /**
     * The parameter shadows the field, so the error handler writes the field through
     * ActivityFragment.this.
     */
    private void getData(final int page) {
        // Each request asks for 10 items of the given page.
        String query = QueryManager.getInstance()
                .addPage(page, 10)
                .build();

        // The built query is URL-encoded before it goes into the request. RxHelper.io_main runs
        // the call off the main thread and delivers results on it.
        HttpManager.getService().collectAct(EncodeUtils.URLEncoder(query))
                .compose(RxHelper.io_main(this, false))
                .subscribe(new NetCheckSubscriber<ActListJson>(getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());
                        // Only a failed load-more rolls back: if page 3 was requested and fails,
                        // the field returns to 2, so the next load-more asks for 3 again. A failed
                        // refresh leaves the page at 1.
                        if (swipeRefreshLayout.isLoading())
                            ActivityFragment.this.page = page - 1;
                        // Both spinners are stopped whichever action failed, so the layout never
                        // stays stuck in a loading state.
                        swipeRefreshLayout.finishRefresh();
                        swipeRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onNext(ActListJson courseListJson) {
                        LogBack.print.info(JsonUtil.toJson(courseListJson));
                        // If no adapter exists yet, a refresh goes through initMView, which also
                        // handles an empty result. Otherwise the rows are replaced in place.
                        if (swipeRefreshLayout.isRefreshing()) {
                            if (adapter == null) {
                                initMView(courseListJson.getData().getItems());
                            } else {
                                adapter.clear();
                                adapter.addAll(courseListJson.getData().getItems());
                            }
                            swipeRefreshLayout.finishRefresh();
                        } else if (swipeRefreshLayout.isLoading()) {
                            // Only this append path checks for a null item list.
                            if (courseListJson.getData().getItems() != null)
                                adapter.addAll(courseListJson.getData().getItems());
                            swipeRefreshLayout.finishLoadMore();
                        } else {
                            // The initial load always rebuilds the view through initMView.
                            initMView(courseListJson.getData().getItems());
                        }
                    }

                });

    }

    /**
     * A non-empty list creates a new adapter and layout manager each time this is called. A null
     * or empty list hides the list and shows the no-data prompt instead.
     */
    private void initMView(List<ActBean> list) {
        if (list != null && !list.isEmpty()) {
            adapter = new ComActivityAdapter(getContext());
            adapter.setData(list);

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);

            emptyLayout.dismiss();
            swipeRefreshLayout.finishRefresh();

        } else {
            // no data: show a prompt that links to the recent activities
            recyclerView.setVisibility(View.GONE);
            String tip = getString(R.string.course_noDataContent_activity);

            // The prompt is HTML with three font spans: the middle one, the recent activities
            // text, uses a different colour from the two around it.
            String content =
                    "<font color=\"#777777\">"+
                            getString(R.string.course_quickLook) +
                            "</font>"+
                                    "<font color=\"#178876\">"+
                            getString(R.string.course_recentActtivity)+
                                    "</font>" +
                                        "<font color=\"#777777\">"+
                            getString(R.string.course_bar_)+
                            "</font>";
            emptyLayout.setNoDataContent(tip, content, true);
            // This error type lets the prompt text be tapped. The listener below opens the recent
            // activities screen.
            emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);

            emptyLayout.setOnTvClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UIHelper.showRecentActivityActivity(getContext());
                }
            });
        }
    }
}
