/*
 * Shows a paged two-column grid of courses in the manage course category, with pull-to-refresh,
 * load-more and an empty-state layout. initView builds the grid and adapter, wires the empty
 * layout, the title bar and the refresh layout, then loads the first page. getData queries the
 * current page of 10, URL-encodes it for the courseList request, and its callbacks update the
 * adapter, the empty layout and the refresh indicators. The shared page field is reset to 1 for a
 * fresh load and advances only after a non-empty page, so load-more always asks for the next page
 * not yet shown.
 */
package com.pridelix.fruit.home.controller.activity;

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
import com.pridelix.fruit.common.util.log.LogBack;
import com.pridelix.fruit.common.util.myQuery.QueryEnum;
import com.pridelix.fruit.common.util.myQuery.QueryManager;
import com.pridelix.fruit.common.util.safe.EncodeUtils;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.pridelix.fruit.common.widget.recycleView.SpaceItemDecoration;
import com.pridelix.fruit.home.controller.adapter.ComCourseAdapter;
import com.pridelix.fruit.home.model.beanjson.CourseListJson;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class OperaManageActivity extends BaseActivity {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * Created in initRecycleView, which initView runs before the first getData, so the callbacks
     * can rely on it.
     */
    private ComCourseAdapter adapter;

    /**
     * 1-based number of the next page to request; the value 1 means a fresh load that replaces the
     * list.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_operamanage;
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
                // Tapping the empty layout shows the loading state and restarts from the first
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
        })
                .setmTitleBarRightRightListener(new CommonTitleBar.TitleBarRightRightListener() {
                    @Override
                    public void onClickTitleRightRight(View view) {
                        // The right-most title button opens the search screen.
                        UIHelper.showSearchActivity(OperaManageActivity.this);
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
                        // Load-more keeps page as is, because it already points past the last page
                        // shown.
                        getData();
                    }
                }).setRefreshHeader(new MaterialHeader(this));

        page = 1;
        getData();
    }

    private void getData() {
        // Filters on catCd equal to the manage course category code, 10 items per page. After two
        // non-empty pages page is 3, so the request asks for items 21 to 30.
        String where = QueryManager.getInstance()
                .addWhere("catCd", DictionaryEnum.course_cat_manage.getCode(),
                        QueryEnum.EQ.getCode())
                .addPage(page, 10)
                .build();

        LogBack.print.info(where);
        HttpManager.getService()
                .courseList(EncodeUtils.URLEncoder(where))
                .compose(RxHelper.io_main(this, false))
                .subscribe(new NetCheckSubscriber<CourseListJson>(this) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());
                        // A failed first load shows the network error state; a failed later page
                        // leaves the current list on screen. Both indicators are finished because
                        // either a refresh or a load-more may be running.
                        if (page == 1) {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        }
                        swipeRefreshLayout.finishRefresh();
                        swipeRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onNext(CourseListJson response) {
                        // The response, its data and its item list must all be present before the
                        // items are used.
                        if (response != null && response.getData() != null && response.getData().getItems() != null){
                            if (page == 1) {
                                // A non-empty first page replaces the list and turns load-more
                                // back on, since an earlier end of list may have turned it off;
                                // page then becomes 2.
                                if (response.getData().getItems().size() > 0) {
                                    emptyLayout.dismiss();
                                    adapter.clear();
                                    adapter.setData(response.getData().getItems());
                                    swipeRefreshLayout.finishRefresh();
                                    swipeRefreshLayout.setEnableLoadMore(true);
                                    page++;
                                }else{
                                    // An empty first page shows a clickable no-data state and
                                    // leaves page at 1, so a retry asks for page 1 again.
                                    emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
                                    swipeRefreshLayout.finishRefresh();
                                }
                            } else {
                                // A non-empty later page is appended and page advances; an empty
                                // one marks the end, so load-more is disabled and page stays put.
                                if (response.getData().getItems().size() > 0) {
                                    adapter.addAll(response.getData().getItems());
                                    page++;
                                }else
                                    swipeRefreshLayout.setEnableLoadMore(false);
                                swipeRefreshLayout.finishLoadMore();
                            } }
                            else{
                                // When data is missing, both indicators are stopped, and the
                                // no-data state is shown only if nothing is listed yet.
                                swipeRefreshLayout.finishRefresh();
                                swipeRefreshLayout.finishLoadMore();
                            if(page==1)
                            emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
                        }
                    }
                });
    }

    private void initRecycleView() {
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(15.0f), 1));
        adapter = new ComCourseAdapter(this);
        recyclerView.setAdapter(adapter);
    }

}
