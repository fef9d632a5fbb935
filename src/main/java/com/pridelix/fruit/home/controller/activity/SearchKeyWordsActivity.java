/*
 * Shows results for one keyword passed in through the KEY_WORDS intent extra, using the same
 * layout and search service as the live search screen. initData reads the keyword, and initView
 * searches for it at once before wiring the back button, tap-to-retry and pull-to-refresh to rerun
 * the same query. When a reply arrives, a first result with no online course key sends the user to
 * UIHelper.showRoleActivity. Otherwise initMView fills a two-column grid or shows the empty state.
 */
package com.pridelix.fruit.home.controller.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.convert.ConvertUtils;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.pridelix.fruit.common.widget.recycleView.SpaceItemDecoration;
import com.pridelix.fruit.home.controller.adapter.ComCourseAdapter;
import com.pridelix.fruit.home.model.bean.CourseBean;
import com.pridelix.fruit.home.model.beanjson.SearchJson;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 精准搜索
 */
public class SearchKeyWordsActivity extends BaseActivity {
    /**
     * Intent extra key under which callers pass the search keyword.
     */
    public static final String KEY_WORDS = "key_words";

    CommonTitleBar commonTitleBar;
    EmptyLayout emptyLayout;
    RecyclerView recyclerView;
    SmartRefreshLayout swipeRefreshLayout;


    /**
     * initData overwrites this with the extra; if the extra is absent it becomes null, and null is
     * then sent as the keyword.
     */
    private String searchValue = "";
    private int type = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData() {
        // Must run before initView, because initView's first step searches with this value.
        searchValue = getIntent().getStringExtra(KEY_WORDS);
    }

    @Override
    public void initView() {
        // The search starts before the listeners below are set; its result is handled later
        // through the subscriber.
        getData(searchValue, type);

        // This screen takes no new input, so the right-hand image is hidden and the title is
        // fixed.
        commonTitleBar.hideRightImg();
        commonTitleBar.setTextCenter("搜索结果");
        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View view) {
                finish();
            }
        });

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                getData(searchValue, type);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(searchValue, type);
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        }).setRefreshHeader(new MaterialHeader(this)).setEnableLoadMore(false);
        recyclerView.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(15), 1));
    }


    /**
     * 获取搜索结果
     */
    private void getData(String keyWord, int type) {
        HttpManager.getService().search(keyWord, type)
                .compose(RxHelper.<SearchJson>io_main(this, false))
                .subscribe(new NetCheckSubscriber<SearchJson>(this) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        // Stops the pull-to-refresh animation if this request came from a refresh.
                        swipeRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onNext(SearchJson searchJson) {
                        // Only item 0 decides the branch. A non-empty list whose first item has a
                        // null online course key opens the role screen, even if later items are
                        // courses. A null or empty list goes to initMView, which shows the no-data
                        // state.
                        if (searchJson.getData() != null && !searchJson.getData().isEmpty()
                                && searchJson.getData().get(0).getOnlineCoursePk() == null) {
                            // Passes item 0's name and big key to the role screen; this activity
                            // is not finished.
                            UIHelper.showRoleActivity(SearchKeyWordsActivity.this, searchJson.getData().get(0).getNm(), searchJson.getData().get(0).getOnlineBigPk());
                        } else
                            initMView((List) searchJson.getData());

                    }
                });
    }

    /**
     * 初始化搜索结果页面
     */
    private void initMView(List<CourseBean> dataBean) {
        // Null or empty hides the grid and sets type 3. Both branches end the refresh animation.
        if (dataBean == null || dataBean.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setErrorType(EmptyLayout.NODATA);
            swipeRefreshLayout.finishRefresh();

        } else {
            // A fresh adapter and layout manager are built for every reply.
            ComCourseAdapter courseAdapter = new ComCourseAdapter(this);
            courseAdapter.setData(dataBean);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setAdapter(courseAdapter);
            emptyLayout.dismiss();
            swipeRefreshLayout.finishRefresh();
        }
    }
}
