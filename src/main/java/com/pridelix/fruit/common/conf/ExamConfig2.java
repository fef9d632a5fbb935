/*
 * Stores the current exam paper, the answers given and the question order as JSON in three
 * separate private SharedPreferences files. Answers and order each have a save, a load and a clear
 * that empties its whole file, so clearing the answers leaves the paper and the order untouched.
 * Lists are read back with a TypeToken so that Gson rebuilds elements of the right class.
 */
package com.pridelix.fruit.common.conf;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridelix.fruit.AppContext;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.course.model.bean.AnswerSubmitJson;
import com.pridelix.fruit.course.model.bean.ExamQuestionJson2;
import com.pridelix.fruit.course.model.bean.SelectSubjectJson2;

import java.util.List;

/**
 * 做题存储
 */
public class ExamConfig2 {

    //存储考题
    public static void saveSubject(ExamQuestionJson2 data){
        String result = JsonUtil.toJson(data);
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("exam_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("examsubject", result);
        editor.apply();
    }

    //获取考题
    public static ExamQuestionJson2 getSubject(){
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("exam_info", Context.MODE_PRIVATE);
        String result = preferences.getString("examsubject", "");
        // When no paper was saved, the result depends on how JsonUtil.fromJson treats the empty
        // default.
        return JsonUtil.fromJson(result,ExamQuestionJson2.class);
    }

    //保存做题的答案
    public static void putExamData(List<AnswerSubmitJson> data){
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("exam_content", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        // Each call replaces the whole stored list rather than adding to it.
        editor.putString("examStr", gson.toJson(data));
        editor.apply();
    }

    //获取
    public static List<AnswerSubmitJson> getExamData(){
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("exam_content", Context.MODE_PRIVATE);
        String jsonText = preferences.getString("examStr","");
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the List<AnswerSubmitJson> element type that
        // erasure would otherwise lose. With nothing saved, Gson gets an empty string and returns
        // null, not an empty list.
        List<AnswerSubmitJson> questions = gson.fromJson(jsonText,new TypeToken<List<AnswerSubmitJson>>(){}.getType());
        return questions;
    }

    //清空做题的答案
    public static void clearExamData(){
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("exam_content", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        // commit writes synchronously, so the answers are gone from disk before the method
        // returns.
        editor.commit();
    }

    //保存做题的顺序
    public static void putExamOrder(List<SelectSubjectJson2> data){
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("exam_order", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        editor.putString("orderStr", gson.toJson(data));
        editor.apply();
    }

    //获取
    public static List<SelectSubjectJson2> getExamOrder(){
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("exam_order", Context.MODE_PRIVATE);
        String jsonText = preferences.getString("orderStr","");
        Gson gson = new Gson();
        // Same TypeToken pattern; returns null rather than an empty list when no order was saved.
        List<SelectSubjectJson2> questions = gson.fromJson(jsonText,new TypeToken<List<SelectSubjectJson2>>(){}.getType());
        return questions;
    }

    //清空做题的顺序
    public static void clearExamOrder(){
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("exam_order", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }
}
