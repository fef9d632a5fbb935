/*
 * Holds video and lesson state in private SharedPreferences files: two lesson pks for uploads,
 * trial-viewing settings, and a lesson pk with its play position. Each group has its own file, so
 * clearVideoInfo and clearLessonInfo wipe only their group and leave the upload pks alone. Numeric
 * getters return 0 and boolean getters return false when nothing was saved.
 */
package com.pridelix.fruit.common.conf;

import android.content.Context;
import android.content.SharedPreferences;

import com.pridelix.fruit.AppContext;

/**
 * 视频信息
 */
public class VideoInfo2 {
    //保存上传的默认老师
    public static void saveUploadOldLessonPk(long oldlesspk) {
        // The old and new pks use separate files (upload_lessonpk and upload_lessonpk2), so saving
        // one never touches the other.
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("upload_lessonpk", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("oldlesspk", oldlesspk);
        editor.apply();
    }

    //获取上传的默认老师
    public static long getUploadOldLessonPk() {
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("upload_lessonpk", Context.MODE_PRIVATE);
        long lessonpk = preferences.getLong("oldlesspk", 0);
        return lessonpk;
    }

    //保存上传的新选的老师
    public static void saveUploadNewLessonPk(long newlesspk) {
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("upload_lessonpk2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("newlesspk", newlesspk);
        editor.apply();
    }

    //获取上传的新老师
    public static long getUploadNewLessonPk() {
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("upload_lessonpk2", Context.MODE_PRIVATE);
        long lessonpk = preferences.getLong("newlesspk", 0);
        return lessonpk;
    }

    //保存试看
    public static void saveVideoInfo(boolean canSee,boolean tryPlay,long tryTime) {
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("video_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // All three values go into one editor and are applied as one batch.
        editor.putLong("tryTime", tryTime);
        editor.putBoolean("tryPlay", tryPlay);
        editor.putBoolean("canSee", canSee);
        editor.apply();
    }

    //获取canSee
    public static boolean getCanSee() {
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("video_info", Context.MODE_PRIVATE);
        // Defaults to false, so canSee reads false until saveVideoInfo has run.
        boolean canSee = preferences.getBoolean("canSee", false);
        return canSee;
    }

    //获取tryPlay
    public static boolean getTryPlay() {
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("video_info", Context.MODE_PRIVATE);
        boolean tryPlay = preferences.getBoolean("tryPlay", false);
        return tryPlay;
    }

    //获取tryTime
    public static long geTtryTime() {
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("video_info", Context.MODE_PRIVATE);
        // Returns 0 when no trial time was saved; the unit is whatever the caller passed to
        // saveVideoInfo.
        long tryTime = preferences.getLong("tryTime", 0);
        return tryTime;
    }

    //清空视频播放 信息
    public static void clearVideoInfo(){
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("video_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // clear drops canSee, tryPlay and tryTime together, and commit writes before returning, so
        // the getters fall back to their defaults right afterwards.
        editor.clear();
        editor.commit();
    }

    //保存视频对应的课时Pk和播放位置
    public static void saveLessonPk(long lessonPk,int position){
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("lesson_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The pk and position are saved as a pair in one editor so that they stay matched.
        editor.putLong("lessonPk", lessonPk);
        editor.putInt("position", position);
        editor.apply();
    }

    //获取视频对应的课时Pk
    public static long getLessonPk(){
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("lesson_info", Context.MODE_PRIVATE);
        long lessonPk = preferences.getLong("lessonPk", 0);
        return lessonPk;
    }

    //获取视频对应的播放位置
    public static int getPosition(){
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("lesson_info", Context.MODE_PRIVATE);
        // Defaults to 0 when nothing was saved or after clearLessonInfo.
        int position = preferences.getInt("position",0);
        return position;
    }

    //清空
    public static void clearLessonInfo(){
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("lesson_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Removes both lessonPk and position, and commit makes the removal synchronous.
        editor.clear();
        editor.commit();
    }
}
