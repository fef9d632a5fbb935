/*
 * Receives the JPush results for tag, tag check, alias and mobile number operations and writes one
 * debug line per result; nothing is retried or stored.
 */
package com.pridelix.fruit.mine.controller.service;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

import com.pridelix.fruit.common.util.log.Logd;

/**
 * 处理极光推送标签、别名、手机号操作的回调结果
 */
public class TagAliasOperatorHelper {

    /**
     * Created on the first getInstance call; synchronized so concurrent first calls share one
     * instance.
     */
    private static TagAliasOperatorHelper mInstance;

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            mInstance = new TagAliasOperatorHelper();
        }
        return mInstance;
    }

    private TagAliasOperatorHelper() {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        log("标签", jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        log("查询标签", jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        log("别名", jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        log("手机号", jPushMessage);
    }

    private void log(String action, JPushMessage jPushMessage) {
        // Error code 0 counts as success and logs the sequence; any other code logs that code
        // instead of the sequence.
        if (jPushMessage.getErrorCode() == 0) {
            Logd.d("极光推送：" + action + "操作成功，sequence=" + jPushMessage.getSequence());
        } else {
            Logd.d("极光推送：" + action + "操作失败，errorCode=" + jPushMessage.getErrorCode());
        }
    }
}
