/*
 * Lets the user pay for an online order with either Alipay or WeChat Pay. The order id and a tag
 * come from the launching intent in initView. Tapping buy fetches payment info from the server,
 * and the radio group's choice, kept in payChecek, picks which AsyncTask handles that info. The
 * Alipay task runs the SDK call off the main thread and handles its result on the main thread; the
 * WeChat task only sends a request to the WeChat app. The page closes on a WeixinCloseEvent from
 * EventBus or a position-0 WxPayEvent from MyRxBus, and both subscriptions are released in
 * onDestroy.
 */
package com.pridelix.fruit.course.controller.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.AppContext;
import com.pridelix.fruit.AppManager;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.pay.PayInfoModel;
import com.pridelix.fruit.common.pay.PayResult;
import com.pridelix.fruit.common.util.MyRxBus;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.log.LogBack;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.course.OrderRefreshEvent;
import com.pridelix.fruit.course.PaySuccessEvent;
import com.pridelix.fruit.course.WeixinCloseEvent;
import com.pridelix.fruit.home.model.WxPayEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 订单支付页面
 */
public class OrderPayActivity extends BaseActivity{

    public static final String ORDER_PK="order_pk";

    CommonTitleBar commonTitleBar;
    RadioButton rbAlipay;
    RadioButton rbWeixin;
    RadioGroup rgMethed;
    /**
     * 1 means Alipay and 2 means WeChat Pay; starting at 1 makes Alipay the route when the user
     * never touches the radio group.
     */
    private int payChecek=1;
    /**
     * Read from the onlineOrderId extra, so it stays 0 when that extra is missing.
     */
    long orderPk;
    private IWXAPI mIwxapi;
    private Subscription pageviewRefresh;
    /**
     * Read from the pay_tag_02 extra; 1 selects the order_vip_pay extData and an extra
     * PaySuccessEvent after Alipay success, while any other value, including the default 0, takes
     * the course-payment path.
     */
    private int tag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_orderpay;
    }

    @Override
    public void initData() {
        // WeixinpayTask sends through this handle, so it must exist before a WeChat payment
        // starts.
        mIwxapi = WXAPIFactory.createWXAPI(this, null);
        mIwxapi.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    public void initView() {
        // The check avoids a second registration, which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        if(intent!=null){
            orderPk = intent.getLongExtra("onlineOrderId", 0);
            tag = intent.getIntExtra("pay_tag_02",0);
        }
        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View view) {
                finish();
            }
        });
        // The subscription is stored so onDestroy can release it; objects other than a WxPayEvent
        // with position 0 are ignored.
        pageviewRefresh = MyRxBus.getInstance().toObservable().subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object posObj) {

                if (posObj instanceof WxPayEvent && ((WxPayEvent) posObj).getPostion() == 0) {
                    AppManager.getAppManager().finishActivity();
                }

            }
        });

        rgMethed.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any checked id other than rb_alipay counts as WeChat Pay.
                if (i == R.id.rb_alipay) {
                    payChecek=1;
                } else {
                    payChecek=2;
                }
            }
        });
    }
    /**
     * Runs the Alipay SDK's blocking pay call on a pool thread, then reads the result string on
     * the main thread.
     */
    private class AlipayTask extends AsyncTask<PayInfoModel, Integer, String> {
        @Override
        protected void onPostExecute(String rlt) {
            super.onPostExecute(rlt);
            // A null result comes from doInBackground when the pay info is null or its order info
            // cannot be decoded.
            if(rlt != null){
                PayResult payResult = new PayResult(rlt);
                String resultInfo = payResult.getResult();

                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                LogBack.print.info("支付宝支付：resultInfo:"+resultInfo+",resultStatus:"+resultStatus);
                // Only status 9000 posts OrderRefreshEvent and closes the page; 8000 keeps the
                // page open with a pending-confirmation notice, and any other status shows a
                // failure toast.
                if ("9000".equals(resultStatus)) {
                    AppContext.showToast("支付成功");
                    EventBus.getDefault().post(new OrderRefreshEvent());
                    // Only tag 1 also posts PaySuccessEvent with the value 2.
                    if(tag==1){
                        EventBus.getDefault().post(new PaySuccessEvent(2));
                    }
                    AppManager.getAppManager().finishActivity();
                } else if ("8000".equals(resultStatus)) {
                    AppContext.showToast("支付结果确认中");
                } else {
                    AppContext.showToast("支付失败",Toast.LENGTH_SHORT, R.drawable.common_fail, Gravity.CENTER);
                }
            }else {
                AppContext.showToast("支付异常...");
            }
        }

        // doInBackground()代表在子线程中运行的（注意:不能在这里更新UI）
        @Override
        protected String doInBackground(PayInfoModel ... params) {
            PayInfoModel payInfoModel=params[0];
            String result = null;
            if(payInfoModel!=null){
                // 构造PayTask 对象
                PayTask alipay = new PayTask(OrderPayActivity.this);
                // The server sends the order info Base64-encoded; it is decoded with default flags
                // and read as UTF-8 before going to the SDK.
                String orderInfo=payInfoModel.getData().getAliPay().getOrderInfo();
                String orderinfoDecode1 = null;
                try {
                    orderinfoDecode1 = new String(Base64.decode(orderInfo, 0), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
                LogBack.print.info("orderinfoDecode:--->"+orderinfoDecode1);
                // 调用pay 方法获取支付结果
                 result = alipay.pay(orderinfoDecode1, true);
                return result;

            }else {
                return null;
            }

        }
    }
    /**
     * Fills a WeChat PayReq from the server's fields and sends it; its result is always null and
     * onPostExecute ignores it, so the payment outcome is not handled in this task.
     */
    private class WeixinpayTask extends AsyncTask<PayInfoModel, Integer, String> {
        @Override
        protected void onPostExecute(String rlt) {
            super.onPostExecute(rlt);

        }

        // doInBackground()代表在子线程中运行的（注意:不能在这里更新UI）
        @Override
        protected String doInBackground(PayInfoModel... params) {
            String result = null;
            PayInfoModel payInfoModel = params[0];
            if(payInfoModel!=null){
                PayInfoModel.DataBean.WxPayBean wxPayBean=payInfoModel.getData().getWxPay();
                PayReq request = new PayReq();
                request.appId = wxPayBean.getAppId().trim();
                request.partnerId = wxPayBean.getPartnerId().trim();
                request.prepayId= wxPayBean.getPrepayId().trim();
                request.packageValue = wxPayBean.getPackageValue().trim();
                request.nonceStr= wxPayBean.getNonceStr().trim();
                request.timeStamp= wxPayBean.getTimeStamp().trim();
                request.sign= wxPayBean.getSign().trim();
                // extData marks the request as a VIP payment for tag 1 and as a course payment
                // otherwise.
                if(tag==1){
                    request.extData="order_vip_pay";
                }else {
                    request.extData="order_course_pay";
                }

                // sendReq hands the request to the WeChat app and returns without waiting for the
                // payment to finish.
                mIwxapi.sendReq(request);
                return result;
            }else {
                return null;

            }


        }
    }

    /**
     * Bound to the buy button by the view binding; every tag value leads to the same pay-info
     * request for orderPk.
     */
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_buy:

                if(tag==1){
                    getonlinePayInfo(orderPk);
                }else {
                    getonlinePayInfo(orderPk);
                }
                break;
        }
    }

    private void getonlinePayInfo(long orderPk) {
        // payChecek is read in onNext when the response arrives, not at click time, so a radio
        // change made while the request is in flight decides the payment route.
        HttpManager.getService().getAppPayInfo4(orderPk).compose( RxHelper.io_main(this,false)).subscribe(new NetCheckSubscriber<PayInfoModel>(this) {
            @Override
            public void onError(Throwable e) {
                LogBack.print.info(JsonUtil.toJson(e));
                showToast("支付异常");
                e.printStackTrace();
            }

            @Override
            public void onNext(PayInfoModel payInfoModel) {
                if(1==payChecek){
                    AlipayTask alipayTask = new AlipayTask();
                    // THREAD_POOL_EXECUTOR runs the task in parallel rather than queueing it
                    // behind other AsyncTasks on the default serial executor.
                    alipayTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,payInfoModel);
                }else {
                    WeixinpayTask weixinpayTask = new WeixinpayTask();
                    weixinpayTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,payInfoModel);

                }





            }
        });
    }

    @Override
    public void onDestroy() {
        //同时解除对EventBus的注册与注销
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

        // pageviewRefresh is created in initView; unsubscribing stops the MyRxBus listener from
        // acting after the page is destroyed.
        if(!pageviewRefresh.isUnsubscribed()){
            pageviewRefresh.unsubscribe();
        }


    }
    /**
     * Delivered on the main thread; any WeixinCloseEvent closes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WeixinCloseEvent event){
        finish();
    }


}
