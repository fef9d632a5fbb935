/*
 * Lists the user's own courses, a page of 10 at a time, with the filter chosen by the K_PAGE_FLAG
 * intent extra. initData picks the title from that flag. initView wires the title bar, empty view
 * and refresh layout and loads the first page. getData builds a where clause on coursePerc, sends
 * it to courseListSelf, and either replaces or appends the results according to page.
 * Pull-to-refresh, a tap on the empty view and RefershScoreEvent all restart from page 1, while
 * load-more requests the next page.
 */
package com.pridelix.fruit.course.controller.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.convert.ConvertUtils;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.myQuery.QueryEnum;
import com.pridelix.fruit.common.util.myQuery.QueryManager;
import com.pridelix.fruit.common.util.safe.EncodeUtils;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.pridelix.fruit.common.widget.recycleView.SpaceItemDecoration;
import com.pridelix.fruit.course.RefershScoreEvent;
import com.pridelix.fruit.course.controller.adapter.CourseAdaper;
import com.pridelix.fruit.home.model.beanjson.CourseListJson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseActivity extends BaseActivity {

    public static final String K_PAGE_FLAG = "k_page_flag";

    /**
     * Values passed under K_PAGE_FLAG. getData builds queries only for STUDING and FINISHED, so
     * NOW, which is also the default, shows an unsupported-type toast and loads nothing.
     */
    public static final int NOW = 0;
    public static final int STUDING = 1;
    public static final int FINISHED = 2;
    CommonTitleBar commonTitleBar;
    EmptyLayout emptyLayout;
    RecyclerView recyclerView;
    SmartRefreshLayout swipeRefreshLayout;
    private CourseAdaper adapter;
    /**
     * 1-based page to request next; reset to 1 to reload and advanced only after a non-empty page
     * arrives.
     */
    private int page = 1;

    private String title;
    private int pageFlag;

    @Override
    public void initData() {
        // A missing extra falls back to NOW; a value that matches none of the cases leaves title
        // null.
        pageFlag = getIntent().getIntExtra(K_PAGE_FLAG, NOW);
        switch (pageFlag) {
            case NOW:
                title = getString(R.string.course_nowCourse);
                break;
            case STUDING:
                title = getString(R.string.course_studyCourse);
                break;
            case FINISHED:
                title = getString(R.string.course_finishedCourse);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course;
    }

    @Override
    public void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initRecycleView();
        commonTitleBar
                .setTextCenter(title)
                .setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
                    @Override
                    public void onClickTitleLeft(View view) {
                        finish();
                    }
                });
        // A tap on the empty or error view restarts from page 1 and shows the loading state until
        // the request ends.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                page = 1;
                getData(pageFlag);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData(pageFlag);
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current page, which already points one past the last page
                // shown.
                getData(pageFlag);
            }
        }).setRefreshHeader(new MaterialHeader(this));
        page = 1;
        getData(pageFlag);
    }

    /**
     * Any RefershScoreEvent reloads from page 1, so fresh data replaces the old entries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshStudyingCourse(RefershScoreEvent event) {
        Log.d("56565565565656", "已完成课程" + pageFlag);
        page = 1;
        getData(pageFlag);
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * SOURCE retention drops the annotation at compile time, so it has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageFlag {
        public int flag() default NOW;
    }

    private void getData(int flag) {
        String where;
        // The query is chosen from the pageFlag field: coursePerc below 1 for courses in progress,
        // equal to 1 for finished ones, each with a page size of 10.
        if (STUDING == pageFlag) {
            where = QueryManager.getInstance().addWhere("coursePerc", "1", QueryEnum.LT.getCode()).addPage(page, 10).build();
        } else if (FINISHED == pageFlag) {
            where = QueryManager.getInstance().addWhere("coursePerc", "1", QueryEnum.EQ.getCode()).addPage(page, 10).build();
        } else {
            showToast("不支持的课程类型");
            return;
        }
        // The built where string passes through EncodeUtils.URLEncoder before it is sent to
        // courseListSelf.
        HttpManager.getService().courseListSelf(EncodeUtils.URLEncoder(where))
                .compose(RxHelper.<CourseListJson>io_main(this, false))
                .subscribe(new NetCheckSubscriber<CourseListJson>(this) {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failure on a later page keeps the shown list; only a failed first page
                        // switches to the network-error view. Both spinners are stopped because
                        // either may be running.
                        if (page == 1) {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        }
                        swipeRefreshLayout.finishRefresh();
                        swipeRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onNext(CourseListJson json) {
                        Log.d("565656586464656", JsonUtil.toJson(json));

                        // A response without data or items is handled like an empty result:
                        // spinners stop and, on the first page only, the clickable no-data view
                        // appears.
                        if (json == null || json.getData() == null || json.getData().getItems() == null) {
                            swipeRefreshLayout.finishRefresh();
                            swipeRefreshLayout.finishLoadMore();
                            if (page == 1) {
                                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
                            }
                            return;
                        }
                        // Example: page 1 returns 10 items, so the list is replaced and page
                        // becomes 2. A load-more returning 3 items appends them and page becomes
                        // 3. The next empty page turns load-more off until a refresh turns it back
                        // on.
                        if (page == 1) {
                            if (json.getData().getItems().size() > 0) {
                                emptyLayout.dismiss();
                                adapter.clear();
                                adapter.setData(json.getData().getItems());
                                swipeRefreshLayout.finishRefresh();
                                // Turned back on here because an earlier empty page may have
                                // disabled load-more.
                                swipeRefreshLayout.setEnableLoadMore(true);
                                page = page + 1;
                            } else {
                                // Clearing on an empty first page removes stale entries from
                                // behind the no-data view.
                                adapter.clear();
                                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
                                swipeRefreshLayout.finishRefresh();
                            }
                        } else {
                            if (json.getData().getItems().size() > 0) {
                                adapter.addAll(json.getData().getItems());
                                page = page + 1;
                            } else {
                                // An empty later page means nothing more to load, so load-more is
                                // switched off and page is left unchanged.
                                swipeRefreshLayout.setEnableLoadMore(false);
                            }
                            swipeRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }


    private void initRecycleView() {
        // Items are spaced 20 dp apart; the adapter takes pageFlag, so initData must already have
        // set it when this runs.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(
                new SpaceItemDecoration(ConvertUtils.dp2px(20), 0));
        adapter = new CourseAdaper(this, pageFlag);
        recyclerView.setAdapter(adapter);
    }


}
