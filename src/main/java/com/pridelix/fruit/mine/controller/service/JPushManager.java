/*
 * Registers the signed-in user's JPush alias and tags and turns push delivery on or off. setAlias
 * stores the activity. It drops the request when the alias is empty or UserConfig reports the
 * alias as already set; otherwise it posts a MSG_SET_ALIAS message carrying an alias/tags map to
 * mHandler. The handler resumes push and calls JPushInterface.setAliasAndTags, whose result
 * arrives at mAliasCallback: code 0 saves the set flag, and code 6002 rebuilds the map and reposts
 * it after a delay, so handler and callback repeat until another code comes back. getInstance
 * builds a new object on each call, so no state is shared between calls.
 */
package com.pridelix.fruit.mine.controller.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.pridelix.fruit.AppContext;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.conf.UserConfig;
import com.pridelix.fruit.common.util.log.Logd;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class JPushManager {
    private static final int MSG_SET_ALIAS = 1001; // 极光， 回调进行发送用的
    /**
     * Assigned by setAlias before any message is posted, because both the handler and the callback
     * read it later.
     */
    private BaseActivity context;

    private Handler mHandler = new Handler() { //推送回调

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            Logd.d("obj的对象" + msg.obj.toString());
            // The map holds the keys "alias" and "tags", as built in setAlias or in the 6002 retry
            // branch, the only two places that post this message.
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Logd.d("极光推送：准备，设置极光推送的别名");
                    // Push is resumed before the alias request in case switchJpush stopped it.
                    JPushInterface.resumePush(context);
                    JPushInterface.setAliasAndTags(AppContext.context(), (String) map.get("alias"),
                            (Set<String>) (map.get("tags")), mAliasCallback);
                    break;

            }
        }
    };

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, final String alias, final Set<String> tags) {//推送回调

            switch (code) {
                case 0:
                    Logd.d("极光推送：别名设置成功");
                    // Saving the flag makes later setAlias calls return early.
                    UserConfig.putIsSetJpushAlias(context, true);//设置成功保存状态
                    break;

                case 6002:
                    final Map<String, Object> dataMap = new HashMap<String, Object>() {
                        {
                            put("alias", alias);
                            put("tags", tags);
                        }
                    };

                    // The retry fires 10000 ms (10 seconds) later with the same alias and tags;
                    // codes other than 0 and 6002 fall through with no action.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, dataMap), 10000L);
                    Logd.d("极光推送：别名设置失败，延迟60秒重新设置");
                    break;

            }
        }
    };

    public static JPushManager getInstance() {
        return new JPushManager();
    }

    private JPushManager() {
    }

    /**
     * 设置别名
     *
     * @param alias
     * @param tags
     */
    public void setAlias(BaseActivity context, final String alias, final Set<String> tags) {
        this.context = context;
        if (TextUtils.isEmpty(alias)) {
            Logd.d("极光推送：别名为空，无法设置");
            return;
        }
        boolean isSetAlias = UserConfig.isSetAlias(context);
        if (isSetAlias) {
            Logd.d("极光推送：已经设置过别名");
            return;
        }

        final Map<String, Object> tagAliasBean = new HashMap<String, Object>() {
            {
                put("alias", alias);
                put("tags", tags);
            }
        };
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, tagAliasBean));
    }

    // 开关极光推送
    public void switchJpush(Context context,boolean isOpen) {
        Logd.d("极光推送：退出登录，设置极光推送");
        if (isOpen) {
            JPushInterface.resumePush(context);
        } else {
            JPushInterface.stopPush(context);
        }
        // Writes isOpen as the alias-set flag, for example false after logout.
        UserConfig.putIsSetJpushAlias(context, isOpen);
    }

}
