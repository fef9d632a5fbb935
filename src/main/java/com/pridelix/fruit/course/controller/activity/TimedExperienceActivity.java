/*
 * Shows a paged two-column grid of experience items and updates an item's share count after a
 * share returns. initView sets up the grid and listeners, reads the logged-in user id and loads
 * the first page. getData is the single loader for the initial load, pull-to-refresh, load-more
 * and retry from the empty layout. The shared page field decides whether a reply replaces or
 * extends the adapter. A returning share request triggers subShare, which reports the share to the
 * server and bumps the count of the item at the adapter's mPosition.
 */
package com.pridelix.fruit.course.controller.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.ShareEvent;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.convert.ConvertUtils;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.pridelix.fruit.common.widget.recycleView.SpaceItemDecoration;
import com.pridelix.fruit.home.controller.adapter.ExperListAdapter;
import com.pridelix.fruit.home.model.bean.ExperienceBean;
import com.pridelix.fruit.home.model.bean.ShareBackBean;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

/**
 *限时体验
 */
public class TimedExperienceActivity extends BaseActivity {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    private ExperListAdapter adapter;

    /**
     * Boxed so it can be null when no one is logged in; getData passes it to the request as is.
     */
    Long  userId ;

    /**
     * Next page to request. It starts at 1 and only grows after a page returns at least one item,
     * so an empty or failed load-more asks for the same page again.
     */
    private int page=1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_timed_experience;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        initRecycleView();


        // Read after initRecycleView but before the first getData, which sends this id.
        if(UserConfig2.getLoginData()!=null) {
            userId = UserConfig2.getLoginData().getData().getUserInfo().getSysUserPk();
        }else {
           userId=null;
        }

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 2: loading state
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                // Resetting to 1 makes the reply replace the adapter contents instead of appending
                // to them.
                page=1;
                getData();
            }
        });
        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View v) {
                finish();

            }
        }).setmTitleBarRightRightListener(new CommonTitleBar.TitleBarRightRightListener() {
            @Override
            public void onClickTitleRightRight(View v) {
                UIHelper.showSearchActivity(TimedExperienceActivity.this);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout rl) {
                page=1;
                getData();
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No reset here, because page already points past the last loaded page.
                getData();
            }
        }).setRefreshHeader(new MaterialHeader(this));

        page=1;
        getData();
    }

    /**
     * Requests the current page, passing 10 and "share" along with it, and handles the reply on
     * the main thread. Example: the first load returns 10 items, so the adapter is replaced and
     * page becomes 2. Load-more then requests page 2. If that returns an empty list, the adapter
     * is left as is and page stays 2.
     */
    private void getData() {
        HttpManager
                .getService()
                .getExperience(10,page,"share",userId)
                .compose(RxHelper.<ExperienceBean>io_main(this,false))
                .subscribe(new NetCheckSubscriber<ExperienceBean>(TimedExperienceActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        // Only the first page switches to the error view; a failed load-more keeps
                        // the items already shown.
                        if(page==1){
                            // 1: error state
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        }
                        // Both are finished because the call may come from either a refresh or a
                        // load-more.
                        swipeRefreshLayout.finishRefresh();
                        swipeRefreshLayout.finishLoadMore();

                    }

                    @Override
                    public void onNext(ExperienceBean bean) {
                        Log.d("455656898989898", JsonUtil.toJson(bean));
                        // A reply missing its item list is treated like an empty one. Loading
                        // stops, and on page 1 the clickable empty state is shown so a tap can
                        // retry.
                        if(bean==null||bean.getData()==null||bean.getData().getItems()==null){
                            swipeRefreshLayout.finishRefresh();
                            swipeRefreshLayout.finishLoadMore();
                            if(page==1){
                                // 5: empty state
                                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
                            }
                            return;
                        }
                        if(page==1){
                            if(bean.getData().getItems().size()>0){
                                emptyLayout.dismiss();
                                // Clearing first drops the items from an earlier load when a
                                // refresh brings new ones.
                                adapter.clear();
                                adapter.setData(bean.getData().getItems());
                                swipeRefreshLayout.finishRefresh();
                                page++;
                            }else {
                                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
                                swipeRefreshLayout.finishRefresh();
                            }

                        }else {
                            // An empty later page just ends load-more without advancing page.
                            if(bean.getData().getItems().size()>0){
                                adapter.addAll(bean.getData().getItems());
                                page++;
                            }
                            swipeRefreshLayout.finishLoadMore();
                        }
                    }
                });

    }

    private void initRecycleView() {
        // Two columns, with 15 dp converted to pixels as the spacing for the decoration.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(15), 1));

        adapter = new ExperListAdapter(this);

        recyclerView.setAdapter(adapter);

    }

    public static final int QQ_REQUEST_CODE=10103;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only to QQ_REQUEST_CODE with result code 0, the value of RESULT_CANCELED. It
        // reads the login data directly, so a user is assumed to be logged in here. The course id
        // comes from the adapter.
        if(requestCode==QQ_REQUEST_CODE&& resultCode==0){
            subShare(adapter.courseId, UserConfig2.getLoginData().getData().getUserInfo().getSysUserPk());
        }
    }


    private void subShare(long courseId, long userId) {
        HttpManager.getService()
                .getShasBack(courseId, userId)
                .compose(RxHelper.<ShareBackBean>io_main(this, false))
                .subscribe(new NetCheckSubscriber<ShareBackBean>(this) {
                    @Override
                    public void onNext(ShareBackBean shareBackBean) {
                        // The item at adapter.mPosition gets adapter.sharenum plus one as its
                        // share count, so a count of 4 becomes 5. The whole list is then redrawn,
                        // and a ShareEvent is posted on the default EventBus for other
                        // subscribers.
                        ExperienceBean.DataBean.ItemsBean data1 = (ExperienceBean.DataBean.ItemsBean) adapter.getData().get(adapter.mPosition);
                        data1.setShareNum(adapter.sharenum + 1);
                        adapter.getData().set(adapter.mPosition, data1);
                        adapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new ShareEvent());
                    }
                    // Failure is ignored, leaving the shown count unchanged.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }



}
