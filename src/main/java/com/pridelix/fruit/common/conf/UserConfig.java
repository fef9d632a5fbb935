/*
 * Reads and writes user settings through SPUtils using key names from SpKey, with getters falling
 * back to an empty string or false when a key is absent. String writes go through
 * putUserConfigString, which refuses empty values, and the no-argument getters use the application
 * context from AppContext.
 */
package com.pridelix.fruit.common.conf;

import android.content.Context;

import com.pridelix.fruit.AppContext;
import com.pridelix.fruit.common.util.save.SPUtils;
import com.pridelix.fruit.common.util.string.StringUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用户信息配置
 */
@Deprecated
public class UserConfig {

    /**
     * With source retention and no members, UserStrings only marks key parameters for readers;
     * nothing checks the values passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UserStrings {}

    public static final String SD_PATH = "/sdcard/";
    public static final String IN_PATH = "/示例应用/";



    public static boolean putUserConfigString(Context context, @UserConfig.UserStrings String key, String value) {
        // Returns false without writing when StringUtils.isEmpty accepts the value, so an existing
        // entry cannot be blanked through this method.
        if (StringUtils.isEmpty(value)) return false;
        return SPUtils.put(context, key, value);
    }

    public static String getUserConfigString(Context context, @UserConfig.UserStrings String key) {
        // The cast assumes the key holds a String; the empty default also covers an unset key.
        return (String) SPUtils.get(context, key, "");
    }

    /**
     * 设置登录的用户的 pk
     * @param context
     * @param pk
     */
    public static void putUserPk(Context context,long pk){
        SPUtils.put(context, SpKey.SYS_USER_PK, pk);
    }

    public static void putOnlinePersPk(Context context,long pk){
        SPUtils.put(context, SpKey.ONLINE_PERS_PK, pk);
    }

    public static boolean isSetAlias(Context context){
        // Unboxes the stored value, defaulting to false, so the key must hold a boolean.
        return (boolean) SPUtils.get(context, SpKey.JPUSH_IS_SET_ALIAS,false);
    }

    public static void putIsSetJpushAlias(Context context,boolean flag){
        SPUtils.put(context, SpKey.JPUSH_IS_SET_ALIAS, flag);
    }



    public static String getUserName() {
        return getUserConfigString(AppContext.context(), SpKey.USER_NAME);
    }

    public static String getName() {
        return getUserConfigString(AppContext.context(), SpKey.NAME);
    }

    public static String getPsw() {
        return getUserConfigString(AppContext.context(), SpKey.PASSWORD);
    }

    public static String getRememberPsw() {
        return getUserConfigString(AppContext.context(), SpKey.REMENBERPSW);
    }
    public static String getToken() {
        return getUserConfigString(AppContext.context(), SpKey.USER_TOKEN);
    }
}
