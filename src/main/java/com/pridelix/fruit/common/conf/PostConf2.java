/*
 * Keeps the list of posts as one JSON string in the private post_info file; putPost replaces the
 * whole list and getPost rebuilds it with a TypeToken so the elements come back as LoginJson.
 */
package com.pridelix.fruit.common.conf;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridelix.fruit.AppContext;
import com.pridelix.fruit.home.model.beanjson.LoginJson;

import java.util.List;

/**
 * 职务
 */
public class PostConf2 {
    //保存职务
    public static void putPost(List<LoginJson> data){
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("post_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        editor.putString("postinfo", gson.toJson(data));
        editor.apply();
    }

    //获取职务
    public static List<LoginJson> getPost(){
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("post_info", Context.MODE_PRIVATE);
        String jsonText = preferences.getString("postinfo","");
        Gson gson = new Gson();
        // Returns null, not an empty list, when nothing has been saved, because Gson maps the
        // empty default to null.
        List<LoginJson> questions = gson.fromJson(jsonText,new TypeToken<List<LoginJson>>(){}.getType());
        return questions;
    }
}
