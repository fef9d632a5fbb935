/*
 * Shows the details of one order, fetched by the order key passed in the starting intent, as a
 * single-row list. initData reads the intent extras. getData then requests the order info, wraps a
 * successful response in a one-element list and hands it to initMView, which builds a new adapter
 * each time. Data is requested from initView, from the refresh gesture, from taps on the empty
 * view and from onResume, so the screen reloads whenever it returns to the foreground.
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
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.pridelix.fruit.course.controller.adapter.OrderDetailAdapter;
import com.pridelix.fruit.course.model.beanjson.OrdInfoJson;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 订单详情
 */
public class OrderDetailActivity extends BaseActivity {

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

    private String onlineOrdPk;
    private Long onlineCoursePk;

    @Override
    public int getLayoutId() {
        return R.layout.activity_orderdetail;
    }

    @Override
    public void initData() {
        // Both extras are read once. A missing course key falls back to 0, while a missing order
        // key leaves onlineOrdPk null.
        onlineOrdPk = getIntent().getStringExtra("ONLINE_ORD_PK");
        onlineCoursePk = getIntent().getLongExtra("ONLINE_COURSE_PK", 0L);
    }

    @Override
    public void initView() {
        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View v) {
                finish();
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                getData();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        }).setRefreshHeader(new MaterialHeader(this));

        getData();
    }

    private void getData() {
        HttpManager.getService()
                .ordInfo(onlineOrdPk)
                .compose(RxHelper.<OrdInfoJson>io_main(this, false))
                .subscribe(new NetCheckSubscriber<OrdInfoJson>(this) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());
                        // A failed request shows the error view, and tapping that view calls
                        // getData again.
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        swipeRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onNext(OrdInfoJson ordInfoJson) {
                        // A response that fails OK() only stops the refresh indicator; the current
                        // list and empty view stay as they were.
                        if (ordInfoJson.OK()) {
                            // The single response object is wrapped in a one-element list so the
                            // list adapter can show it as one row.
                            List<OrdInfoJson> list = new ArrayList<>();
                            list.add(ordInfoJson);
                            initMView(list);
                        } else {
                            swipeRefreshLayout.finishRefresh();
                        }
                    }
                });
    }

    private void initMView(List<OrdInfoJson> items) {
        if (items == null || items.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        } else {
            // onlineCoursePk is passed to the adapter along with the data, and a new adapter is
            // created on each successful load.
            OrderDetailAdapter adapter = new OrderDetailAdapter(this, onlineCoursePk);
            adapter.setData(items);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            emptyLayout.dismiss();
        }
        // Runs in both branches so the refresh indicator stops after every handled response.
        swipeRefreshLayout.finishRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the order each time the activity comes back to the foreground, for example after
        // a screen opened from here is closed.
        getData();
    }

}
