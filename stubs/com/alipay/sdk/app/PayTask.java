// Stand-in for the Alipay SDK (com.alipay.sdk.app), written from the app's calls.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

/**
 * Alipay payment. Alipay is not reached, so no payment is ever made: every order answers as
 * cancelled by the user (resultStatus 6001), never as paid (9000).
 */
public class PayTask {

    private static final String TAG = "PayTask";
    private static final String RESULT_STATUS_CANCELLED = "6001";
    private static final String MEMO_CANCELLED = "用户中途取消";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Answers in the SDK's text form, "resultStatus={6001};memo={用户中途取消};result={}".
     * The order info is only logged by its length.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        Log.i(TAG, "pay from " + (activity == null ? null : activity.getClass().getSimpleName())
                + ", order info of " + (orderInfo == null ? 0 : orderInfo.length())
                + " chars: not paid, Alipay is not available");
        return "resultStatus={" + RESULT_STATUS_CANCELLED + "};memo={" + MEMO_CANCELLED + "};result={}";
    }
}
