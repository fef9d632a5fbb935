/*
 * Shows one lesson of a course. The intent carries the course and the lesson as JSON. The player
 * starts that lesson's video, and the title bar offers back, collect and share. Below the player,
 * a three-page pager holds the intro, catalog and comments pages. The comment input box shows only
 * on the comments page, and its submitted text is handed to the comment fragment. Whenever the
 * player calls its listener, the activity computes a watched ratio and posts it to two endpoints.
 * initData must run before initView, because every init step reads courseInfoJson and mLesson and
 * touches the bound views.
 */
package com.pridelix.fruit.home.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.base.BaseFragment;
import com.pridelix.fruit.common.base.adapter.BaseFragmentPagerAdapter;
import com.pridelix.fruit.common.base.model.Result;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.math.Arith;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.home.controller.adapter.LessonListAdapter;
import com.pridelix.fruit.home.controller.fragment.CatalogFragment;
import com.pridelix.fruit.home.controller.fragment.EvaluateFragment;
import com.pridelix.fruit.home.controller.fragment.VedioIntroFragment;
import com.pridelix.fruit.home.model.CollectModel;
import com.pridelix.fruit.home.model.CoursePercModel;
import com.pridelix.fruit.home.model.beanjson.CourseInfoJson;
import com.pridelix.fruit.home.model.beanjson.LessonInfoJson;
import com.pridelix.fruit.home.view.CustomVideoPlayer;
import com.pridelix.fruit.home.view.EvaluateView;
import com.pridelix.fruit.mine.controller.service.UmShareManager;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 该页面已废弃
 */
@Deprecated
public class VideoCourseActivity extends BaseActivity implements LessonListAdapter.OnItemClickListener {

    /**
     * Intent extra holding the whole course as a JSON string; initData parses it into
     * courseInfoJson.
     */
    public static final String EXTRA_NAME_COURSE_INFO = "extra_name_course_info";
    /**
     * Intent extra holding the selected lesson as a JSON string; initData parses it into mLesson.
     */
    public static final String EXTRA_NAME_LESSON = "extra_name_lesson";

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.videoPlayer)
    CustomVideoPlayer videoPlayer;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rl_container_evaluate)
    RelativeLayout rlContainerEvaluate;
    @BindView(R.id.evaluate_view)
    EvaluateView evaluateView;
    /**
     * Parsed course; the collect flag, the share text and the lesson total used for progress are
     * read from here.
     */
    private CourseInfoJson courseInfoJson;
    /**
     * Lesson the page opened with; its course and lesson keys drive collect and progress updates,
     * and catalog clicks do not replace it.
     */
    private CourseInfoJson.DataBean.LessonBean.ResultBean mLesson;
    /**
     * Pages in tab order; index 2 must stay the EvaluateFragment, because the submit listener
     * casts that slot and the page listener treats position 2 as the comments tab.
     */
    private List<BaseFragment> fragments;

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        courseInfoJson = JsonUtil.fromJson(getIntent().getStringExtra(EXTRA_NAME_COURSE_INFO), CourseInfoJson.class);
        mLesson = JsonUtil.fromJson(getIntent().getStringExtra(EXTRA_NAME_LESSON), CourseInfoJson.DataBean.LessonBean.ResultBean.class);
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {

        // The collect icon reflects the server flag at open time: 0 shows the uncollected
        // drawable, and any other value shows the collected one.
        if (courseInfoJson.getData().getIsCollect() == 0) {
            commonTitleBar.setImgRightLeft(ContextCompat.getDrawable(this, R.drawable.shoucang));
        } else {
            commonTitleBar.setImgRightLeft(ContextCompat.getDrawable(this, R.drawable.yishoucang));
        }
        // Title shows the lesson name; the right-left icon toggles collect and the right-right
        // icon shares.
        commonTitleBar.setTextCenter(mLesson.getOnlineLessonVo().getNm())
                .setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
                    @Override
                    public void onClickTitleLeft(View view) {
                        finish();
                    }
                })
                .setmTitleBarRightLeftListener(new CommonTitleBar.TitleBarRightLeftListener() {
                    @Override
                    public void onClickTitleRightLeft(View view) {
                        collect();
                    }
                })
                .setmTitleBarRightRightListener(new CommonTitleBar.TitleBarRightRightListener() {
                    @Override
                    public void onClickTitleRightRight(View view) {
                        share();
                    }
                });

        // 初始化播放器 并开始播放
        initVideoPlayer();
        // 初始化tabview
        initTabView();
        // 初始化提交评论
        initEvaluateView();
    }

    /**
     * 分享
     */
    private void share() {
        // Share text is built from the course, not the lesson: the course name is the title, its
        // full description plus a keywords line is the content, and the course image is attached.
        CourseInfoJson.DataBean.CourseInfoBean.OnlineCourseVoBean onlineCourseVoBean =
                courseInfoJson.getData().getCourseInfo().getOnlineCourseVo();
        String title = onlineCourseVoBean.getNm();
        String content = onlineCourseVoBean.getCouresAll();
        content = content + "\n关键词：" + onlineCourseVoBean.getSearchKeywords();
        String imageUrl = onlineCourseVoBean.getImgUrl();
        UmShareManager.getInstance().shareCustomization(this, title, content, imageUrl);
    }

    /**
     * 收藏或取消
     */
    private void collect() {
        CollectModel collectModel = new CollectModel();
        // The course key of the opened lesson is the item being collected; the category code is a
        // fixed value.
        collectModel.setOnlineSubPk(mLesson.getOnlineLessonVo().getOnlineCoursePk());
        collectModel.setCatCd("40010");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(collectModel));
        HttpManager.getService()
                .collectEdit(body)
                .compose(RxHelper.<Result>io_main(this, false))
                .subscribe(new NetCheckSubscriber<Result>(this) {
                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the icon keeps its previous state.
                        Logger.e(e, e.getMessage());
                    }

                    @Override
                    public void onNext(Result result) {
                        showToast(result.getMsg());
                        // The icon is chosen from the reply message: a message containing 取消
                        // switches to the uncollected drawable, and any other message switches to
                        // the collected one.
                        if (!result.getMsg().contains("取消")) {
                            commonTitleBar.setImgRightLeft(ContextCompat.getDrawable(VideoCourseActivity.this, R.drawable.yishoucang));
                        } else {
                            commonTitleBar.setImgRightLeft(ContextCompat.getDrawable(VideoCourseActivity.this, R.drawable.shoucang));
                        }
                    }
                });
    }

    /**
     * 初始化评论视图
     */
    private void initEvaluateView() {
        evaluateView.setOnSubmitListener(new EvaluateView.OnSubmitListener() {
            @Override
            public void finish(String submitText) {
                // Casts the third page, the comments tab, and lets it post the submitted text.
                EvaluateFragment fragment = (EvaluateFragment) fragments.get(2);
                fragment.doComment(submitText);
            }
        });
    }


    /**
     * 初始化TabLView
     */
    private void initTabView() {

        // 新建标题集合
        List<String> titles = new ArrayList();
        titles.add(getString(R.string.home_class_intro));
        titles.add(getString(R.string.home_list));
        titles.add(getString(R.string.home_comment));

        // 新建主要fragment集合
        fragments = new ArrayList<>();
        fragments.add(VedioIntroFragment.newInstance(mLesson));
        fragments.add(CatalogFragment.newInstance(mLesson));
        fragments.add(EvaluateFragment.newInstance(mLesson));

        BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count, here 3, keeps every page around while switching tabs.
        viewPager.setOffscreenPageLimit(titles.size());
        // 添加page切换监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The comment input box shows only on the comments page, which is index 2 in both
                // the titles and fragments order.
                if (position == 2) {
                    rlContainerEvaluate.setVisibility(View.VISIBLE);
                } else {
                    rlContainerEvaluate.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }
        // Links tab selection with the pager, so tapping a tab and swiping stay in step.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.common_bg_color));
    }

    /**
     * 初始化播放器
     */
    private void initVideoPlayer() {
        // 设置播放视频路径
        videoPlayer.setUp(mLesson.getOnlineLessonVo().getVideoUrl(), 0);
        // Each time the player invokes this listener, progress is pushed to the server through
        // updCourse.
        videoPlayer.setVideoListener(new CustomVideoPlayer.VideoPlayingListener() {
            @Override
            public void videoListener() {
                updCourse();
            }
        });
        // Playback starts right away, once the URL set above is in place.
        videoPlayer.startVideo();
    }


    /**
     * 更新课程百分比
     **/
    private void updCourse() {
        // Counts the current lesson as watched on top of its isLook value and relates it to the
        // course's lesson total; for example, isLook 2 with total 10 passes num 3 and total 10 to
        // Arith.div.
        int num = mLesson.getIsLook() + 1;
        int total = courseInfoJson.getData().getLesson().getTotal();
        CoursePercModel coursePerc = new CoursePercModel();
        coursePerc.setCourseId(mLesson.getOnlineLessonVo().getOnlineCoursePk());
        double perc = Arith.div(num, total);
        coursePerc.setCoursePerc(perc);
        // The same ratio is sent twice: as a JSON body to the lesson-keyed percentage endpoint,
        // and as plain arguments with the user key to updNewCourse.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(coursePerc));
        // The two requests run independently; a failure in one does not stop the other and is only
        // logged.
        HttpManager.getService()
                .updCoursePerc(body, mLesson.getOnlineLessonVo().getOnlineLessonPk())
                .compose(RxHelper.<Result>io_main(this, false))
                .subscribe(new NetCheckSubscriber<Result>(this) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());
                    }

                    @Override
                    public void onNext(Result result) {
                        Logger.d(result.getMsg());
                    }
                });
        // Needs a logged-in user, since the user key is read from the login data held by
        // UserConfig2.
        HttpManager.getService()
                .updNewCourse(UserConfig2.getLoginData().getData().getUserInfo().getSysUserPk(), mLesson.getOnlineLessonVo().getOnlineCoursePk(), perc)
                .compose(RxHelper.<Result>io_main(this, false))
                .subscribe(new NetCheckSubscriber<Result>(this) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());
                    }

                    @Override
                    public void onNext(Result result) {
                        Logger.d(result.getMsg());
                    }
                });
    }

    /**
     * 编目列表点击监听
     */
    @Override
    public void onItemClickListener(View view, int position, LessonInfoJson.DataBean.ItemsBean itemsBean) {
        // Switches the title and video to the clicked catalog item; mLesson is left as is, so
        // collect and progress updates still target the lesson the page opened with.
        commonTitleBar.setTextCenter(itemsBean.getNm());
        videoPlayer.setUp(itemsBean.getVideoUrl(), 0);
        videoPlayer.startVideo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results arrive through onActivityResult and are forwarded to the share manager.
        UmShareManager.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player instance, so playback does not continue after the page leaves the
        // foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * 处理全屏播放返回事件
     */
    @Override
    public void onBackPressedSupport() {
        // When the player consumes the back press, for example when leaving full screen, the
        // activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the share manager drop what it holds for this activity.
        UmShareManager.onDestroyRelease(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView fields through VideoCourseActivity_ViewBinding; the init methods
        // touch those views, so they rely on this binding.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_videocourse;
    }
}
