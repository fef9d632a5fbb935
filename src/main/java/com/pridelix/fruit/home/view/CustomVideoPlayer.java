/*
 * Extends JZVideoPlayerStandard to limit playback by viewing rights and to report watch progress
 * to the server. Every progress tick in setProgressAndText stores position, duration and percent.
 * When canSee is false, playback is rewound and paused almost at once; in try-play mode that
 * happens once tryTime seconds are reached. canSee, tryPlay and tryTime come from VideoInfo2, in
 * the one-argument constructor and again each time the player enters preparing. startVideo reports
 * a play count, while onCompletion and onStateAutoComplete send progress through upCoursePerc2.
 * That method spaces uploads by more than 3 seconds and, through a flag shared in AppContext,
 * keeps at most one upload in flight.
 */
package com.pridelix.fruit.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerStandard;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxAppActivity;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.AppContext;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.model.Result;
import com.pridelix.fruit.common.conf.CourseConf2;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.conf.VideoInfo2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.ShowToast2;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.log.Logd;
import com.pridelix.fruit.common.util.math.Arith;
import com.pridelix.fruit.course.RefreshCourseList;
import com.pridelix.fruit.course.RefreshCourseProgress;
import com.pridelix.fruit.course.controller.NewStarEvent;
import com.pridelix.fruit.course.view.ShareAndCollect;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class CustomVideoPlayer extends JZVideoPlayerStandard {
    /**
     * When true together with canSee, playback is cut off once the position reaches tryTime
     * seconds.
     */
    private boolean tryPlay = false;
    /**
     * When false, any position past 1 ms is rewound and paused, and no progress is uploaded.
     */
    private boolean canSee = false;
    /**
     * True while an upload started by this player is pending. The same value is written to
     * AppContext, so uploads from other players wait as well.
     */
    private boolean isPostProgress = false;//默认上传进度完成
    /**
     * Measured in seconds: it is multiplied by 1000 before being compared with millisecond
     * positions.
     */
    private long tryTime;
    /**
     * Position in ms, percent and duration in ms, as passed to the last setProgressAndText call;
     * onCompletion builds its report from them.
     */
    long mPosition = 0;
    int mProgress = 0;
    long mDruation = 0;
    /**
     * Overwritten from VideoInfo2 in onCompletion and sent as the lesson key of that report.
     */
    long oldLessonPk = 0;
    /**
     * Set when the player is created, so an upload attempted within 3 seconds of construction is
     * skipped.
     */
    long lastPostTime = System.currentTimeMillis();


    private VideoPlayingListener videoListener;
    private Context myContext;
    ShareAndCollect shareAndCollect;

    public boolean isCanSee() {
        return canSee;
    }

    public void setCanSee(boolean canSee) {
        this.canSee = canSee;
    }

    public boolean isTryPlay() {
        return tryPlay;
    }

    public void setTryPlay(boolean tryPlay) {
        this.tryPlay = tryPlay;
    }

    public long getTryTime() {
        return tryTime;
    }

    public void setTryTime(long tryTime) {
        this.tryTime = tryTime;
    }


    /**
     * Reads the viewing rights and adds a ShareAndCollect overlay on top of the player.
     */
    public CustomVideoPlayer(Context context) {
        super(context);
        Log.d("86868611183322268686", "构造方法111111一");
        myContext = context;
        canSee = VideoInfo2.getCanSee();
        tryPlay = VideoInfo2.getTryPlay();
        tryTime = VideoInfo2.geTtryTime();
        shareAndCollect = new ShareAndCollect(context);
        // WRAP_CONTENT with gravity END keeps the overlay at its natural size, pinned to the end
        // edge of the frame.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Log.d("86868611183322268686", "构造方法一");
        layoutParams.gravity = Gravity.END;
        addView(shareAndCollect, layoutParams);
    }

    /**
     * This path reads nothing from VideoInfo2 and adds no overlay. canSee and tryPlay stay false
     * and tryTime stays 0 until onStatePreparing loads them.
     */
    public CustomVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        myContext = context;
        Log.d("86868611183322268686", "构造方法2");
    }



    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_standard;
    }


    public void setVideoListener(VideoPlayingListener videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    /**
     * Example with tryTime 30: a tick at position 30000 meets 30000 >= 30 * 1000, so the player
     * rewinds to 0, resets the shown progress, pauses and shows the try-play-ended toast. The
     * fields are saved before that check, so they hold the position reached and not 0.
     */
    @Override
    public void setProgressAndText(int progress, long position, long duration) {
        super.setProgressAndText(progress, position, duration);

        mPosition = position;
        mDruation = duration;
        mProgress = progress;
        Logd.d("cansee的值是多少" + canSee);
        if (canSee) {
            //处于试播的状态，并且播放的时间大于试播的时间的话，退出播放视频，
            if (tryPlay) {
                if (position >= tryTime * 1000) {
                    JZMediaManager.seekTo(0L);
                    resetProgressAndTime();
                    JZVideoPlayerStandard.goOnPlayOnPause();
                    ShowToast2.showToast(myContext, "试播结束");
                }
            }
        } else {
            // Without viewing rights, the first tick past 1 ms rewinds and pauses. In practice the
            // video never plays past its start.
            if (position > 1) {
                JZMediaManager.seekTo(0L);
                resetProgressAndTime();
                JZVideoPlayerStandard.goOnPlayOnPause();
                ShowToast2.showToast(myContext, "请购买课程");
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.start) {
            if (canSee) {
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return super.onTouch(v, event);
    }

    /**
     * After playback starts, reports a play count for the current course id, then notifies the
     * listener. upLookNum casts myContext to RxAppActivity, so the player must be created with a
     * context of that type.
     */
    @Override
    public void startVideo() {
        super.startVideo();
        upLookNum(CourseConf2.getCourseId());
        if (videoListener != null) {
            videoListener.videoListener();
        }
    }

    /**
     * Reloads the rights on every prepare, so a player reused for another lesson picks up that
     * lesson's settings.
     */
    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        canSee = VideoInfo2.getCanSee();
        tryPlay = VideoInfo2.getTryPlay();
        tryTime = VideoInfo2.geTtryTime();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
    }

    @Override
    public void onCompletion() {
        // Skips reporting if no progress tick ever recorded a position.
        if (mPosition > 0) {

            Logd.f("播放完成的回调");
            Logd.f("现在播放的位置：" + mPosition + "播放的百分比:" + mProgress + "播放的总时间长度：" + mDruation);
            long lessonId = 0;
            if (VideoInfo2.getLessonPk() == 0) {
                lessonId = CourseConf2.getCourseInfo2().getData().getLesson().getOnlineLessonPk();
            } else {
                lessonId = VideoInfo2.getLessonPk();
            }
            //旧版的oldlessonid主键
            oldLessonPk = VideoInfo2.getUploadOldLessonPk();
            Logd.e("oldLessonPk的值：" + oldLessonPk);
            Logd.e("精确除法：" + Arith.div(452258.0, 888525.0));
            if (canSee) {
                long empId = UserConfig2.getLoginData().getData().getUserInfo().getEmployeeId();
                // Turns the 0–100 progress into a fraction, e.g. 45 becomes 0.45.
                double percent = Arith.div(mProgress, 100.0);
                Logd.e("除掉的数：" + percent);
                long sysUserPk = UserConfig2.getLoginData().getData().getUserInfo().getSysUserPk();
                if (tryPlay) {
                    // Positions are turned into whole seconds with integer division, e.g. 45900 ms
                    // becomes 45. If the try limit was not reached, the actual time is reported.
                    // Otherwise the time is capped at tryTime, with a percent of tryTime * 1000 /
                    // duration, e.g. 60 * 1000 / 600000 = 0.1.
                    if (tryTime > mPosition / 1000) {
                        upCoursePerc2(empId, sysUserPk, CourseConf2.getCourseId(), oldLessonPk, mDruation / 1000, mPosition / 1000, percent);
                    } else {
                        double tryCompletePercent = Arith.div(tryTime * 1000, mDruation);
                        upCoursePerc2(empId, sysUserPk, CourseConf2.getCourseId(), oldLessonPk, mDruation / 1000, tryTime, tryCompletePercent);
                    }
                } else {
                    upCoursePerc2(empId, sysUserPk, CourseConf2.getCourseId(), oldLessonPk, mDruation / 1000, mPosition / 1000, percent);
                }
            }
        }
        // The report is built from the stored fields before the base class handles completion.
        super.onCompletion();
    }


    @Override
    public void onStatePause() {
        super.onStatePause();
        Logd.e("暂停状态的回调");
    }

    @Override
    public void onStateError() {
        super.onStateError();
        Logd.e("错误状态的回调");
    }

    /**
     * Reports a full watch whenever canSee is true, with no try-play check. Duration and finish
     * time are both getDuration() / 1000, e.g. 600500 ms gives 600 and 600, and percent is 1.
     * Unlike onCompletion, it sends the resolved lessonPk, not oldLessonPk.
     */
    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        Logd.d("自动播放完成的回调");
        if (canSee) {
            long lessonPk = 0;
            if (VideoInfo2.getLessonPk() == 0) {
                lessonPk = CourseConf2.getCourseInfo2().getData().getLesson().getOnlineLessonPk();
            } else {
                lessonPk = VideoInfo2.getLessonPk();
            }
            long empId = UserConfig2.getLoginData().getData().getUserInfo().getEmployeeId();
            long sysUserPk = UserConfig2.getLoginData().getData().getUserInfo().getSysUserPk();
            long duration = (getDuration()) / 1000;
            long finishTime = getDuration() / 1000;
            upCoursePerc2(empId, sysUserPk, CourseConf2.getCourseId(), lessonPk, duration, finishTime, 1);
            Logd.e("lessonpk的值：" + lessonPk);
            Logd.e("课程自动播放完成的时长：" + getDuration());
        }
    }


    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        Logd.d("播放错误状态的回调");
    }


    @Override
    public void startWindowFullscreen() {
        Log.d("86868683368686", "开始执222222行");
        super.startWindowFullscreen();


    }


    @Override
    public void startWindowTiny() {
        super.startWindowTiny();
    }


    /**
     * Sends the play count. On success it posts RefreshCourseProgress so course progress views
     * reload; errors are only logged.
     */
    private void upLookNum(long courseId) {
        HttpManager.getService().uploadPlayNum(courseId)
                .compose(RxHelper.io_main((RxAppActivity) myContext, false))
                .subscribe(new NetCheckSubscriber<Result>(myContext) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());
                    }

                    @Override
                    public void onNext(Result result) {
                        EventBus.getDefault().post(new RefreshCourseProgress());
                    }
                });
    }

    /**
     * Three checks must all pass: more than 3000 ms since the previous call, no pending upload
     * from this player, and no pending upload recorded in AppContext. Example: calls at 4000 and
     * 6000 ms after creation. The first passes because 4000 > 3000. The second is skipped because
     * only 2000 ms passed, and it moves lastPostTime to 6000.
     */
    private void upCoursePerc2(long empId, long sysUserPk, long courseId, long lessonPk, long totalTime, long finishTime, double percent) {
        long nowPostTime = System.currentTimeMillis();
        if (nowPostTime - lastPostTime > 3000) {
            if (!isPostProgress) {
                if (AppContext.getInstance().isPostProgress() == false) {
                    // Both flags are set before the request, so any call that arrives in the
                    // meantime is dropped.
                    isPostProgress = true;
                    AppContext.getInstance().setPostProgress(isPostProgress);
                    Logd.f("lessonpk的值：" + lessonPk + "课程时长：" + totalTime + "观看时长：" + finishTime + "百分比：" + percent);
                    // A zero watch time sends nothing. Both flags are released at once. Returning
                    // here also leaves lastPostTime unchanged.
                    if (finishTime == 0) {
                        isPostProgress = false;
                        AppContext.getInstance().setPostProgress(isPostProgress);
                        return;
                    }
                    HttpManager.getService().upCoursePerc(empId, sysUserPk, courseId, lessonPk, totalTime, finishTime, percent)
                            .compose(RxHelper.io_main((RxAppActivity) myContext, false))
                            .subscribe(new NetCheckSubscriber<Result>(myContext) {
                                @Override
                                public void onError(Throwable e) {
                                    // Both flags are cleared on failure as well as on success.
                                    // Otherwise every later upload would stay blocked.
                                    isPostProgress = false;
                                    AppContext.getInstance().setPostProgress(isPostProgress);
                                    Logger.e(e, e.getMessage());
                                    Logd.e("进入异常？");
                                }

                                @Override
                                public void onNext(Result result) {
                                    Logd.e("视频回调成功：" + JsonUtil.toJson(result));
                                    long corpId = UserConfig2.getLoginData().getData().getUserInfo().getCorpId();
                                    // NewStarEvent is posted only for users whose corpId is
                                    // non-zero. Both refresh events are always posted.
                                    if (corpId != 0) {
                                        EventBus.getDefault().post(new NewStarEvent());
                                    }
                                    EventBus.getDefault().post(new RefreshCourseProgress());
                                    EventBus.getDefault().post(new RefreshCourseList());
                                    isPostProgress = false;
                                    AppContext.getInstance().setPostProgress(isPostProgress);
                                }
                            });
                }
            }

        }
        // Updated on every call that gets past the checks, skipped or not. So calls that keep
        // coming less than 3 seconds apart never upload.
        lastPostTime = nowPostTime;

    }

    /**
     * Called once per startVideo, after the play count request has been issued.
     */
    public interface VideoPlayingListener {
        void videoListener();
    }
}
