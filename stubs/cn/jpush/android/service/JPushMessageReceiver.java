// Stand-in for the JPush client SDK (cn.jpush.android), written from the app's calls.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives the results of JPushInterface's sequence-numbered alias and tag calls (broadcast
 * cn.jpush.android.intent.RECEIVE_MESSAGE) and passes each to the matching callback. The
 * callbacks do nothing here; subclasses override them.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    private static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    private static final String EXTRA_OPERATION = "cn.jpush.android.OPERATION";
    private static final String EXTRA_JPUSH_MESSAGE = "cn.jpush.android.JPUSH_MESSAGE";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        JPushMessage message = (JPushMessage) intent.getSerializableExtra(EXTRA_JPUSH_MESSAGE);
        if (message == null) {
            return;
        }
        String operation = intent.getStringExtra(EXTRA_OPERATION);
        if ("alias".equals(operation)) {
            onAliasOperatorResult(context, message);
        } else if ("tags".equals(operation)) {
            onTagOperatorResult(context, message);
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
