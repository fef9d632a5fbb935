/*
 * Hosts a four-tab bar in which four child fragments share the fl_container area and one is shown
 * at a time. memoryReset fills mFragments, either by creating the children or, after a state
 * restore, by finding the existing ones. setTab then swaps which child is visible, toggles a pair
 * of icons for each tab and sets the status bar font color. Tabs change through icon clicks, the
 * starting intent's "pager" extra, or a GotoMyCourse event on EventBus. mPrePosition records the
 * shown tab and is saved with the instance state.
 */
package com.pridelix.fruit.home.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseFragment;
import com.pridelix.fruit.course.GotoMyCourse;
import com.pridelix.fruit.course.controller.fragment.CourseFragment;
import com.pridelix.fruit.free.controller.fragment.FreeFragment;
import com.pridelix.fruit.role.controller.fragment.RoleFragment;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RootFragment extends BaseFragment {

    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.home1)
    ImageView home1;
    @BindView(R.id.home11)
    ImageView home11;
    @BindView(R.id.home2)
    ImageView home2;
    @BindView(R.id.home22)
    ImageView home22;
    @BindView(R.id.home3)
    ImageView home3;
    @BindView(R.id.home33)
    ImageView home33;
    @BindView(R.id.home4)
    ImageView home4;
    @BindView(R.id.home44)
    ImageView home44;
    Unbinder unbinder;

    private String page;

    /**
     * Puts page into the arguments bundle, which is where initData reads it back.
     */
    public static RootFragment newInstance(String page) {
        Bundle bundle = new Bundle();
        bundle.putString("page", page);
        RootFragment fragment = new RootFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        page = getArguments().getString("page");
    }

    @Override
    protected void memoryReset(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            mFragments[0] = HomeFragment2.newInstance();
            mFragments[1] = RoleFragment.newInstance();
            mFragments[2] = FreeFragment.newInstance();
            mFragments[3] = CourseFragment.newInstance();

            loadMultipleRootFragment(R.id.fl_container, 0, mFragments[0], mFragments[1],
                    mFragments[2], mFragments[3]
            );
        } else {

            // 这里自己需要加上如何存在Fragment的处理
            mPrePosition = savedInstanceState.getInt("prePosition", 0);
            // mPrePosition has just been restored from the bundle (defaulting to 0), so the next
            // setTab hides the tab that was showing when state was saved.
            mFragments[0] = findChildFragment(HomeFragment2.class);
            mFragments[1] = findChildFragment(RoleFragment.class);
            mFragments[2] = findChildFragment(FreeFragment.class);
            mFragments[3] = findChildFragment(CourseFragment.class);
        }
    }

    @Override
    public void initView(View view) {
        EventBus.getDefault().register(this);
        if (getActivity().getIntent() == null) {
            setTab(0);
        } else {
            setTab(getActivity().getIntent().getIntExtra("pager", 0));
        }
    }

    /**
     * Delivered on the main thread because setTab changes view visibility and the status bar. Any
     * GotoMyCourse event jumps to tab 3, the CourseFragment slot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  gotoMycourse(GotoMyCourse item){
        setTab(3);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void selectTab(int pos) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("prePosition", mPrePosition);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.home1, R.id.home2, R.id.home3, R.id.home4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home1:
                setTab(0);
                break;
            case R.id.home2:
                setTab(1);
                break;
            case R.id.home3:
                setTab(2);
                break;
            case R.id.home4:
                setTab(3);
                break;
            default:
                break;
        }
    }

    // 当前的Position
    private int mPrePosition = 0;
    /**
     * The slot index equals the tab index: 0 HomeFragment2, 1 RoleFragment, 2 FreeFragment, 3
     * CourseFragment, as filled by memoryReset.
     */
    private final SupportFragment[] mFragments = new SupportFragment[4];



    /**
     * Shows the chosen child and hides the one at mPrePosition before updating mPrePosition. For
     * the chosen tab, the plain icon is hidden and the highlighted icon shown; every other tab is
     * set the other way round. Example: setTab(2) from tab 0 shows mFragments[2], hides
     * mFragments[0], sets mPrePosition to 2, hides home3, shows home33, and switches the status
     * bar to a dark font.
     */
    private void setTab(int position) {
        showHideFragment(mFragments[position], mFragments[mPrePosition]);
        mPrePosition = position;
        // Tabs 1 and 2 use a dark status bar font, while tabs 0 and 3 use a light one.
        switch (position) {
            case 0:
                home1.setVisibility(View.GONE);
                home2.setVisibility(View.VISIBLE);
                home3.setVisibility(View.VISIBLE);
                home4.setVisibility(View.VISIBLE);
                home11.setVisibility(View.VISIBLE);
                home22.setVisibility(View.GONE);
                home33.setVisibility(View.GONE);
                home44.setVisibility(View.GONE);
                ImmersionBar.with(getActivity())
                        .statusBarDarkFont(false)
                        .init();
                break;
            case 1:
                home1.setVisibility(View.VISIBLE);
                home2.setVisibility(View.GONE);
                home3.setVisibility(View.VISIBLE);
                home4.setVisibility(View.VISIBLE);
                home11.setVisibility(View.GONE);
                home22.setVisibility(View.VISIBLE);
                home33.setVisibility(View.GONE);
                home44.setVisibility(View.GONE);
                ImmersionBar.with(getActivity())
                        .statusBarDarkFont(true)
                        .init();
                break;
            case 2:
                home1.setVisibility(View.VISIBLE);
                home2.setVisibility(View.VISIBLE);
                home3.setVisibility(View.GONE);
                home4.setVisibility(View.VISIBLE);
                home11.setVisibility(View.GONE);
                home22.setVisibility(View.GONE);
                home33.setVisibility(View.VISIBLE);
                home44.setVisibility(View.GONE);
                ImmersionBar.with(getActivity())
                        .statusBarDarkFont(true)
                        .init();
                break;
            case 3:
                home1.setVisibility(View.VISIBLE);
                home2.setVisibility(View.VISIBLE);
                home3.setVisibility(View.VISIBLE);
                home4.setVisibility(View.GONE);
                home11.setVisibility(View.GONE);
                home22.setVisibility(View.GONE);
                home33.setVisibility(View.GONE);
                home44.setVisibility(View.VISIBLE);
                ImmersionBar.with(getActivity())
                        .statusBarDarkFont(false)
                        .init();
                break;
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_root;
    }

}
