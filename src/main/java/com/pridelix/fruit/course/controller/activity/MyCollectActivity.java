/*
 * Shows a tabbed pager of collected items, and which tabs appear depends on the logged-in user.
 * initView relies on initData having run first, because tabList is only created there and isCom is
 * set there from the user's corp id. initView then fills tabList and fragments in step, adds the
 * tabs and attaches a pager adapter built from both lists.
 */
package com.pridelix.fruit.course.controller.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.base.adapter.BaseFragmentPagerAdapter;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.course.controller.fragment.ActivityFragment;
import com.pridelix.fruit.course.controller.fragment.CollectCourseFragment;
import com.pridelix.fruit.course.controller.fragment.InfoFragment;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * @description 个人收藏
 */

public class MyCollectActivity extends BaseActivity {

    /** 标题 */
    @BindView(R.id.common_title_bar) CommonTitleBar commonTitleBar;
    /** Tab */
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    /** ViewPager */
    @BindView(R.id.viewPager) ViewPager viewPager;

    /** 用户权限 */
    boolean isCom;
    private BaseFragmentPagerAdapter<SupportFragment> fpAdapter;
    private List<String> tabList;
    private List<SupportFragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mycollect;
    }

    @Override
    public void initData() {
        tabList = new ArrayList<>();
        // A nonzero corp id sets isCom. For example, corp id 0 gives the three-tab layout, while
        // any other value gives a single course tab.
        if (UserConfig2.getLoginData().getData().getUserInfo().getCorpId() != 0) {
            isCom = true;
        } else {
            isCom = false;
        }
    }

    /**
     * 初始化View
     */
    @Override
    public void initView() {
        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View v) {
                finish();
            }
        });
        fragments = new ArrayList<>();
        // tabList and fragments must stay the same length and order, because both are handed to
        // the adapter together and titles are paired with fragments by position.
        if (isCom){
            tabList.add(getString(R.string.course_course));
            fragments.add(CollectCourseFragment.newInstance());
        }else {
            tabList.add(getString(R.string.course_course));
            tabList.add(getString(R.string.course_info));
            tabList.add(getString(R.string.course_activity));
            fragments.add(CollectCourseFragment.newInstance());
            fragments.add(InfoFragment.newInstance());
            fragments.add(ActivityFragment.newInstance());
        }

        for (int i = 0; i < tabList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabList.get(i)));
        }

        fpAdapter = new BaseFragmentPagerAdapter<>(getSupportFragmentManager(), fragments, tabList);
        viewPager.setAdapter(fpAdapter);
        // Links the tabs and the pager, so selecting a tab changes the page and swiping a page
        // changes the selected tab.
        tabLayout.setupWithViewPager(viewPager);
    }

}
