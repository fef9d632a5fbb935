/*
 * Persists the selected course, viewing progress and a course info object in private
 * SharedPreferences. The course id and name share the course_info file, viewing progress sits
 * alone in course_looknum2, and the CourseInfoJson2 object is in course_info2, with objects kept
 * as JSON strings. Writes use apply, which updates memory at once and writes to disk in the
 * background, while clearLookPerc uses commit, which writes before returning.
 */
package com.pridelix.fruit.common.conf;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.pridelix.fruit.AppContext;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.course.model.bean.CourseInfoJson2;
import com.pridelix.fruit.home.model.CoursePercModel;

/**
 * 课程信息
 */
public class CourseConf2 {
    //保存课程名
    public static void saveCourseName(String courseName){
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("course_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("courseName", courseName);
        editor.apply();
    }

    //保存课程Id
    public static void saveCourseId(long courseId){
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("course_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("courseId", courseId);
        editor.apply();
    }

    //保存课程Id和课程名
    public static void saveCourse(long courseId,String courseName){
        // Writing both keys in one editor makes them change together, unlike separate saveCourseId
        // and saveCourseName calls.
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("course_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("courseId", courseId);
        editor.putString("courseName", courseName);
        editor.apply();
    }

    //获取课程Id
    public static long getCourseId(){
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("course_info", Context.MODE_PRIVATE);
        // Returns 0 when no course id has been saved.
        long courseId = preferences.getLong("courseId", 0);
        Log.d("courseId",courseId+"");
        return courseId;
    }

    //获取课程名称
    public static String getCourseName(){
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("course_info", Context.MODE_PRIVATE);
        String courseName = preferences.getString("courseName", "");
        Log.d("courseId",courseName+"");
        return courseName;
    }

    //保存观看得次数
    public static void savePerc(CoursePercModel model){
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("course_looknum2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Written with JsonUtil.toJson but read back by getLookPerc with a plain Gson instance, so
        // the two must keep producing compatible JSON.
        editor.putString("lookPerc", JsonUtil.toJson(model));
        editor.apply();
    }

    //获取
    public static CoursePercModel getLookPerc(){
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("course_looknum2", Context.MODE_PRIVATE);
        // With nothing saved, the empty default goes to Gson, which returns null rather than a
        // model, so callers must handle null.
        String perc = preferences.getString("lookPerc","");
        Gson gson = new Gson();
        CoursePercModel model = gson.fromJson(perc,CoursePercModel.class);
        return model;
    }

    //清空 视频播放记录
    public static void clearLookPerc(){
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("course_looknum2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // clear removes every key in course_looknum2, which here is only lookPerc, and commit
        // writes synchronously.
        editor.clear();
        editor.commit();
    }

    //保存课程
    public static void saveCourseInfo2(CourseInfoJson2 data){
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("course_info2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("courseinfo2", JsonUtil.toJson(data));
        editor.apply();
    }

    //获取课程
    public static CourseInfoJson2 getCourseInfo2(){
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("course_info2", Context.MODE_PRIVATE);
        String result = preferences.getString("courseinfo2", "");
        // With nothing saved, the empty string is handed to JsonUtil.fromJson, so the result in
        // that case depends on that helper.
        return JsonUtil.fromJson(result,CourseInfoJson2.class);
    }

}
