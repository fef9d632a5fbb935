/*
 * Lists the user's collected courses in a two-column grid, with pull-to-refresh and load-more
 * paging of ten items per request. page holds the next page to fetch: refresh and a tap on the
 * empty layout reset it to 1, and getData advances it only after a non-empty page arrives. The
 * view fields are assigned by CollectCourseFragment_ViewBinding. The fragment registers with
 * EventBus in initView and unregisters in onDestroy. A RefreshCourseProgress event makes getData2
 * reload every row fetched so far in one request and replace the list.
 */
package com.pridelix.fruit.course.controller.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseFragment;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.convert.ConvertUtils;
import com.pridelix.fruit.common.util.myQuery.QueryManager;
import com.pridelix.fruit.common.util.safe.EncodeUtils;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.pridelix.fruit.common.widget.recycleView.SpaceItemDecoration;
import com.pridelix.fruit.course.RefreshCourseProgress;
import com.pridelix.fruit.course.model.beanjson.CollectCourseJson;
import com.pridelix.fruit.home.controller.adapter.ComCourseAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description：收藏的课程
 */
public class CollectCourseFragment extends BaseFragment {
    RecyclerView recyclerView;
    EmptyLayout emptyLayout;
    SmartRefreshLayout swipeRefreshLayout;

    private ComCourseAdapter adapter;
    /**
     * Next page number to request; it starts at 1, so (page - 1) * 10 is the number of rows loaded
     * so far.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_freecourse;
    }

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static CollectCourseFragment newInstance() {
        Bundle args = new Bundle();
        CollectCourseFragment fragment = new CollectCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        // The check stops a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run before getData, since the response callbacks use adapter.
        initRecycleView();
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty or error layout shows the loading state and restarts from the
                // first page.
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                page = 1;
                getData();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }
        }).setRefreshHeader(new MaterialHeader(getContext()));
        // Initial load of the first page.
        page = 1;
        getData();
    }

    /**
     * desc    获取收藏的课程
     */
    private void getData() {
        String query = QueryManager.getInstance()
                .addPage(page, 10)
                .build();
        HttpManager.getService().collectCourse(EncodeUtils.URLEncoder(query))
                .compose(RxHelper.io_main(this, false))
                .subscribe(new NetCheckSubscriber<CollectCourseJson>(getContext()) {
                    @Override
                    public void onNext(CollectCourseJson json) {
                        // Missing data ends both spinners; on the first page it also shows a
                        // no-data state that can be tapped to retry.
                        if (json == null || json.getData() == null || json.getData().getItems() == null) {
                            swipeRefreshLayout.finishRefresh();
                            swipeRefreshLayout.finishLoadMore();
                            if (page == 1) {
                                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
                            }
                            return;
                        }
                        // First page: a non-empty result replaces the list, re-enables load-more
                        // and moves page to 2; an empty result shows the network-error state.
                        if (page == 1) {
                            if (json.getData().getItems().size() > 0) {
                                emptyLayout.dismiss();
                                adapter.clear();
                                adapter.setData(json.getData().getItems());
                                swipeRefreshLayout.setEnableLoadMore(true);
                                swipeRefreshLayout.finishRefresh();
                                page++;
                            } else {
                                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                                swipeRefreshLayout.finishRefresh();
                            }
                        } else {
                            // Later pages are appended. An empty page turns load-more off, and it
                            // stays off until a non-empty first page re-enables it.
                            if (json.getData().getItems().size() > 0) {
                                adapter.addAll(json.getData().getItems());
                                page++;
                            } else {
                                swipeRefreshLayout.setEnableLoadMore(false);
                            }
                            swipeRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());
                        // On failure, only the first page swaps in the error layout; a failed
                        // later page keeps the rows already shown.
                        if (page == 1) {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        }
                        swipeRefreshLayout.finishRefresh();
                        swipeRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * @desc 刷新课程数据
     */
    private void getData2() {
        // Example: after two pages have loaded, page is 3, so this asks for page 1 with size 20,
        // the same rows in one call.
        String query = QueryManager.getInstance()
                .addPage(1, (page - 1) * 10) //一次重新加载已加载的全部条数
                .build();
        HttpManager.getService().collectCourse(EncodeUtils.URLEncoder(query))
                .compose(RxHelper.io_main(this, false))
                .subscribe(new NetCheckSubscriber<CollectCourseJson>(getContext()) {

                    @Override
                    public void onNext(CollectCourseJson json) {
                        // Missing data leaves the current list untouched; this path has no spinner
                        // or empty state to update.
                        if (json == null || json.getData() == null || json.getData().getItems() == null) {
                            return;
                        }
                        adapter.clear();
                        adapter.setData(json.getData().getItems());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());
                    }
                });
    }


    /**
     * Runs on the main thread for each RefreshCourseProgress posted while the fragment is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCourse2(RefreshCourseProgress event) {
        getData2();
    }

    @Override
    public void initData() {

    }

    private void initRecycleView() {
        // Two columns, with 15 dp spacing converted to pixels.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(15), 1));
        adapter = new ComCourseAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        // Guarded like the registration, so unregister runs only for a fragment that actually
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
