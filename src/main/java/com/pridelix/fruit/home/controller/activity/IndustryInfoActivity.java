/*
 * Shows a two-column, paged grid of news items from one fixed category, with pull-to-refresh,
 * load-more and an empty/error overlay, filled through ComInfoAdapter. initView sets up the list
 * and listeners and starts the first request. Every trigger calls getData, which asks for the
 * current page. The page field is the cursor: startup, refresh and overlay taps reset it to 1, and
 * every successful response advances it. The page-1 branch of onNext turns load-more back on.
 */
package com.pridelix.fruit.home.controller.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.convert.ConvertUtils;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.log.Logd;
import com.pridelix.fruit.common.util.myQuery.QueryEnum;
import com.pridelix.fruit.common.util.myQuery.QueryManager;
import com.pridelix.fruit.common.util.safe.EncodeUtils;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.pridelix.fruit.common.widget.recycleView.SpaceItemDecoration;
import com.pridelix.fruit.home.controller.adapter.ComInfoAdapter;
import com.pridelix.fruit.home.model.beanjson.NewsListJson;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 行业资讯查看全部
 */
public class IndustryInfoActivity
        extends BaseActivity {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//文章列表

    /**
     * Next 1-based page to request; while it is 1, a response replaces the list.
     */
    private int page = 1;

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    private ComInfoAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_industryinfo;
    }

    @Override
    public void initView() {
        // Creates the adapter before getData's callbacks can use it.
        initRecycleView();
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the overlay shows the loading state and reloads from the first page.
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
        });

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is not turned back on here; the page-1 branch of onNext does that when
                // the response arrives.
                page = 1;
                getData();
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        }).setRefreshHeader(new MaterialHeader(this));
        page = 1;
        getData();
    }


    @Override
    public void initData() {

    }

    /***
     *获取资讯
     */
    private void getData() {
        // Filters on catCd equal to a fixed category code, with ten items per page, and
        // URL-encodes the query for newsList.
        String udl = QueryManager.getInstance()
                .addWhere("catCd", "30010.140", QueryEnum.EQ.getCode())
                .addPage(page, 10).build();
        HttpManager.getService()
                .newsList(EncodeUtils.URLEncoder(udl))
                .compose(RxHelper.io_main(this,false))
                .subscribe(new NetCheckSubscriber<NewsListJson>(this) {

                    // The error is logged. The overlay shows a network error only on page 1, and
                    // both spinners stop because either could have started the request.
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());
                        if (page == 1) {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        }
                        swipeRefreshLayout.finishRefresh();
                        swipeRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onNext(NewsListJson bean) {
                        // Logs the whole response as JSON.
                        Logd.d("资讯返回数据："+ JsonUtil.toJson(bean));
                        // Page 1 replaces the list and hides the overlay whatever the item count,
                        // and turns load-more back on after a previous end-of-list.
                        if (page == 1) {
                            adapter.clear();
                            adapter.setData(bean.getData().getItems());
                            emptyLayout.dismiss();
                            swipeRefreshLayout.setEnableLoadMore(true);
                            swipeRefreshLayout.finishRefresh();
                        } else {
                            // Later pages append non-empty results. An empty page disables
                            // load-more until the next refresh.
                            if (bean.getData().getItems().size() > 0) {
                                adapter.addAll(bean.getData().getItems());
                            } else {
                                swipeRefreshLayout.setEnableLoadMore(false);
                            }
                            swipeRefreshLayout.finishLoadMore();
                        }
                        // The cursor advances after every response, including an empty later page.
                        // Example: when page 4 comes back empty, page becomes 5 and load-more is
                        // off until a refresh resets page to 1.
                        page++;
                    }
                });
    }

    private void initRecycleView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Spacing between items is 15 dp converted to pixels.
        recyclerView.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(15), 1));
        adapter = new ComInfoAdapter(this);
        recyclerView.setAdapter(adapter);
    }
}
