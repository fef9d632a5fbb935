/*
 * Receives WeChat SDK callbacks. For a payment response it shows a result toast and, on success,
 * posts EventBus events chosen by the extData string attached when the payment started. Intents
 * arriving through onCreate or onNewIntent go to the same IWXAPI handler, which calls back onReq
 * or onResp on this activity. Every response ends with finish(), so the activity lives only for
 * one callback.
 */
package com.pridelix.fruit.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import com.pridelix.fruit.AppContext;
import com.pridelix.fruit.AppManager;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.util.BuyCourseEvent;
import com.pridelix.fruit.common.util.log.TLog;
import com.pridelix.fruit.course.GotoMyCourse;
import com.pridelix.fruit.course.OrderRefreshEvent;
import com.pridelix.fruit.course.PaySuccessEvent;
import com.pridelix.fruit.course.WeixinCloseEvent;
import com.pridelix.fruit.role.controller.activity.BuyCourseActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件描述：微信支付成功跳转
 */

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Log tag for both the response log and the unexpected-type error.
     */
    private static final String TAG = "WXPayEntryActivity";

    /**
     * Created once in onCreate and reused by onNewIntent, so onCreate must run before any new
     * intent is handled.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);
        //FIXME:需要替换成自己的
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() consistent with the intent just handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Incoming requests are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(final BaseResp resp) {
        TLog.log(TAG, "微信支付, errCode = " + resp.errCode + ",errorStr:" + resp.errStr);
        // Only pay responses are handled; any other type is logged as an error, and the activity
        // still finishes.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Toasts, event posts and activity closing are queued on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (resp.errCode == 0) {
                        AppContext.showToast("支付成功", 0, R.drawable.common_finish, Gravity.CENTER);
                        // The cast holds because the type check above limits this branch to pay
                        // responses; a null extData would make the string switch throw
                        // NullPointerException.
                        String result = ((PayResp) resp).extData; //extData就是之前传入的字段
                        // Each known tag posts its own set of events, and every set ends with
                        // WeixinCloseEvent. An unknown tag posts nothing but still reaches the
                        // BuyCourseActivity close below.
                        switch (result) {
                            case "vip_pay":
                                EventBus.getDefault().post(new BuyCourseEvent(5));
                                EventBus.getDefault().post(new GotoMyCourse());
                                EventBus.getDefault().post(new PaySuccessEvent(20));
                                EventBus.getDefault().post(new WeixinCloseEvent());
                                break;
                            case "course_pay":
                                EventBus.getDefault().post(new BuyCourseEvent(1));
                                EventBus.getDefault().post(new WeixinCloseEvent());
                                break;
                            case "order_vip_pay":
                                EventBus.getDefault().post(new PaySuccessEvent(2));
                                EventBus.getDefault().post(new OrderRefreshEvent());
                                EventBus.getDefault().post(new WeixinCloseEvent());
                                break;
                            case "order_course_pay":
                                EventBus.getDefault().post(new OrderRefreshEvent());
                                EventBus.getDefault().post(new WeixinCloseEvent());
                                break;
                        }
                        //关闭课程购买界面
                        AppManager.getAppManager().finishActivity(BuyCourseActivity.class);
                    } else if (-1 == resp.errCode) {
                        // errCode -1 is reported as failure, -2 as a cancelled payment, and any
                        // other nonzero value as unexpected behavior.
                        AppContext.showToast("支付失败", 0, R.drawable.common_fail, Gravity.CENTER);
                    } else if (-2 == resp.errCode) {
                        AppContext.showToast("取消支付", 0, R.drawable.common_fail, Gravity.CENTER);
                    } else {
                        AppContext.showToast("异常行为", 0, R.drawable.common_fail, Gravity.CENTER);
                    }
                }
            });
        } else {
            TLog.loge(TAG, "异常行为...");
        }
        // Runs for every response, whether successful, failed or of another type, closing this
        // entry screen.
        finish();
    }
}
