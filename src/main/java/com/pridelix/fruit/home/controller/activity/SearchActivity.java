/*
 * Runs a live course search. Each change of the title bar's search text, a tap on its right-hand
 * button, a tap on the empty layout or a pull-to-refresh sends the current text and type to the
 * search service through getData. A reply is kept only if the query it was made for still equals
 * searchValue, so an answer for older text cannot overwrite newer results. initMView then shows
 * either the empty state or a fresh two-column grid, and both paths stop the refresh header.
 * initView reads all four bound view fields, so the views must be bound before it runs.
 */
package com.pridelix.fruit.home.controller.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.convert.ConvertUtils;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.log.Logd;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.pridelix.fruit.common.widget.recycleView.SpaceItemDecoration;
import com.pridelix.fruit.home.controller.adapter.ComCourseAdapter;
import com.pridelix.fruit.home.model.bean.CourseBean;
import com.pridelix.fruit.home.model.beanjson.LoginJson;
import com.pridelix.fruit.home.model.beanjson.SearchJson;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 实时搜索
 */
public class SearchActivity extends BaseActivity {

    /**
     * Filled by SearchActivity_ViewBinding; null before binding and again after unbind.
     */
    CommonTitleBar commonTitleBar;
    EmptyLayout emptyLayout;
    RecyclerView recyclerView;
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * Edit field inside the title bar's SearchView, found by the support library's search_src_text
     * id; the right-hand button reads its text.
     */
    SearchView.SearchAutoComplete textView;
    LoginJson loginJson;

    /**
     * Latest query text, shared by every trigger and checked in onNext to drop stale replies. It
     * starts empty, so a retry or refresh before any typing searches for "".
     */
    private String searchValue = "";
    /**
     * Search type sent with every request; nothing here changes it from 1.
     */
    private int type = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The cast depends on the search_src_text child being a SearchAutoComplete; any other view
        // type throws ClassCastException here.
        textView = (SearchView.SearchAutoComplete) commonTitleBar.getSearchView().findViewById(R.id.search_src_text);
        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View view) {
                finish();
            }
        }).setmTitleBarRightRightListener(new CommonTitleBar.TitleBarRightRightListener() {
            @Override
            public void onClickTitleRightRight(View view) {
                searchValue = textView.getText().toString();
                getData(searchValue, type);
            }
        }).getSearchView().setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {


                // Submitting adds no request because onQueryTextChange has already searched on
                // each change; returning true marks the event as handled.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke fires a request, so typing "abc" sends three, and the check in
                // onNext lets only the reply for "abc" reach the grid.
                searchValue = newText;
                getData(searchValue, type);
                return true;
            }
        });


        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loading state before retrying with the last query text.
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
        // Adds 15dp spacing between items once here, so repeated searches do not stack extra
        // decorations.
        recyclerView.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(15), 1));
    }


    /**
     * 获取搜索结果
     */
    private void getData(String keyWord, int type) {
        // Final copy that the subscriber captures, so each reply can be matched to the text that
        // produced it.
        final String query = keyWord;
        HttpManager.getService().search(keyWord, type)
                .compose(RxHelper.<SearchJson>io_main(this, false))
                .subscribe(new NetCheckSubscriber<SearchJson>(this) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());
                        // Stops the pull-to-refresh animation in case this request came from a
                        // refresh.
                        swipeRefreshLayout.finishRefresh();
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }

                    @Override
                    public void onNext(SearchJson searchJson) {
                        Logd.d("搜索课程返回数据：" + JsonUtil.toJson(searchJson));
                        // Null-safe equality test. If the user types "ab" and then "abc", the
                        // reply for "ab" arrives with query "ab" while searchValue is "abc", so it
                        // returns early without touching the views.
                        if (query == null ? searchValue != null : !query.equals(searchValue)) {
                            return;
                        }
                        // Raw cast to List; the elements are then used as CourseBean with no type
                        // check.
                        initMView((List) searchJson.getData());

                    }
                });
    }

    /**
     * 初始化搜索结果页面
     */
    private void initMView(List<CourseBean> dataBean) {
        // Null and empty are treated alike. Both branches end the refresh animation.
        if (dataBean == null || dataBean.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setErrorType(EmptyLayout.NODATA);
            swipeRefreshLayout.finishRefresh();

        } else {
            recyclerView.setVisibility(View.VISIBLE);
            // Each result set gets a new adapter and layout manager instead of updating the old
            // adapter.
            ComCourseAdapter courseAdapter = new ComCourseAdapter(this);
            courseAdapter.setData(dataBean);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setAdapter(courseAdapter);
            emptyLayout.dismiss();
            swipeRefreshLayout.finishRefresh();
        }
    }
}
