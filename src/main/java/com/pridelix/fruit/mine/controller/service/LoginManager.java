/*
 * Applies a successful login or a logout to local state and to JPush. Both login methods save the
 * LoginJson, the login type flag and an Account built from phone, password and openID through
 * UserConfig2. They then pass the user's sysUserPk as the alias and the single tag appUser to
 * JPushManager.setAlias, and the company path goes on to open the company mine screen. Logout
 * clears the login data, stops push and returns to the home screen.
 */
package com.pridelix.fruit.mine.controller.service;

import android.content.Context;
import android.util.Log;

import com.pridelix.fruit.AppContext;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.home.model.beanjson.LoginJson;
import com.pridelix.fruit.mine.model.Account;

import java.util.HashSet;
import java.util.Set;

/**
 * Function:统一处理登陆 ，退出
 */

public class LoginManager {
    public static LoginManager getInstance() {
        return new LoginManager();
    }

    private LoginManager() {
    }


    /**
     * 个人登陆处理
     * @param context 上下文
     * @param loginJson 登陆参数
     * @param tel 手机号
     * @param psd 密码
     * @param openID 第三方ID，有就传，没有传“”
     */
    public void personLoginIn(BaseActivity context,LoginJson loginJson, String tel, String psd, String openID) {
        // 保存本地数据
        UserConfig2.setLoginData(loginJson);
        // false marks a personal login; comLoginIn writes true.
        UserConfig2.setLoginTypeCom(false);
        UserConfig2.setAccount(new Account(tel,psd,openID));
        // 设置jpush别名
        Log.d("4545454545554454545",String.valueOf(loginJson.getData().getUserInfo().getSysUserPk()));
        // The key becomes the alias through string concatenation, for example 42 gives "42".
        final String alias = loginJson.getData().getUserInfo().getSysUserPk()+"";
        Set<String> tags = new HashSet<String>() {
            {
                add("appUser");
            }
        };
        JPushManager.getInstance().setAlias(context, alias, tags);

    }

    /**
     * 企业登陆处理
     * @param context 上下文
     * @param loginJson 登陆参数
     * @param tel 手机号
     * @param psd 密码
     * @param openID 第三方ID，有就传，没有传“”
     */
    public void comLoginIn(BaseActivity context, LoginJson loginJson, String tel, String psd, String openID) {
        // 保存本地数据
        UserConfig2.setLoginData(loginJson);
        UserConfig2.setLoginTypeCom(true);
        UserConfig2.setAccount(new Account(tel,psd,openID));
        // 设置jpush别名
        final String alias = loginJson.getData().getUserInfo().getSysUserPk()+"";
        Set<String> tags = new HashSet<String>() {
            {
                add("appUser");
            }
        };
        JPushManager.getInstance().setAlias(context, alias, tags);
        Log.d("4545454545554454545",String.valueOf(loginJson.getData().getUserInfo().getSysUserPk()));
        UIHelper.showComMineActivity(context);

    }

    public void loginOut(Context context) {
        AppContext.showToast("退出登录");
        // 退出登陆，置空数据，设置jpush标签
        UserConfig2.setLoginData(null);
        // Stops push and writes false as the alias-set flag.
        JPushManager.getInstance().switchJpush(context,false);
        // 显示首页
        UIHelper.showHomeActivity(context);
    }
}
