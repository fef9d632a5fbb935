/*
 * Lists the user's orders page by page, with pull-to-refresh and load-more, and reloads from page
 * 1 when an OrderRefreshEvent is posted on the EventBus. Every trigger (first display, empty-view
 * tap, refresh, load-more and the event) goes through getData using the shared page counter. The
 * adapter field stays null until a non-empty result arrives, so until then each response is built
 * through initMView. Registration on the EventBus happens in initView and is undone in onDestroy.
 */
package com.pridelix.fruit.course.controller.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.log.Logd;
import com.pridelix.fruit.common.util.myQuery.QueryManager;
import com.pridelix.fruit.common.util.safe.EncodeUtils;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.pridelix.fruit.course.OrderRefreshEvent;
import com.pridelix.fruit.course.controller.adapter.MyOrderAdapter;
import com.pridelix.fruit.course.model.bean.OrdBean;
import com.pridelix.fruit.course.model.beanjson.OrdListJson;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 我的订单
 */
public class MyOrderActivity extends BaseActivity {

    /** 标题 */
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    /** 无数据显示 */
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /** 全部 */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /** 刷新 */
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    private MyOrderAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myorder;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        /** 在刚进入时注册EventBus */
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View v) {
                finish();
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the current page. For example, a failed load of page 2 has already
                // been stepped back to 1 by onError, so the tap reloads page 1.
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                getData(page);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, while load-more advances page before its request;
                // onError steps it back if that request fails.
                page = 1;
                getData(page);
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getData(page);
            }
        }).setRefreshHeader(new MaterialHeader(this));

        getData(page);
    }


    /**
     * Next page number to request, starting at 1, shared by every trigger and adjusted by onError.
     */
    private int page = 1;
    /**
     * onNext chooses its action from the refresh layout's state: once a list exists, refreshing
     * replaces it, loading appends to it, and otherwise the list is built fresh.
     */
    private void getData(int i) {
        String query;
        // The query carries the requested page number and is URL-encoded before being passed to
        // ordListSelf.
        query = QueryManager.getInstance()
                .addPage(i, 10)
                .build();

        HttpManager.getService()
                .ordListSelf(EncodeUtils.URLEncoder(query))
                .compose(RxHelper.<OrdListJson>io_main(this, false))
                .subscribe(new NetCheckSubscriber<OrdListJson>(this) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        // page is rolled back only when the failure came from a load-more, so a
                        // failed refresh leaves page at 1.
                        if (swipeRefreshLayout.isLoading()) {
                            page--;
                        }
                        // Both finish calls run because onError has no record of which gesture
                        // started the request.
                        swipeRefreshLayout.finishRefresh();
                        swipeRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onNext(OrdListJson ordListJson) {
                        Logd.d("我的订单:" + JsonUtil.toJson(ordListJson));
                        // For example, an OrderRefreshEvent arriving while no gesture is active
                        // falls through to initMView. That creates a new adapter instead of
                        // clearing the existing one.
                        if (adapter != null && swipeRefreshLayout.isRefreshing()) {
                            adapter.clear();
                            adapter.addAll(ordListJson.getData().getItems());
                            swipeRefreshLayout.finishRefresh();
                        } else if (adapter != null && swipeRefreshLayout.isLoading()) {
                            // A null item list on load-more adds nothing but still ends the
                            // loading state below.
                            if (ordListJson.getData().getItems() != null) {
                                adapter.addAll(ordListJson.getData().getItems());
                            }
                            swipeRefreshLayout.finishLoadMore();
                        } else {
                            initMView(ordListJson.getData().getItems());
                            swipeRefreshLayout.finishRefresh();
                            swipeRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * A null or empty result hides the list and shows the no-data view without creating an
     * adapter, so any earlier adapter stays in the field. Otherwise a new adapter replaces any
     * earlier one and the empty view is dismissed.
     */
    private void initMView(List<OrdBean> items) {
        if (items == null || items.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        } else {
            adapter = new MyOrderAdapter(this);
            adapter.setData(items);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.dismiss();
            swipeRefreshLayout.finishRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrder(OrderRefreshEvent event) {
        // Resets to page 1 so the reload starts from the top, however far the user had paged.
        page = 1;
        getData(page);
    }

    @Override
    protected void onDestroy() {
        /** 在结束时关闭EventBus */
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

}
