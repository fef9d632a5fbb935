/*
 * Shows a two-column, paged grid of courses, fetched with a query for type in 2,3 and hasFree
 * equal to 0. getData loads ten items per page and advances the shared page counter only after a
 * non-empty result, so page holds the next page to request. Pull-to-refresh and retry reset it to
 * 1, while load-more reuses it. On a RefreshCourseProgress event, getData2 reloads everything
 * fetched so far in one request and replaces the adapter contents. The fragment registers with
 * EventBus in initView and unregisters in onDestroy.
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
import com.pridelix.fruit.common.util.log.Logd;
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

public class FreeCourseFragment extends BaseFragment {
    /**
     * These three are assigned by FreeCourseFragment_ViewBinding, which needs them non-private and
     * in the same package.
     */
    RecyclerView recyclerView;
    EmptyLayout emptyLayout;
    SmartRefreshLayout swipeRefreshLayout;
    /**
     * Next page to request, starting at 1; getData2 treats page - 1 as the number of pages already
     * loaded.
     */
    private int page = 1;
    private ComCourseAdapter adapter;

    public static FreeCourseFragment newInstance() {
        Bundle args = new Bundle();
        FreeCourseFragment fragment = new FreeCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_freecourse;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        // The check keeps a repeated initView on the same instance from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initRecycleView();
        //点击重试
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);//重置数据
                // Resetting page to 1 sends the response into the first-page branch, which clears
                // the adapter before filling it.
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
                // Load-more keeps page as it is, since the last successful load already advanced
                // it.
                getData();
            }
        }).setRefreshHeader(new MaterialHeader(getContext()));
        //刷新
        page = 1;
        getData();
    }


    private void getData() {
        Logd.d("免费专区-最新课程当前page的值：" + page);
        String code = QueryManager.getInstance()
                .addWhere("type", "2,3", "IN")
                .addWhere("hasFree","0",QueryEnum.EQ.getCode())
                .addPage(page, 10)
                .build();

        Logd.d("免费课程查询参数："+code);
        HttpManager.getService().courseList(EncodeUtils.URLEncoder(code))
                .compose(RxHelper.io_main(this, false))
                .subscribe(new NetCheckSubscriber<CourseListJson>(getContext()) {
                    @Override
                    public void onNext(CourseListJson courseListJson) {
                        if (courseListJson != null && courseListJson.getData() != null && courseListJson.getData().getItems() != null) {
                            // On the first page, a non-empty result replaces the adapter contents
                            // and turns load-more back on; an empty one shows the clickable
                            // no-data layout.
                            if (page == 1) {
                                if (courseListJson.getData().getItems().size() > 0) {
                                    emptyLayout.dismiss();
                                    swipeRefreshLayout.setEnableLoadMore(true);
                                    adapter.clear();
                                    adapter.setData(courseListJson.getData().getItems());
                                    swipeRefreshLayout.finishRefresh();
                                    page++;
                                } else {
                                    emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
                                    swipeRefreshLayout.finishRefresh();
                                }
                            } else {
                                // Later pages append their items. An empty page turns load-more
                                // off, and it stays off until a first-page load with items enables
                                // it again.
                                if (courseListJson.getData().getItems().size() > 0) {
                                    adapter.addAll(courseListJson.getData().getItems());
                                    page++;
                                } else {
                                    swipeRefreshLayout.setEnableLoadMore(false);
                                }
                                swipeRefreshLayout.finishLoadMore();
                            }
                        } else {
                            // A null response, data or item list stops both indicators; the
                            // no-data view appears only on the first page, so items already shown
                            // stay visible.
                            swipeRefreshLayout.finishRefresh();
                            swipeRefreshLayout.finishLoadMore();
                            if (page == 1) {
                                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The error view replaces the list only on the first page; page is left
                        // unchanged, so the next load-more asks for the same page again.
                        if (page == 1) {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        }
                        swipeRefreshLayout.finishRefresh();
                        swipeRefreshLayout.finishLoadMore();
                    }
                });
    }

    //刷新当前看了几分几秒接口
    private void getData2() {
        Logd.d("免费专区-最新课程：page-1的值：" + (page - 1));
        String code = QueryManager.getInstance()
                .addWhere("type", "2,3", "IN")
                .addWhere("hasFree","0",QueryEnum.EQ.getCode())
                .addPage(1, (page - 1) * 10)
                .build();
        HttpManager.getService().courseList(EncodeUtils.URLEncoder(code))
                .compose(RxHelper.io_main(this, false))
                .subscribe(new NetCheckSubscriber<CourseListJson>(getContext()) {
                    @Override
                    public void onNext(CourseListJson courseListJson) {
                        if (courseListJson != null && courseListJson.getData() != null && courseListJson.getData().getItems() != null) {
                            // The list is replaced only when items come back; on an error or a
                            // null payload the old list stays.
                            adapter.clear();
                            adapter.setData(courseListJson.getData().getItems());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Any RefreshCourseProgress post triggers getData2; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCourse2(RefreshCourseProgress currentCourse) {
        getData2();
    }

    /**
     * desc:初始化RecycleView
     */
    private void initRecycleView() {
        // The adapter is created here, so getData must not run before initRecycleView; initView
        // keeps that order.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(15), 1));
        adapter = new ComCourseAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops later RefreshCourseProgress posts from calling getData2 on a
        // destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
