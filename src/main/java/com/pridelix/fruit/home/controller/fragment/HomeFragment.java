/*
 * Deprecated home screen with a title bar that has search and chat actions, a top banner of slide
 * ads, and two NoScrollListView lists filled from the home index response. getData runs every
 * load: it requests the banner ads and the home index, and prefixes each home list with a copy of
 * its first item before initMView builds both adapters. The empty layout covers the screen until a
 * home load succeeds, switches to a network-error view on failure, and calls getData again when
 * tapped, as pull-to-refresh does. Banner autoplay follows onStart and onStop.
 */
package com.pridelix.fruit.home.controller.fragment;

import android.os.Bundle;
import android.view.View;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.DictionaryEnum;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.BaseFragment;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.MyImageLoader;
import com.pridelix.fruit.common.util.log.LogBack;
import com.pridelix.fruit.common.util.myQuery.QueryEnum;
import com.pridelix.fruit.common.util.myQuery.QueryManager;
import com.pridelix.fruit.common.util.safe.EncodeUtils;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.pridelix.fruit.common.widget.NoScrollListView;
import com.pridelix.fruit.home.controller.adapter.HomeLvAdapter;
import com.pridelix.fruit.home.controller.adapter.HomeLvTwoAdapter;
import com.pridelix.fruit.home.model.beanjson.AdJson;
import com.pridelix.fruit.home.model.beanjson.HomeJson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页
 */
@Deprecated
public class HomeFragment extends BaseFragment {

    CommonTitleBar commonTitleBar;
    Banner topBanner;
    Banner centerBanner;
    NoScrollListView listViews;
    NoScrollListView listView;
    SmartRefreshLayout swipeRefreshLayout;
    EmptyLayout emptyLayout;
    private Subscription subscriptionRefresh;
    private AdJson adJsons;

    public static HomeFragment newInstance() {

        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        // The left title-bar action opens search and the right-most one opens chat.
        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View view) {
                UIHelper.showSearchActivity(getContext());
            }

        }).setmTitleBarRightRightListener(new CommonTitleBar.TitleBarRightRightListener() {
            @Override
            public void onClickTitleRightRight(View view) {
                UIHelper.showChatActivity(getActivity());
            }
        });
        // The empty layout shows until the first successful home load dismisses it.
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped layout switches to its loading state before retrying; the home
                // request's callbacks later dismiss it or set it back to the network error.
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                getData();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        }).setRefreshHeader(new MaterialHeader(getContext()));
        // First load; a success dismisses the empty layout made visible above.
        getData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner auto-play runs only while the fragment is started.
        topBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        topBanner.stopAutoPlay();
    }

    public void getData() {
        //轮播
        initTopBanner();
        initBanner();
        //首页数据
        HttpManager.getService().homeIndex().compose(RxHelper.<HomeJson>io_main(this, false)).doOnNext(new Action1<HomeJson>() {
            @Override
            public void call(HomeJson homeJson) {
                // Each non-empty list gets its first element inserted again at index 0, so [A, B]
                // becomes [A, A, B] and a one-element list becomes two copies; empty lists are
                // left alone. initMView's adapters receive the lists in this shape.
                if (homeJson.getData().getManagement().size() != 0) {
                    homeJson.getData().getManagement().add(0, homeJson.getData().getManagement().get(0));
                }
                if (homeJson.getData().getKnowledge().size() != 0) {
                    homeJson.getData().getKnowledge().add(0, homeJson.getData().getKnowledge().get(0));
                }
                if (homeJson.getData().getNews().size() != 0) {
                    homeJson.getData().getNews().add(0, homeJson.getData().getNews().get(0));
                }
                //RecentlyActivity
                if (homeJson.getData().getRecentlyActivity().size() != 0) {
                    homeJson.getData().getRecentlyActivity().add(0, homeJson.getData().getRecentlyActivity().get(0));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetCheckSubscriber<HomeJson>(getContext()) {
            @Override
            public void onError(Throwable e) {
                showToast("数据加载失败，稍后重试！");
                // On failure the refresh header stops and the empty layout shows its network-error
                // state, which the click listener turns into a retry.
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                swipeRefreshLayout.finishRefresh();
            }

            //获取信息
            @Override
            public void onNext(HomeJson homeJson) {
                initMView(homeJson.getData());
                // New adapters are built from each response, replacing whatever the lists showed
                // before.
                emptyLayout.dismiss();
                swipeRefreshLayout.finishRefresh();
            }
        });
    }

    private void initBanner() {
    }

    private void initTopBanner() {
        // Requests the first page of up to 10 ads in the slide category; the URL-encoded query
        // goes to adList.
        String whereLimit = QueryManager.getInstance().addWhere("catCd", DictionaryEnum.ad_cat_slide.getCode(), QueryEnum.EQ.getCode()).addPage(1, 10).build();
        LogBack.print.info("zbw: " + whereLimit);
        HttpManager.getService().adList(EncodeUtils.URLEncoder(whereLimit)).compose(RxHelper.<AdJson>io_main(this, false)).subscribe(new NetCheckSubscriber<AdJson>(getContext()) {
            @Override
            public void onError(Throwable e) {
                LogBack.print.error("报错：",e);
            }

            @Override
            public void onNext(AdJson adJson) {
                List<String> images = new ArrayList<>(16);
                List<String> titles = new ArrayList<>(16);
                List<Long> tagets = new ArrayList<>(16);
                List<String> locs = new ArrayList<>(16);
                for (AdJson.DataBean.ItemsBean item : adJson.getData().getItems()) {
                    images.add(item.getSrcUrl());
                    titles.add(item.getNm());
                    // A null or empty target becomes 0; any other target must parse as a long, or
                    // Long.parseLong throws here.
                    if (item.getTgtUrl() == null || item.getTgtUrl().isEmpty()) {
                        tagets.add(0L);
                    } else {
                        tagets.add(Long.parseLong(item.getTgtUrl()));
                    }
                    locs.add(item.getLoc());
                }
                // The banner shows the ads' source URLs in response order, loads them through
                // MyImageLoader and advances every 2500 ms.
                topBanner.setImages(images)
                        .isAutoPlay(true)
                        .setBannerAnimation(Transformer.Default)
                        .setImageLoader(new MyImageLoader())
                        .setDelayTime(2500)
                        .start();
                topBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                    }
                });
            }
        });
    }

    private void initMView(HomeJson.DataBean data) {
        HomeLvAdapter homeLvAdapter = new HomeLvAdapter(getActivity(), data);
        HomeLvTwoAdapter lvTwoAdapter = new HomeLvTwoAdapter(getActivity(), data);
        listView.setAdapter(lvTwoAdapter);
        // listView gets the second adapter and listViews the first; both read the same data.
        listViews.setAdapter(homeLvAdapter);
    }

    /**
     * Maps the four category button ids to their activities; any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_recent_activity://近期活动
                UIHelper.showRecentActivityActivity(getActivity());
                break;
            case R.id.rb_opera_manage:
                UIHelper.showOperaManageActivity(getActivity());
                break;
            case R.id.rb_industry_info://行业资讯
                UIHelper.showIndustryInfoActivity(getActivity());
                break;
            case R.id.rb_fruit_know:
                UIHelper.showFruitKnowActivity(getActivity());
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Running initView on every resume sets the listeners again and starts a fresh getData, so
        // each return to this screen reloads the banner and the home data.
        initView(getView());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
