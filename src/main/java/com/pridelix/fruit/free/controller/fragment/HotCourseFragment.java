/*
 * Shows a two-column grid of courses, fetched page by page, filtered by type and free flag, and
 * sorted by watch count in descending order. initView registers with EventBus, sets up the grid
 * and wires three triggers into getData. Tapping the empty view or pulling to refresh resets page
 * to 1, and load-more requests the current page. The page field is the shared state: each
 * non-empty response advances it, so it holds the next page to fetch. A RefreshCourseProgress
 * event calls getData2, which reloads every page shown so far in one request and leaves page
 * unchanged.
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
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotCourseFragment extends BaseFragment {

    /**
     * Package-private so that HotCourseFragment_ViewBinding, in the same package, can assign them;
     * they are null again after that binding's unbind.
     */
    RecyclerView recyclerView;
    EmptyLayout emptyLayout;
    SmartRefreshLayout swipeRefreshLayout;

    private ComCourseAdapter adapter;
    /**
     * Next page number to request. Starting at 1, it grows by one per non-empty response, and
     * getData2 derives the count of loaded items from it.
     */
    private int page = 1;

    /**
     * The arguments bundle is empty, so the fragment reads no arguments.
     */
    public static HotCourseFragment newInstance() {
        Bundle args = new Bundle();
        HotCourseFragment fragment = new HotCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Both course fragments in this package return this layout, so their bindings look up the
        // same three ids.
        return R.layout.fragment_freecourse;
    }


    @Override
    public void initView(View view) {

        // EventBus throws if the same subscriber registers twice, hence the check.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        initRecycleView();
        // Tapping the empty or error view shows the loading state and restarts from the first
        // page.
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
                // Re-enabled on every refresh because an empty later page turns load-more off.
                swipeRefreshLayout.setEnableLoadMore(true);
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
                .addOrder("watchQty", QueryEnum.DESC.getCode())
                .addPage(page, 10)
                .build();

        // The query keeps type IN 2,3 and hasFree equal to 0, ordered by watchQty descending with
        // 10 items per page, and is URL-encoded before the request. For example, page 2 asks for
        // items 11 to 20.
        HttpManager.getService()
                .courseList(EncodeUtils.URLEncoder(queryJson))
                .compose(RxHelper.<CourseListJson>io_main(this, false))
                .subscribe(new NetCheckSubscriber<CourseListJson>(getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        // Only a failed first page swaps the grid for the error view; a failed
                        // load-more keeps the items already shown. Both finish calls run because
                        // this path does not know which gesture started the request.
                        if (page == 1)
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        swipeRefreshLayout.finishRefresh();
                        swipeRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onNext(CourseListJson cloudDisplayInfo) {
                        // A response lacking data or items is handled like an empty one, ending
                        // whichever refresh or load-more is in progress.
                        if (cloudDisplayInfo == null || cloudDisplayInfo.getData() == null || cloudDisplayInfo.getData().getItems() == null) {
                            swipeRefreshLayout.finishRefresh();
                            swipeRefreshLayout.finishLoadMore();

                            if (page == 1)
                                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);

                            return;
                        }

                        // The first page replaces the list, and the clear call drops items left
                        // from before a refresh. For example, a refresh after three pages resets
                        // page to 1, shows 10 items and sets page to 2.
                        if (page == 1) {
                            if (cloudDisplayInfo.getData().getItems().size() > 0) {
                                emptyLayout.dismiss();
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
                                // An empty later page ends paging. Load-more stays off until a
                                // pull-to-refresh turns it back on, and page is not advanced.
                                swipeRefreshLayout.setEnableLoadMore(false);
                            }
                            swipeRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * 重新加载已显示的所有页
     */
    private void getData2() {

        // 查询
        String queryJson = QueryManager.getInstance()
                .addWhere("type","2,3","IN")
                .addWhere("hasFree", "0", QueryEnum.EQ.getCode())
                .addOrder("watchQty", QueryEnum.DESC.getCode())
                .addPage(1, 10*(page-1))
                .build();

        // Requests page 1 with a size of 10*(page-1), which covers all items loaded so far. After
        // two successful pages page is 3, so a single request for 20 items replaces the list. page
        // is untouched, so the next load-more continues after them.
        HttpManager.getService()
                .courseList(EncodeUtils.URLEncoder(queryJson))
                .compose(RxHelper.<CourseListJson>io_main(this, false))
                .subscribe(new NetCheckSubscriber<CourseListJson>(getContext()) {

                    // Failures leave the list already shown in place.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CourseListJson cloudDisplayInfo) {

                        if (cloudDisplayInfo == null || cloudDisplayInfo.getData() == null || cloudDisplayInfo.getData().getItems() == null) {
                            return;
                        }

                        if (cloudDisplayInfo == null || cloudDisplayInfo.getData() == null || cloudDisplayInfo.getData().getItems() == null) {
                            return;
                        }

                        adapter.clear();
                        adapter.setData(cloudDisplayInfo.getData().getItems());
                    }
                });
    }



    /**
     * Runs on the main thread whenever a RefreshCourseProgress is posted; the event's contents are
     * not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCourse2(RefreshCourseProgress event){
            getData2();
    }

    /**
     * init RecyclerView
     */
    private void initRecycleView() {
        // Two columns, with 15dp spacing converted to pixels.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(15), 1));
        // Created once here; getData and getData2 both write their results into this adapter.
        adapter = new ComCourseAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        // Unregistering before destruction stops the bus from delivering refresh events to a
        // destroyed fragment.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Left empty because loading starts from initView.
     */
    @Override
    public void initData() {

    }
}
