/*
 * Holds two static login helpers: one opens the login screen, and the other signs in again using
 * the user name, password and remember flag kept in UserConfig. loginSyn MD5-hashes the stored
 * password, waits on the login request sent through HttpManager's service, and reads the code of
 * the returned LoginJson. On code 200 it writes the credentials, token, head image url and user
 * key back into UserConfig.
 */
package com.pridelix.fruit.home.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pridelix.fruit.AppContext;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.conf.UserConfig;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.safe.EncodeUtils;
import com.pridelix.fruit.home.model.beanjson.LoginJson;
import com.orhanobut.logger.Logger;

import java.io.IOException;

public class LoginModel {

    public static void redirectToLogin(Context context) {
        Log.d("565656565656", "执行");
        Logger.d("redirect to login activity");
        UIHelper.showLoginActivity(context);
    }


    /**
     * Returns true only when both user name and password are stored, the call yields a body, and
     * that body's code is 200. An empty user name or password, a null body, any other code, or an
     * IOException all give false.
     */
    public static boolean loginSyn() {

        String userName = UserConfig.getUserName();
        String psw = UserConfig.getPsw();
        String rememberPsw = UserConfig.getRememberPsw();
        if(TextUtils.isEmpty(userName) || TextUtils.isEmpty(psw)) {
            return false;
        }
        // Only the hash is sent to the server, while the plain password read above is the value
        // written back to storage on success.
        String md5Psw = EncodeUtils.md5(psw);
        try {
            LoginJson body = HttpManager.getService().loginSync(userName, md5Psw, rememberPsw).execute().body();
            // no body on an unsuccessful HTTP response
            if (body == null) {
                return false;
            }
            // data is read before the code is checked, and the 200 branch assumes both data and
            // its user info are non-null.
            LoginJson.DataBean data = body.getData();
            if (body.getCode() == 200) {
                UserConfig.putUserConfigString(AppContext.getInstance(), "userName", userName);
                UserConfig.putUserConfigString(AppContext.getInstance(), "password", psw);
                UserConfig.putUserConfigString(AppContext.getInstance(), "remenber_psw", rememberPsw);
                UserConfig.putUserConfigString(AppContext.getInstance(), "user_token", data.getToken());
                UserConfig.putUserConfigString(AppContext.getInstance(), "head_url", data.getUserInfo().getImgUrl());
                // The same sysUserPk is stored twice, once as the user key and once as the online
                // person key.
                UserConfig.putUserPk(AppContext.getInstance(), data.getUserInfo().getSysUserPk());
                UserConfig.putOnlinePersPk(AppContext.getInstance(), data.getUserInfo().getSysUserPk());
                Logger.i("has sync token successfully: %s", body.getData().toString());
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            Logger.i("sync token failed!!!");
            return false;
        }
        return false;
    }
}
