package com.pridelix.fruit;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Tests only: Alipay answering with the status a test sets ("9000" paid, "8000" being confirmed),
 * for tests that use it through @Config(shadows = ShadowPayTask.class). Keeps the order text it
 * was handed.
 */
@Implements(PayTask.class)
public class ShadowPayTask {

    public static String status = "9000";
    public static String orderInfo;

    @Implementation
    protected String pay(String orderInfo, boolean isShowPayLoading) {
        ShadowPayTask.orderInfo = orderInfo;
        return "resultStatus={" + status + "};memo={};result={}";
    }
}
