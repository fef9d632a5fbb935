/*
 * Loads the role list ten at a time into a two-column grid. getData sends the request for the
 * current page; its reply either replaces the list (page 1) or appends to it, and page advances
 * only when items arrive. Pull-to-refresh, the empty-layout retry and the first load in initView
 * all reset page to 1 before calling getData, while load-more reuses the page already advanced.
 * EmptyLayout states are set only for page 1, so a failed later page leaves the shown list in
 * place.
 */
package com.pridelix.fruit.role.controller.fragment;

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
import com.pridelix.fruit.common.util.myQuery.QueryManager;
import com.pridelix.fruit.common.util.safe.EncodeUtils;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.pridelix.fruit.common.widget.recycleView.SpaceItemDecoration;
import com.pridelix.fruit.role.controller.adapter.RoleAdaptr;
import com.pridelix.fruit.role.model.beanjson.RoleListJson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 角色：角色列表，两列，每页10条，下拉刷新、上拉加载，点击进入角色详情
 */
public class RoleFragment extends BaseFragment {
    RecyclerView recyclerView;
    EmptyLayout emptyLayout;
    SmartRefreshLayout swipeRefreshLayout;
    /**
     * The next page to fetch; it advances only after a non-empty page arrives.
     */
    private int page = 1;
    private RoleAdaptr adapter;

    /**
     * Passes an empty argument bundle; the fragment reads no arguments.
     */
    public static RoleFragment newInstance() {
        Bundle args = new Bundle();
        RoleFragment fragment = new RoleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_role;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.emptyLayout);
        swipeRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // 15dp gap between cells, converted to pixels for the current screen.
        recyclerView.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(15), 1));
        adapter = new RoleAdaptr(getContext());
        recyclerView.setAdapter(adapter);

        //点击重试
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                // Retry restarts from the first page, so its reply takes the replace branch.
                page = 1;
                getData();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Re-enables load-more, which an empty later page turns off.
                swipeRefreshLayout.setEnableLoadMore(true);
                getData();
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No reset here: page already points at the next unfetched page.
                getData();
            }
        }).setRefreshHeader(new MaterialHeader(getContext()));
        page = 1;
        getData();
    }

    private void getData() {
        String code = QueryManager.getInstance().addPage(page, 10).build();
        HttpManager.getService().roleList(EncodeUtils.URLEncoder(code))
                .compose(RxHelper.<RoleListJson>io_main(this, false))
                .subscribe(new NetCheckSubscriber<RoleListJson>(getContext()) {
                    @Override
                    public void onNext(RoleListJson roleListJson) {
                        // Any null on the way to items goes to the else branch below instead of
                        // throwing.
                        if (roleListJson != null && roleListJson.getData() != null && roleListJson.getData().getItems() != null) {
                            // Example: page 1 returns 10 roles, the list is replaced and page
                            // becomes 2; load-more then asks for page 2, and if that returns 0
                            // items load-more is disabled and page stays 2.
                            if (page == 1) {
                                if (roleListJson.getData().getItems().size() > 0) {
                                    emptyLayout.dismiss();
                                    adapter.clear();
                                    adapter.setData(roleListJson.getData().getItems());
                                    page++;
                                } else {
                                    // An empty first page shows a clickable no-data view, whose
                                    // tap runs the retry listener.
                                    emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
                                }
                                // Closes the refresh header whether or not items came;
                                // finishLoadMore does the same for the footer.
                                swipeRefreshLayout.finishRefresh();
                            } else {
                                if (roleListJson.getData().getItems().size() > 0) {
                                    adapter.addAll(roleListJson.getData().getItems());
                                    page++;
                                } else {
                                    swipeRefreshLayout.setEnableLoadMore(false);
                                }
                                swipeRefreshLayout.finishLoadMore();
                            }
                        } else {
                            // Both indicators are closed since either gesture may have started
                            // this request.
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
                        // Later pages keep their list on failure; page is not advanced, so the
                        // next load-more asks for the same page again.
                        if (page == 1) {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        }
                        swipeRefreshLayout.finishRefresh();
                        swipeRefreshLayout.finishLoadMore();
                    }
                });
    }
}
