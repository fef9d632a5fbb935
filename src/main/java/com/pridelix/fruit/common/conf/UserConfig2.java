/*
 * Gathers user-related persistence: token, login result, saved account, login type, avatar path,
 * phone number and password. Some values sit in named private SharedPreferences files (h5_corp,
 * image_info, pass_info) written with apply. The login result, account and login type go through
 * SPUtils under the SP_ constants, with objects stored as JSON. Login state has no flag of its
 * own: isLogin checks whether the stored login result parses to a non-null object.
 */
package com.pridelix.fruit.common.conf;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.pridelix.fruit.AppContext;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.save.SPUtils;
import com.pridelix.fruit.home.model.beanjson.LoginJson;
import com.pridelix.fruit.mine.model.Account;

/**
 * 用户信息配置
 */
public class UserConfig2 {

    private static final String SP_LOGIN_TYPE_COM="sp_login_type_com";  //登录的类型
    private static final String SP_LOGIN_DATA = "sp_login_data";    //登录的结果
    private static final String SP_ACCOUNT_PSW = "sp_account_psw";  //记住账号密码
    private static final String SP_EXAM_DATA = "sp_exam_data";      //考试所需信息

    private static final String SP_USER_PK = "sp_user_pk"; // 系统账户的Pk

    public static void setSpUserPk(long pk){
    }

    //保存token
    public static void setToken(String token){
        // Kept in the h5_corp file under token, which is a separate store from the
        // SpKey.USER_TOKEN entry that UserConfig.getToken reads through SPUtils.
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("h5_corp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("token", token);
        editor.apply();
    }

    //获取token
    public static String getToken(){
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("h5_corp", Context.MODE_PRIVATE);
        return preferences.getString("token", "");
    }

    //存储用户信息
    public static void setLoginData(LoginJson data){
        // The login result is serialised whole, and setting a new one replaces the previous JSON.
        String loginjson = JsonUtil.toJson(data);
        SPUtils.put(AppContext.context(), SP_LOGIN_DATA, loginjson);
    }

    //获取
    public static LoginJson getLoginData(){
        String loginjson = (String) SPUtils.get(AppContext.context(), SP_LOGIN_DATA, "");
        // With nothing saved, the empty default goes to JsonUtil.fromJson, and its result in that
        // case decides what isLogin reports.
        return JsonUtil.fromJson(loginjson,LoginJson.class);
    }

    //存储账号密码
    public static void setAccount(Account account){
        String loginjson = JsonUtil.toJson(account);
        SPUtils.put(AppContext.context(), SP_ACCOUNT_PSW, loginjson);
    }

    //获取
    public static Account getAccount(){
        String loginjson = (String) SPUtils.get(AppContext.context(), SP_ACCOUNT_PSW, "");
        return JsonUtil.fromJson(loginjson,Account.class);
    }

    //判断用户是否登录
    public static boolean isLogin(){
        return UserConfig2.getLoginData() != null ;
    }

    //保存登录的类型
    public static void setLoginTypeCom(boolean iscom){
        SPUtils.put(AppContext.context(), SP_LOGIN_TYPE_COM,iscom);
    }

    //获取登录的类型
    public static boolean getLoginTypeCom() {
        // Defaults to false when the login type was never saved.
        return (boolean) SPUtils.get(AppContext.context(), SP_LOGIN_TYPE_COM, false);
    }

    //保存头像
    public static void saveHeader(String imageUrl) {
        // Avatar path and phone number share image_info under different keys, so each setter
        // leaves the other value in place.
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("image_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("imageUrl", imageUrl);
        editor.apply();
    }

    //获取头像路径
    public static String getHeaderImage() {
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("image_info", Context.MODE_PRIVATE);
        String imageUrl = preferences.getString("imageUrl", "");
        Log.d("imageUrl", imageUrl + "");
        return imageUrl;
    }

    //保存手机号码
    public static void saveMob(String name) {
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("image_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("mob", name);
        editor.apply();
    }

    //获取手机号
    public static String getMob() {
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("image_info", Context.MODE_PRIVATE);
        String name = preferences.getString("mob", "");
        return name;
    }

    //保存密码
    public static void savePass(String pass) {
        // Stored on its own in pass_info, apart from the account JSON written by setAccount.
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("pass_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("password", pass);
        editor.apply();
    }

    //获取密码
    public static String getPass() {
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("pass_info", Context.MODE_PRIVATE);
        String pass = preferences.getString("password", "");
        return pass;
    }

}
