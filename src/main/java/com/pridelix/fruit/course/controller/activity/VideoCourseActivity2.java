/*
 * Shows one online course: a video player on top and three tabs (details, catalog, comments)
 * below, for the course id read from CourseConf2 when the activity starts. initData clears cached
 * video and lesson state and reads that id. initView decides whether the user is a company user or
 * a valid member, builds the tabs and calls getCourseMess, whose response fills the title,
 * thumbnail and player and stores play flags in VideoInfo2. The catalog fragment later calls
 * sendContent to switch lessons, which applies the same rules per lesson position. A
 * BuyCourseEvent received over EventBus reloads the course so a purchase takes effect.
 */
package com.pridelix.fruit.course.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.base.BaseFragment;
import com.pridelix.fruit.common.conf.CourseConf2;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.conf.VideoInfo2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.BuyCourseEvent;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.log.Logd;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.course.RefreshCourseList;
import com.pridelix.fruit.course.controller.adapter.TabFragmentPagerAdapter;
import com.pridelix.fruit.course.controller.fragment.CourseCatalogFragment;
import com.pridelix.fruit.course.controller.fragment.CourseCommentFragment;
import com.pridelix.fruit.course.controller.fragment.CourseDetailFragment;
import com.pridelix.fruit.course.model.bean.CourseInfoJson2;
import com.pridelix.fruit.home.model.CoursePercModel;
import com.pridelix.fruit.home.model.bean.ShareBackBean;
import com.pridelix.fruit.home.model.beanjson.LoginJson;
import com.pridelix.fruit.home.view.CustomVideoPlayer;
import com.pridelix.fruit.home.view.EvaluateView;
import com.pridelix.fruit.mine.controller.service.UmShareManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Func:课程界面（视频播放+目录+评价版本）
 */

public class VideoCourseActivity2 extends BaseActivity implements CourseCatalogFragment.MyListener {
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


    private TabFragmentPagerAdapter adapter;
    private List<String> listTitles;
    private List<BaseFragment> fragmentList;

    /**
     * Free-preview limits from the course info: freePlayNum is compared with lesson positions and
     * freePlayLen is passed on to VideoInfo2. Both are zero until getCourseMess gets a response,
     * and their zero/non-zero combination picks the preview branch in onNext and sendContent.
     */
    private int freePlayNum;
    private int freePlayLen;

    /**
     * Set only in initView, from the login data's expiry string; stays false for company users and
     * when there is no login data.
     */
    private boolean isMember = false;

    /**
     * Last course response, assigned in getCourseMess's onNext; for non-company users sendContent
     * skips its checks and playback while this, its data or its course info is null.
     */
    public CourseInfoJson2 courseInfoJson;
    public static final int QQ_REQUEST_CODE = 10103;  // 分享完回跳使用

    /**
     * Currently selected lesson id, first from the course response's lesson and then from each
     * sendContent call.
     */
    long lessPk = 0;
    String courseTitle;
    int lookNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_course2;
    }

    private long onlineCoursePK;

    public long getCourseId() {
        return onlineCoursePK;
    }

    /**
     * Clears VideoInfo2's video and lesson info on every entry so flags from an earlier course
     * aren't reused, then reads the course id that getCourseMess will load; without login data the
     * login screen is opened and this activity finished.
     */
    @Override
    public void initData() {
        //未登录时跳转登录界面
        if (UserConfig2.getLoginData() == null) {
            UIHelper.showLoginActivity(this);
            finish();
        }
        //每次进入课程清理掉视频信息、课时信息
        VideoInfo2.clearVideoInfo();
        VideoInfo2.clearLessonInfo();

        //课程id
        onlineCoursePK = CourseConf2.getCourseId();
    }

    private CourseInfoJson2.DataBean.CourseInfoBean bean2;
    private CourseInfoJson2.DataBean dataBean2;

    @Override
    public void initView() {

        // Guarded so a repeated initView doesn't register twice; onDestroy unregisters with the
        // same guard, and registration is what lets refreshCourse2 receive purchase events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LoginJson loginData = UserConfig2.getLoginData();
        if (loginData != null) {
            // Any non-zero corpId marks a company user, who skips every purchase and preview check
            // in onNext and sendContent; only other users get the membership check.
            if (loginData.getData().getUserInfo().getCorpId() != 0) {
                isCom = true;
            } else {
                isCom = false;
                //判断会员是否有效
                if (loginData.getData().getUserInfo().getVldToTm() == null) {
                    isMember = false;
                } else {
                    // overDay gives whole days until expiry, negative once the date has passed.
                    // Example: expiry 2 days ahead gives 2 (member); expiry 3 days ago gives -3
                    // (not a member).
                    int differDay = overDay(loginData.getData().getUserInfo().getVldToTm());
                    if (differDay < 0) {
                        isMember = false;
                    } else {
                        isMember = true;
                    }
                }
            }
        }
        initTabView();
        videoPlayer.setVideoListener(new CustomVideoPlayer.VideoPlayingListener() {
            @Override
            public void videoListener() {

            }
        });

        //title的点击事件
        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View v) {
                finish();
            }
        }).setmTitleBarRightRightListener(new CommonTitleBar.TitleBarRightRightListener() {
            @Override
            public void onClickTitleRightRight(View v) {
                share();
            }
        });

        //获取数据
        getCourseMess(onlineCoursePK);
    }


    /**
     * Builds the three tabs; titles and fragments are passed to the adapter as two parallel lists,
     * so their order must match.
     */
    private void initTabView() {
        listTitles = new ArrayList<>();
        listTitles.add("详情");
        listTitles.add("目录");
        listTitles.add("评价");

        fragmentList = new ArrayList<>();
        fragmentList.add(CourseDetailFragment.newInstance());
        fragmentList.add(CourseCatalogFragment.newInstance());
        fragmentList.add(CourseCommentFragment.newInstance());

        adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, listTitles);

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // With three pages, a limit of 3 keeps all of them alive, so switching tabs doesn't
        // destroy and recreate the catalog or comment fragments.
        viewPager.setOffscreenPageLimit(3);//注意设置
        // setupWithViewPager creates the tabs from the adapter's page titles, so it has to run
        // after setAdapter.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    private String videoUrl;
    private String videoTitle;

    /**
     * Course progress percentage from the latest response.
     */
    double firstPerc;

    //课程信息接口
    private void getCourseMess(long courseId) {
        // Fetches course info for courseId. On success it updates the title, the cached course
        // data in CourseConf2, the lesson ids in VideoInfo2, the thumbnail and the player source.
        // Errors only show a toast with the exception message. Called from initView and again
        // after a purchase.
        Logd.d("视频活动调用接口：课程id" + courseId);
        HttpManager.getService().courseInfo(courseId)
                .compose(RxHelper.<CourseInfoJson2>io_main(this, false))
                .doOnNext(new Action1<CourseInfoJson2>() {
                    @Override
                    public void call(CourseInfoJson2 courseInfoJson) {

                    }
                })
                .subscribe(new NetCheckSubscriber<CourseInfoJson2>(this) {
                    @Override
                    public void onError(Throwable e) {

                        showToast(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(CourseInfoJson2 courseInfoJson) {

                        //保存课程百分比
                        CoursePercModel coursePercModel = new CoursePercModel();
                        // Progress is saved under the id from the response rather than courseId.
                        coursePercModel.setCourseId(courseInfoJson.getData().getCourseInfo().getOnlineCoursePk());
                        coursePercModel.setCoursePerc(courseInfoJson.getData().getCoursePerc());
                        CourseConf2.savePerc(coursePercModel);

                        //课程标题
                        courseTitle = courseInfoJson.getData().getCourseInfo().getNm();
                        commonTitleBar.setTextCenter(courseTitle);
                        CourseConf2.saveCourseName(courseTitle);
                        //课程详情数据
                        freePlayNum = courseInfoJson.getData().getCourseInfo().getFreePlayNum();
                        freePlayLen = courseInfoJson.getData().getCourseInfo().getFreePlayLen();

                        // Stored on the activity so sendContent can apply the same
                        // free/bought/member rules when the user picks another lesson.
                        VideoCourseActivity2.this.courseInfoJson = courseInfoJson;

                        //缓存课程信息
                        CourseConf2.saveCourseInfo2(courseInfoJson);

                        //视频播放数据处理
                        Logd.d("视频播放活动返回数据：" + JsonUtil.toJson(courseInfoJson));
                        //视频信息
                        videoUrl = courseInfoJson.getData().getLesson().getVideoUrl();
                        videoTitle = courseInfoJson.getData().getLesson().getNm();

                        bean2 = courseInfoJson.getData().getCourseInfo();
                        dataBean2 = courseInfoJson.getData();

                        //课程百分比
                        firstPerc = courseInfoJson.getData().getCoursePerc();

                        //获取课时的id
                        lessPk = dataBean2.getLesson().getOnlineLessonPk();
                        // On a fresh load the old and new upload lesson ids are the same lesson;
                        // sendContent later moves the new id into old before saving the picked
                        // one.
                        VideoInfo2.saveUploadOldLessonPk(lessPk);
                        VideoInfo2.saveUploadNewLessonPk(lessPk);

                        //缩略图
                        Glide.with(VideoCourseActivity2.this)
                                .load(courseInfoJson.getData().getCourseInfo().getImgUrl())
                                .centerCrop()
                                .into(videoPlayer.thumbImageView);
                        if (isCom) {
                            //单位，永远播放
                            VideoInfo2.saveVideoInfo(true, false, 0);
                            // Company users get the player set up with flags (true, false, 0) and
                            // no preview limit.
                            videoPlayer.setUp(videoUrl, JZVideoPlayer.SCREEN_WINDOW_NORMAL, videoTitle);
                        } else {
                            //非单位用户，视频是否允许播放
                            //1.判断课程是否是免费，是就允许免费播放
                            //2.判断课程是否已购买，以购买就允许免费播放
                            //3.判断其是否是有效会员，而且会员价为0，就允许免费播放
                            //4.否则按试看课时数和试看时长处理
                            if (courseInfoJson != null && courseInfoJson.getData() != null &&
                                    courseInfoJson.getData().getCourseInfo() != null) {
                                // setUp only prepares the source here; unlike sendContent,
                                // playback isn't started after loading.
                                videoPlayer.setUp(videoUrl, JZVideoPlayer.SCREEN_WINDOW_NORMAL, videoTitle);
                                if (courseInfoJson.getData().getCourseInfo().getHasFree() == 0) {
                                    VideoInfo2.saveVideoInfo(true, false, 0);
                                } else {
                                    if (courseInfoJson.getData().getIsBuy() == 1) {//已经购买
                                        VideoInfo2.saveVideoInfo(true, false, 0);
                                    } else {
                                        //会员和非会员差异化
                                        if (courseInfoJson.getData().getCourseInfo().getMemberPrice() == 0.00 && isMember) {
                                            VideoInfo2.saveVideoInfo(true, false, 0);
                                        } else {
                                            //非会员
                                            if (freePlayNum == 0 && freePlayLen != 0) {
                                                VideoInfo2.saveVideoInfo(true, true, freePlayLen);
                                            } else if (freePlayNum != 0 && freePlayLen == 0) {
                                                VideoInfo2.saveVideoInfo(true, false, 0);
                                            } else if (freePlayNum == 0 && freePlayLen == 0) {
                                                VideoInfo2.saveVideoInfo(false, false, 0);
                                            } else if (freePlayNum != 0) {
                                                //试看课时数和试看时长同时存在时不做处理
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Releases every JZVideoPlayer instance when the activity pauses, so video doesn't keep
        // playing in the background.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressedSupport() {
        // When backPress() returns true the player has consumed the press (for example by leaving
        // full screen) and the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressedSupport();
    }


    @Override
    protected void onDestroy() {

        // Mirrors the guarded registration in initView; UmShareManager's cleanup runs after
        // super.onDestroy().
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        UmShareManager.onDestroyRelease(this);
    }

    private void share() {
        // bean2 is null until the first course response arrives, so tapping share before then does
        // nothing. The share uses the course name, the person field and the image url.
        if (bean2 == null) {
            return;
        }
        String shareShow = bean2.getNm();
        String title = bean2.getPerson();
        String url = bean2.getImgUrl();

        UmShareManager.getInstance().shareCustomization(this, shareShow, title, url);
    }

    public boolean isCom = false;

    //从目录接受发给播放器的内容
    @Override
    public void sendContent(String videoUrl, String videoTitle, long lessPk, int position) {
        // Called by the catalog fragment with the chosen lesson and its position in the list.
        // Example of the id shift: after loading lesson 10, picking 12 gives old 10 and new 12,
        // then picking 15 gives old 12 and new 15.
        this.lessPk = lessPk;
        //上传实体赋值
        VideoInfo2.saveUploadOldLessonPk(VideoInfo2.getUploadNewLessonPk());
        VideoInfo2.saveUploadNewLessonPk(lessPk);
        //先对单位进行判断，如果是单位那么不受限制
        if (isCom) {
            //视频播放权限
            VideoInfo2.saveVideoInfo(true, false, 0);
            // 视频文件
            videoPlayer.setUp(videoUrl, JZVideoPlayer.SCREEN_WINDOW_NORMAL, videoTitle);
            //开始
            videoPlayer.startVideo();
        } else {//非单位用户要先进行下面判断
            //1.判断课程是否是免费，是就允许免费播放
            //2.判断课程是否已购买，以购买就允许免费播放
            //3.判断其是否是有效会员，而且会员价为0，就允许免费播放
            //4.否则按试看课时数和试看时长处理
            if (courseInfoJson != null && courseInfoJson.getData() != null &&
                    courseInfoJson.getData().getCourseInfo() != null) {

                // For non-company users the flags below are saved after setUp but before
                // startVideo.
                videoPlayer.setUp(videoUrl, JZVideoPlayer.SCREEN_WINDOW_NORMAL, videoTitle);

                if (courseInfoJson.getData().getCourseInfo().getHasFree() == 0) {
                    VideoInfo2.saveVideoInfo(true, false, 0);
                } else {
                    if (courseInfoJson.getData().getIsBuy() == 1) {//已经购买
                        VideoInfo2.saveVideoInfo(true, false, 0);
                    } else {
                        //会员和非会员差异化
                        if (courseInfoJson.getData().getCourseInfo().getMemberPrice() == 0.00 && isMember) {
                            VideoInfo2.saveVideoInfo(true, false, 0);
                        } else {
                            //非会员
                            if (freePlayNum == 0 && freePlayLen != 0) {
                                //判断课程试看时间逻辑
                                if (position == 0) {//课时的第一个
                                    // Length-only preview: only position 0 gets true as the first
                                    // flag; every other position saves false, both with
                                    // freePlayLen.
                                    VideoInfo2.saveVideoInfo(true, true, freePlayLen);
                                } else {
                                    VideoInfo2.saveVideoInfo(false, true, freePlayLen);
                                }
                            } else if (freePlayNum != 0 && freePlayLen == 0) {
                                //判断课时试看逻辑
                                if (position < freePlayNum) {//在试看课时内
                                    // Count-only preview: positions below freePlayNum pass.
                                    // Example: freePlayNum 2 lets positions 0 and 1 through with
                                    // (true, false, 0), since freePlayLen is 0 here, while
                                    // position 2 saves (false, true, 0).
                                    VideoInfo2.saveVideoInfo(true, false, freePlayLen);
                                } else {
                                    VideoInfo2.saveVideoInfo(false, true, freePlayLen);
                                }
                            } else if (freePlayNum == 0 && freePlayLen == 0) {
                                // No preview at all: every lesson saves (false, true, 0). When
                                // both limits are non-zero, the next branch saves nothing and the
                                // earlier VideoInfo2 values remain.
                                VideoInfo2.saveVideoInfo(false, true, freePlayLen);
                            } else if (freePlayNum != 0) {
                                //试看课时数和试看时长同时存在时不做处理
                            }
                        }
                    }
                }
                // Playback starts for every non-company lesson once course info exists, whatever
                // flags were saved above.
                videoPlayer.startVideo();
            }
        }
    }


    /**
     * 接收购买课程成功的消息，刷新课程信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCourse2(BuyCourseEvent event) {
        // Reloads after a purchase so isBuy is read again. onNext also calls setUp with the
        // response's lesson, replacing whatever lesson the catalog had selected.
        getCourseMess(onlineCoursePK);
    }

    //测试作用
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCourseProgress(RefreshCourseList list) {
        Logd.d("学习百分比更新成功");
    }

    //音量调节和后退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys step STREAM_MUSIC up or down by one and show the system volume UI.
        AudioManager mAudioManager;
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Returns true for every key, so no key reaches default handling. Back is passed to
        // onBackPressedSupport, which lets the player handle it first.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                mAudioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                mAudioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_BACK:
                onBackPressedSupport();
                break;
        }
        return true;
    }

    //  判断是否过期(或者多少天)
    private int overDay(String daysStr) {
        // Returns whole days from now until daysStr, truncated toward zero by long division.
        // Example: an expiry 36 hours ahead gives 1, and one 12 hours past gives 0, which initView
        // still counts as valid. If parsing fails, flag stays 0 and is also counted as valid.
        int flag = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyy-MM-dd");
        try {
            Date date = simpleDateFormat.parse(daysStr);

            Date date2 = new Date(System.currentTimeMillis());

            long diff = date.getTime() - date2.getTime();

            // 86,400,000 ms per day; this int product fits without overflow.
            long days = diff / (1000 * 60 * 60 * 24);

            flag = (int) days;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reports the share only for QQ_REQUEST_CODE with result code 0. It reads the course id
        // from CourseConf2 and the user pk from the login data, which must be present here.
        if (requestCode == QQ_REQUEST_CODE && resultCode == 0) {
            Logd.d("qq分享完成回调");
            subShare(CourseConf2.getCourseId(), UserConfig2.getLoginData().getData().getUserInfo().getSysUserPk());
        }
    }

    private void subShare(long courseId, long userId) {
        // Sends the course and user ids to the share-back endpoint; a response only produces a log
        // line, and errors produce nothing.
        HttpManager.getService()
                .getShasBack(courseId, userId)
                .compose(RxHelper.<ShareBackBean>io_main(this, false))
                .subscribe(new NetCheckSubscriber<ShareBackBean>(this) {
                    @Override
                    public void onNext(ShareBackBean bean) {
                        Logd.d("qq分享完上传阅读数156565655656");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
