/*
 * Hosts three tabs of course lists (FreeCourseFragment, HotCourseFragment and RecCourseFragment)
 * in a ViewPager tied to a TabLayout, under a header with message, search and chat buttons.
 * initData builds the tab titles that initView reads, so initData must run first. The message icon
 * carries a badge with the count from hasNewsOrNot, fetched when the view is set up and again on
 * every RefreshNewsEvent. Views are bound with ButterKnife in onCreateView and unbound in
 * onDestroyView, while the EventBus registration lasts until onDestroy.
 */
package com.pridelix.fruit.free.controller.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.jauker.widget.BadgeView;
import com.pridelix.fruit.H5Url;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.BaseFragment;
import com.pridelix.fruit.common.base.adapter.BaseFragmentPagerAdapter;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.course.RefreshNewsEvent;
import com.pridelix.fruit.home.model.bean.NewsNumJson;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FreeFragment extends BaseFragment {

    @BindView(R.id.iv_left2)
    ImageView ivLeft2;
    @BindView(R.id.llLeft)
    LinearLayout llLeft;
    @BindView(R.id.tv_search2)
    TextView tvSearch2;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Unbinder unbinder;
    /**
     * One badge instance is reused, so each response only retargets it to ivLeft2 and updates its
     * text.
     */
    BadgeView badgeView;
    private BaseFragmentPagerAdapter<SupportFragment> fpAdapter;
    private List<SupportFragment> fragments;
    private List<String> tabList;

    public static FreeFragment newInstance() {
        Bundle args = new Bundle();
        FreeFragment fragment = new FreeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_free;
    }

    @Override
    public void initData() {
        tabList = new ArrayList<>();
        tabList.add(getString(R.string.free_new_course));
        tabList.add(getString(R.string.free_hot_course));
        tabList.add(getString(R.string.free_recommend));
    }

    @Override
    public void initView(View view) {
        badgeView=new BadgeView(getContext());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        fragments = new ArrayList<>();
        fragments.add(FreeCourseFragment.newInstance());
        fragments.add(HotCourseFragment.newInstance());
        fragments.add(RecCourseFragment.newInstance());
        for (int i = 0; i < tabList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabList.get(i)));
        }
        // fragments and tabList are both in new, hot, recommend order, and the adapter receives
        // both; the child fragment manager is used because the pages live inside this fragment.
        fpAdapter = new BaseFragmentPagerAdapter<>(getChildFragmentManager(), fragments, tabList);
        viewPager.setAdapter(fpAdapter);
        tabLayout.setupWithViewPager(viewPager);

        isNews();
    }
  private void isNews(){
      HttpManager.getService().hasNewsOrNot()
              .compose(RxHelper.io_main(this,false))
              .subscribe(new NetCheckSubscriber<NewsNumJson>(getContext()) {
                  @Override
                  public void onNext(NewsNumJson newsNumJson) {
                      badgeView.setTargetView(ivLeft2);
                      badgeView.setTextSize(5);
                      badgeView.setBadgeMargin(0, 3, 0, 0);
                      badgeView.setText(newsNumJson.getData().getNum() + "");
                  }

                  // Errors are ignored, leaving whatever badge text was shown before.
                  @Override
                  public void onError(Throwable e) {

                  }
              });
  }
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshnews(RefreshNewsEvent newsEvent) {
        isNews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife binds to the view returned by the base class, filling the @BindView fields
        // and wiring onViewClicked.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView clears the view references, so the fragment does not
        // hold on to a view tree that is gone.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_left2, R.id.tv_search2, R.id.iv_right2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left2:
                //消息
                if (UserConfig2.getLoginData() != null) {
                    UIHelper.showMyWebViewActivity(getContext(), H5Url.MESSAGE);
                } else {
                    UIHelper.showLoginActivity(getContext());
                }

                break;
            case R.id.tv_search2:
                //搜索
                UIHelper.showSearchActivity(getContext());
                break;
            case R.id.iv_right2:
                //在线聊天
                UIHelper.showChatActivity(getActivity());
                break;
        }
    }
}
