/*
 * Shows a two-column, paged grid of fruit-category courses, with pull-to-refresh, load-more and an
 * empty/error overlay. initView sets up the list and listeners, then starts the first request.
 * Every trigger goes through getData, which asks for the current page and passes the results to
 * ComCourseAdapter. The page field is the shared cursor: startup, refresh and overlay taps reset
 * it to 1, and only a non-empty response moves it forward, so a failed or empty load-more asks for
 * the same page next time.
 */
package com.pridelix.fruit.home.controller.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.DictionaryEnum;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.convert.ConvertUtils;
import com.pridelix.fruit.common.util.myQuery.QueryEnum;
import com.pridelix.fruit.common.util.myQuery.QueryManager;
import com.pridelix.fruit.common.util.safe.EncodeUtils;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.pridelix.fruit.common.widget.recycleView.SpaceItemDecoration;
import com.pridelix.fruit.home.controller.adapter.ComCourseAdapter;
import com.pridelix.fruit.home.model.beanjson.CourseListJson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**精品课程查看所有课程
 */
public class FruitKnowActivity
        extends BaseActivity {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Next 1-based page to request; while it is 1, a response replaces the list rather than
     * appending to it.
     */
    private int page = 1;

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    private ComCourseAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fruitknow;
    }

    @Override
    public void initView() {
        // Runs first so that adapter is set before any getData callback can use it.
        initRecycleView();
        // Tapping the empty/error overlay shows the loading state and restarts from page 1.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                page = 1;
                getData();
            }
        });
        // The left title button closes the screen and the right-right button opens search; the
        // left setter returns the bar, which lets the second listener be chained.
        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View view) {
                finish();
            }
        }).setmTitleBarRightRightListener(new CommonTitleBar.TitleBarRightRightListener() {
            @Override
            public void onClickTitleRightRight(View view) {
                UIHelper.showSearchActivity(FruitKnowActivity.this);
            }
        });

        // Refresh turns load-more back on because an empty later page switches it off; without
        // this the list could not page again after reaching its end once.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                swipeRefreshLayout.setEnableLoadMore(true);
                getData();
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests whatever page the last successful non-empty response left in
                // the cursor.
                getData();
            }
        }).setRefreshHeader(new MaterialHeader(this));
        // Initial load starts at page 1.
        page = 1;
        getData();

    }

    @Override
    public void initData() {

    }

    /***
     *获取水果知识精品课程
     */
    private void getData() {
        // Filters on catCd equal to the fruit course category code, with ten items per page, then
        // URL-encodes the query for courseList. Example: with page 3 the request asks for the
        // third block of ten courses.
        String udl = QueryManager.getInstance()
                .addWhere("catCd", DictionaryEnum.course_cat_fruit.getCode(), QueryEnum.EQ.getCode())
                .addPage(page, 10).build();
        HttpManager.getService()
                .courseList(EncodeUtils.URLEncoder(udl))
                .compose(RxHelper.io_main(this,false))
                .subscribe(new NetCheckSubscriber<CourseListJson>(this) {

                    // The error overlay appears only while nothing has loaded (page 1); later
                    // pages keep the list already shown. Both spinners are stopped because either
                    // a refresh or a load-more may have started this request.
                    @Override
                    public void onError(Throwable e) {
                        if (page == 1) {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        }
                        swipeRefreshLayout.finishRefresh();
                        swipeRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onNext(CourseListJson bean) {
                        // A missing body, data or items list goes to the else branch, which stops
                        // both spinners and, on page 1, shows the tappable no-data overlay.
                        if (bean != null && bean.getData() != null && bean.getData().getItems() != null) {
                            // On the first page, a non-empty result clears the adapter, fills it
                            // and moves page to 2. An empty result shows the no-data overlay and
                            // leaves page at 1.
                            if (page == 1) {
                                if (bean.getData().getItems().size() > 0) {
                                    emptyLayout.dismiss();
                                    adapter.clear();
                                    adapter.setData(bean.getData().getItems());
                                    swipeRefreshLayout.finishRefresh();
                                    page++;
                                } else {
                                    emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
                                    swipeRefreshLayout.finishRefresh();
                                }
                            } else {
                                // Later pages append and advance the cursor. An empty page marks
                                // the end and disables load-more until the next pull-to-refresh.
                                if (bean.getData().getItems().size() > 0) {
                                    adapter.addAll(bean.getData().getItems());
                                    page++;
                                } else {
                                    swipeRefreshLayout.setEnableLoadMore(false);
                                }
                                swipeRefreshLayout.finishLoadMore();
                            }
                        }else{
                            swipeRefreshLayout.finishRefresh();
                            swipeRefreshLayout.finishLoadMore();
                            if (page==1){
                                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
                            }
                        }
                    }
                });
    }

    private void initRecycleView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Spacing between items is 15 dp converted to pixels.
        recyclerView.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(15), 1));
        adapter = new ComCourseAdapter(this);
        recyclerView.setAdapter(adapter);
    }
}
