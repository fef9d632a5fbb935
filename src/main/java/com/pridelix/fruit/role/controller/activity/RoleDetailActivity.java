/*
 * Shows a paged two-column grid of courses for the onlineBigPk passed in the intent, with
 * full-width header rows. getData requests the current page and its callbacks act on that page.
 * For page 1 they replace the adapter content, and for any later page they append to it; either
 * way page then advances. Pull-to-refresh and a tap on the empty layout reset page to 1, while
 * load-more keeps the current value. The first page also hands the whole json to the adapter, and
 * a failure on page 1 switches the empty layout to its network-error state.
 */
package com.pridelix.fruit.role.controller.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.pridelix.fruit.home.model.bean.CourseBean;
import com.pridelix.fruit.role.controller.adapter.RoleDetailAdapter2;
import com.pridelix.fruit.role.model.beanjson.RoleDetailJson;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RoleDetailActivity extends BaseActivity {

    /**
     * Holds only the most recent page of courses received; each successful response replaces it
     * instead of adding to it.
     */
    List<CourseBean> list = new ArrayList<>();
    /**
     * Next page to request, starting at 1. onNext increments it after each success, so after the
     * first load it is 2 and the next load-more asks for page 2.
     */
    private int page = 1;
    private RoleDetailAdapter2 adapter;
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    private String pageTitle;
    private long onlineBigPk;


    @Override
    public void initData() {
        // initView and getData rely on both values, so they must be set before initView runs. A
        // missing onlineBigPk falls back to 0 and is sent as is.
        pageTitle = getIntent().getStringExtra("page_title");
        onlineBigPk = getIntent().getLongExtra("onlineBigPk", 0);
    }

    @Override
    public void initView() {
        init();

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loading state and restarts from page 1, so a successful retry replaces
                // the content and hides this layout.
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                page = 1;
                getData();
            }
        });

        commonTitleBar.setTextCenter(pageTitle).setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View view) {
                finish();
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
                // No reset here: the request uses the page left by the last successful response.
                getData();
            }
        }).setRefreshHeader(new MaterialHeader(this));


        // Initial load; it runs after init so that the adapter exists when onNext uses it.
        page = 1;
        getData();

    }


    private void getData() {
        HttpManager.getService().bigDetail(onlineBigPk, page, 4).
                compose(RxHelper.<RoleDetailJson>io_main(this, false)).
                subscribe(new NetCheckSubscriber<RoleDetailJson>(RoleDetailActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());
                        // Only a failed first page shows the error layout. On any failure both the
                        // refresh and load-more indicators are ended, and page stays unchanged, so
                        // the next attempt asks for the same page again.
                        if (page == 1) {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        }
                        swipeRefreshLayout.finishRefresh();
                        swipeRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onNext(RoleDetailJson json) {
                        list = json.getData().getOnlineExtCourses();
                        // Page 1 clears and refills the adapter, passes it the full json and hides
                        // the empty layout. For example, a refresh after three loaded pages leaves
                        // only the first page's items.
                        if (page == 1) {
                            adapter.clear();
                            adapter.setDate(list);
                            adapter.setJson(json);
                            emptyLayout.setVisibility(View.GONE);
                            swipeRefreshLayout.finishRefresh();
                        } else {
                            // Later pages are appended only when non-empty, but page still
                            // advances below.
                            if (list.size() > 0) {
                                adapter.addAll(list);
                            }
                            swipeRefreshLayout.finishLoadMore();
                        }
                        page++;
                    }
                });
    }

    private void init() {
        adapter = new RoleDetailAdapter2();
        recyclerView.setAdapter(adapter);
        // Two columns: HEAD_TYPE rows take both spans and fill the width, and BODY_TYPE rows take
        // one span each, giving two courses per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (adapter.getItemViewType(position)) {
                    case RoleDetailAdapter2.HEAD_TYPE:
                        return 2;
                    case RoleDetailAdapter2.BODY_TYPE:
                        return 1;
                    default:
                        return 0;
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_role;
    }


}
