/*
 * Keeps a single chat time string in the private chat_info preferences file under the key now;
 * saveChatTime overwrites it asynchronously and getChattime returns an empty string until a time
 * has been saved.
 */
package com.pridelix.fruit.common.conf;

import android.content.Context;
import android.content.SharedPreferences;

import com.pridelix.fruit.AppContext;

/**
 * 聊天信息配置
 */
public class ChatConf2 {

    //保存现在的时间
    public static void saveChatTime(String now) {
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("chat_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("now", now);
        editor.apply();
    }

    //获取现在的时间
    public static String getChattime() {
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("chat_info", Context.MODE_PRIVATE);
        return preferences.getString("now", "");
    }


}
