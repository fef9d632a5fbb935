/*
 * Handles JPush broadcasts by action. Registration and custom messages are only logged. A
 * delivered notification posts RefreshChatEvent and RefreshNewsEvent on the default EventBus, and
 * a tapped notification opens a screen when login data exists. printBundle turns the extras into a
 * text dump that is both logged and used to pick that screen. Any other action is logged through
 * LogBack.
 */
package com.pridelix.fruit.mine.controller.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pridelix.fruit.H5Url;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.util.log.LogBack;
import com.pridelix.fruit.common.util.log.Logd;
import com.pridelix.fruit.course.RefreshChatEvent;
import com.pridelix.fruit.course.RefreshNewsEvent;
import com.pridelix.fruit.course.controller.activity.ChatActivity2;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Logd.d("所有的消息-------------------------->>>" + intent.getAction() + ", extras: "
                + printBundle(bundle));
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {   //JPush用户注册成功
            Logd.d("极光推送：JPush用户注册成功");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) { //接受到推送下来的自定义消息
            Logd.d("极光推送：接受到推送下来的自定义消息");
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {   //接受到推送下来的通知
            Logd.d("极光推送：接受到推送下来的通知" + bundle.getString("cn.jpush.android.EXTRA"));
            // Both events go out for every delivered notification, whatever its content, so chat
            // and news views refresh together.
            EventBus.getDefault().post(new RefreshChatEvent());
            EventBus.getDefault().post(new RefreshNewsEvent());
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) { //用户点击了通知
            Logd.d("极光推送：点击通知，打开页面");
            Logd.d("============极光================：参数：" + bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
            String printBundle = printBundle(bundle);
            // With no login data the tap is ignored and nothing opens.
            if (UserConfig2.getLoginData() != null) {
                // The match runs over the whole dump of keys and values, so 客服 in the title, the
                // content or any extra field routes to chat; for example EXTRA {"type":"客服"}
                // yields the line key:cn.jpush.android.EXTRA, value: [type - 客服], which matches.
                if (printBundle != null && printBundle.contains("客服")) {
                    pushToChatActivity(context);
                } else
                UIHelper.showMyWebViewActivity(context, H5Url.MESSAGE);
            }
        } else {
            LogBack.print.info("Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 推送跳转到聊天界面
     *
     * @param context
     */
    private void pushToChatActivity(Context context) {
        Intent intent = new Intent(context, ChatActivity2.class);
        //注意context为非activity对象，调用activity对象启动需要加 FLAG_ACTIVITY_NEW_TASK 标记
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // NOTIFICATION_ID and CONNECTION_CHANGE are read with typed getters, and every key other
        // than EXTRA goes through bundle.get and string concatenation.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or absent EXTRA adds no line to the dump.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logd.d("打印：没有额外数据，");
                    continue;
                }
                try {
                    // EXTRA is parsed as a JSON object and each top-level key becomes one line. A
                    // parse failure is logged and skips only the EXTRA entries while the loop goes
                    // on.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator it = json.keys();
                    while (it.hasNext()) {
                        String myKey = (String) it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logd.d("打印：获得信息json错误，");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }
}
