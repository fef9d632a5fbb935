/*
 * Shows a two-column grid of courses filtered by type, free flag and an hasRece flag of 1, with no
 * ordering, loaded page by page into one adapter. initView registers with EventBus and starts the
 * first load. Tapping the empty view, pulling to refresh and load-more all go through getData,
 * which depends on the page field holding the next page to fetch. Unlike the hot list, load-more
 * is turned back on only when a first page returns items, not when a refresh starts. A
 * RefreshCourseProgress event reloads every loaded page at once through getData2.
 */
package com.pridelix.fruit.free.controller.fragment;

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
import com.pridelix.fruit.common.util.myQuery.QueryEnum;
import com.pridelix.fruit.common.util.myQuery.QueryManager;
import com.pridelix.fruit.common.util.safe.EncodeUtils;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.pridelix.fruit.common.widget.recycleView.SpaceItemDecoration;
import com.pridelix.fruit.course.RefreshCourseProgress;
import com.pridelix.fruit.home.controller.adapter.ComCourseAdapter;
import com.pridelix.fruit.home.model.beanjson.CourseListJson;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecCourseFragment extends BaseFragment{

    /**
     * Package-private so that RecCourseFragment_ViewBinding can assign them from the same package.
     */
    RecyclerView recyclerView;
    EmptyLayout emptyLayout;
    SmartRefreshLayout swipeRefreshLayout;

    private ComCourseAdapter adapter;
    /**
     * Next page to request, advanced once for each non-empty response.
     */
    private int page = 1;

    /**
     * The arguments bundle stays empty; nothing is read from it.
     */
    public static RecCourseFragment newInstance() {
        Bundle args = new Bundle();
        RecCourseFragment fragment = new RecCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_freecourse;
    }

    @Override
    public void initView(View view) {

        // Registering twice would make EventBus throw, so the call is guarded.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        initRecycleView();
        // Tapping the empty or error view shows loading and reloads from page 1.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                page = 1;
                getData();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                page = 1;
                // Load-more is not re-enabled here; that happens only when page 1 comes back with
                // items.
                getData();
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //上拉加载
                getData();
            }
        }).setRefreshHeader(new MaterialHeader(getContext()));

        page=1;
        getData();
    }


    /**
     * 加载数据
     */
    private void getData() {

        // 查询
        String queryJson = QueryManager.getInstance()
                .addWhere("type","2,3","IN")
                .addWhere("hasFree", "0", QueryEnum.EQ.getCode())
                .addWhere("hasRece","1", QueryEnum.EQ.getCode())
                .addPage(page, 10)
                .build();

        // Filters on type IN 2,3, hasFree 0 and hasRece 1, ten items per page; page 3, for
        // example, requests items 21 to 30.
        HttpManager.getService()
                .courseList(EncodeUtils.URLEncoder(queryJson))
                .compose(RxHelper.<CourseListJson>io_main(this, false))
                .subscribe(new NetCheckSubscriber<CourseListJson>(getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        // Failures are logged, then handled like those in the hot list.
                        Logger.e(e,e.getMessage());
                        // Only a failed first page shows the error view, so a failed load-more
                        // keeps the current items.
                        if (page == 1)
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        swipeRefreshLayout.finishRefresh();
                        swipeRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onNext(CourseListJson cloudDisplayInfo) {
                        // Missing data or items end both gestures, and on the first page they show
                        // the no-data view.
                        if (cloudDisplayInfo == null || cloudDisplayInfo.getData() == null || cloudDisplayInfo.getData().getItems() == null) {
                            swipeRefreshLayout.finishRefresh();
                            swipeRefreshLayout.finishLoadMore();

                            if (page == 1)
                                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);

                            return;
                        }

                        if (page == 1) {
                            if (cloudDisplayInfo.getData().getItems().size() > 0) {
                                emptyLayout.dismiss();
                                // A non-empty first page lifts any stop set earlier by an empty
                                // later page, then replaces the list and moves page to 2.
                                swipeRefreshLayout.setEnableLoadMore(true);
                                adapter.clear();
                                adapter.setData(cloudDisplayInfo.getData().getItems());
                                swipeRefreshLayout.finishRefresh();
                                page++;
                            } else {
                                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
                                swipeRefreshLayout.finishRefresh();
                            }

                        } else {
                            if (cloudDisplayInfo.getData().getItems().size() > 0) {
                                adapter.addAll(cloudDisplayInfo.getData().getItems());
                                page++;
                            } else {
                                // Stops further load-more without advancing page, so a later
                                // refresh starts again from 1.
                                swipeRefreshLayout.setEnableLoadMore(false);
                            }
                            swipeRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }


    /**
     * Delivered on the main thread for any posted RefreshCourseProgress, whose fields are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCourse2(RefreshCourseProgress event){

        getData2();
    }

    /**
     * 重新加载已显示的所有页
     */
    private void getData2() {

        // 查询
        String queryJson = QueryManager.getInstance()
                .addWhere("type","2,3","IN")
                .addWhere("hasFree", "0", QueryEnum.EQ.getCode())
                .addWhere("hasRece","1", QueryEnum.EQ.getCode())
                .addPage(1, 10*(page-1))
                .build();

        // Size 10*(page-1) covers every loaded item. With page at 4 after three pages, one request
        // for 30 items replaces the list, and page is kept for the next load-more.
        HttpManager.getService()
                .courseList(EncodeUtils.URLEncoder(queryJson))
                .compose(RxHelper.<CourseListJson>io_main(this, false))
                .subscribe(new NetCheckSubscriber<CourseListJson>(getContext()) {

                    // Errors are ignored, leaving the current list shown.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CourseListJson cloudDisplayInfo) {
                        if (cloudDisplayInfo == null || cloudDisplayInfo.getData() == null || cloudDisplayInfo.getData().getItems() == null) {
                            return;
                        }
                        adapter.clear();
                        adapter.setData(cloudDisplayInfo.getData().getItems());
                    }
                });
    }

    /**
     * init RecyclerView
     */
    private void initRecycleView() {
        // Two columns, with 15dp spacing converted to pixels.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(15), 1));
        // The single adapter that both getData and getData2 fill.
        adapter = new ComCourseAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed fragment.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Empty because the first load is started in initView.
     */
    @Override
    public void initData() {

    }
}
