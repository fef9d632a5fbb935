/*
 * Lets a user pay for a course with either Alipay or WeChat Pay. initData reads the course id and
 * two prices. It shows the market price when the stored membership expiry date is absent or before
 * today, and the member price otherwise. Tapping buy asks the server for payment parameters, then
 * hands them to a background task that either runs the Alipay SDK and reports its status, or sends
 * a WeChat pay request. The screen closes when Alipay succeeds, when a WxPayEvent with position 0
 * arrives on MyRxBus, or when a WeixinCloseEvent arrives on EventBus.
 */
package com.pridelix.fruit.role.controller.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.AppContext;
import com.pridelix.fruit.AppManager;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.conf.CourseConf2;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.pay.PayInfoModel;
import com.pridelix.fruit.common.pay.PayResult;
import com.pridelix.fruit.common.util.BuyCourseEvent;
import com.pridelix.fruit.common.util.MyRxBus;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.log.LogBack;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.course.WeixinCloseEvent;
import com.pridelix.fruit.home.model.WxPayEvent;
import com.pridelix.fruit.home.model.beanjson.LoginJson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BuyCourseActivity extends BaseActivity {


    public static final String EXTRA_NAME_COURSE_INFO = "EXTRA_NAME_COURSE_INFO";

    /**
     * These view fields are package-private because BuyCourseActivity_ViewBinding assigns them
     * directly by resource id.
     */
    CommonTitleBar commonTitleBar;


    /**
     * courseId comes from CourseConf2 rather than the intent; the two prices come from intent
     * extras and default to 0 when absent.
     */
    long courseId;
    double marketPrice;
    double memberPrice;

    TextView tvBuy;

    LinearLayout llAllPricee;
    RadioButton rbAllPrice;
    TextView tvDescr;
    RadioButton rbAlipay;
    RadioButton rbWeixin;

    RadioGroup rgPayMethod;

    /**
     * Whole days from now until the membership expiry date; it stays 0 if the date can't be
     * parsed, and 0 selects the member price.
     */
    int day = 0;
    private Subscription pageviewRefresh;
    @Override
    public int getLayoutId() {
        return R.layout.activity_buycourse;
    }


    @Override
    public void initData() {

        // mIwxapi must be created here because WeixinpayTask sends its request through it.
        mIwxapi = WXAPIFactory.createWXAPI(this, null);
        mIwxapi.registerApp("YOUR_WEIXIN_APP_ID");
        courseId = CourseConf2.getCourseId();

        marketPrice = getIntent().getDoubleExtra("f_member", 0);
        memberPrice = getIntent().getDoubleExtra("m_member", 0);

        LoginJson loginJson = UserConfig2.getLoginData();
        loginJson.getData().getUserInfo().getVldToTm();
        // The pattern has no time part, so the expiry date parses as midnight at the start of that
        // day in the device's time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyy-MM-dd");
        LoginJson loginJson1 = UserConfig2.getLoginData();

        // "#.00" drops the leading zero for amounts under 1, so 0.5 formats as ".50". That is why
        // the branches below prepend "￥0" in that case, giving "￥0.50", while 12 formats as
        // "12.00".
        DecimalFormat df = new DecimalFormat("#.00");
        String sPrice = df.format(marketPrice);
        String mPrice = df.format(memberPrice);
        // When the user record has no expiry date, the market price is shown.
        if (loginJson1.getData().getUserInfo().getVldToTm() == null) {
            if (marketPrice < 1) {
                rbAllPrice.setText("￥0" + sPrice);
            } else {
                rbAllPrice.setText("￥" + sPrice);
            }

        } else {
            try {
                Date parse = simpleDateFormat.parse(loginJson1.getData().getUserInfo().getVldToTm());
                Date nowDate = new Date();
                long time = parse.getTime() - nowDate.getTime();
                // Integer division truncates toward zero. An expiry date of today gives a slightly
                // negative time and day 0. Yesterday gives at least minus 24 hours and day -1, so
                // only past dates reach the market-price branch.
                day = (int) ((time / 1000) / 60 / 60 / 24);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (day < 0) {
                if (marketPrice < 1) {
                    rbAllPrice.setText("￥0" + sPrice);
                } else {
                    rbAllPrice.setText("￥" + sPrice);
                }
            } else {
                if (memberPrice < 1) {
                    rbAllPrice.setText("￥0" + mPrice);
                } else {
                    rbAllPrice.setText("￥" + mPrice);
                }
            }

        }

    }

    @Override
    public void initView() {

        // The guard avoids registering twice, which EventBus rejects; registration is what lets
        // closePayActivity receive WeixinCloseEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View view) {
                finish();
            }
        }).setmTitleBarRightRightListener(new CommonTitleBar.TitleBarRightRightListener() {
            @Override
            public void onClickTitleRightRight(View view) {
                UIHelper.showSearchActivity(BuyCourseActivity.this);
            }
        });

        rgPayMethod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // payChecek records the choice: 1 means Alipay, and any other button in the group
                // means WeChat (2).
                if (checkedId == R.id.rb_alipay) {
                    payChecek = 1;
                } else {
                    payChecek = 2;
                }
            }
        });

        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPayInfo(courseId);
            }
        });

        // The subscription is kept in pageviewRefresh so onDestroy can cancel it. Only a
        // WxPayEvent whose position is 0 reacts, closing this screen through AppManager; all other
        // bus objects are ignored.
        pageviewRefresh = MyRxBus.getInstance().toObservable().subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        if (object instanceof WxPayEvent) {
                            WxPayEvent wxPayEven = (WxPayEvent) object;
                            if (wxPayEven.getPostion() == 0) {
                                LogBack.print.info(wxPayEven.getPostion() + "");
                                BuyCourseActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppManager.getAppManager().finishActivity(BuyCourseActivity.class);
                                    }
                                });

                            }
                        }
                    }
                });
    }





    /**
     * Starts at 1, so Alipay is used when the user never touches the radio group.
     */
    private int payChecek = 1;


    /**
     * The io_main transformer delivers onNext and onError on the main thread. payChecek is read
     * when the response arrives, so the latest selection wins. Running on THREAD_POOL_EXECUTOR
     * lets the task run in parallel instead of queuing behind other AsyncTasks on the default
     * serial executor.
     */
    private void getPayInfo(long courseId) {
        HttpManager.getService()
                .getAppPayInfo3(courseId)
                .compose(RxHelper.<PayInfoModel>io_main(this, false))
                .subscribe(new NetCheckSubscriber<PayInfoModel>(this) {
                    @Override
                    public void onError(Throwable e) {
                        LogBack.print.info(JsonUtil.toJson(e));
                        e.printStackTrace();
                        // Any request or parsing failure ends with a generic payment-error toast,
                        // and nothing is retried.
                        AppContext.showToast("支付异常...");
                    }

                    @Override
                    public void onNext(PayInfoModel payInfoModel) {
                        LogBack.print.info(JsonUtil.toJson(payInfoModel));

                        if (1 == payChecek) {
                            AlipayTask alipayTask = new AlipayTask();
                            alipayTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,payInfoModel);

                        } else {
                            WeixinpayTask weixinpayTask = new WeixinpayTask();
                            weixinpayTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,payInfoModel);

                        }
                    }
                });
    }

    /**
     * Unregisters from EventBus and cancels the MyRxBus subscription; pageviewRefresh is set in
     * initView, so this assumes initView has run.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (!pageviewRefresh.isUnsubscribed()) {
            pageviewRefresh.unsubscribe();
        }
    }


    private IWXAPI mIwxapi;

    /**
     * Builds a WeChat PayReq from the server's wxPay fields and sends it through mIwxapi off the
     * main thread. Each field is trimmed, so every one must be non-null, and a null model sends
     * nothing. The task always returns null, so onPostExecute sees no payment outcome.
     */
    private class WeixinpayTask extends AsyncTask<PayInfoModel, Integer, String> {


        @Override
        protected String doInBackground(PayInfoModel... params) {
            PayInfoModel payInfoModel = params[0];

            if (payInfoModel != null) {
                PayInfoModel.DataBean.WxPayBean wxPayBean = payInfoModel.getData().getWxPay();
                PayReq req = new PayReq();
                req.appId = wxPayBean.getAppId().trim();
                req.partnerId = wxPayBean.getPartnerId().trim();
                req.prepayId = wxPayBean.getPrepayId().trim();
                req.packageValue = wxPayBean.getPackageValue().trim();
                req.nonceStr = wxPayBean.getNonceStr().trim();
                req.timeStamp = wxPayBean.getTimeStamp().trim();

                req.sign = wxPayBean.getSign().trim();
                req.extData = "course_pay";

                mIwxapi.sendReq(req);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String value) {
            super.onPostExecute(value);
        }
    }


    /**
     * 支付宝支付：
     * 1.解码服务器返回的orderinfo
     * 2.调用支付宝支付
     * 3.处理支付宝返回结果
     */
    private class AlipayTask extends AsyncTask<PayInfoModel, Integer, String> {

        @Override
        protected String doInBackground(PayInfoModel... params) {
            PayInfoModel payInfoModel = params[0];
            if (payInfoModel != null) {
                // pay() blocks until the Alipay flow finishes, which is why it runs in
                // doInBackground rather than on the main thread.
                PayTask alipay = new PayTask(BuyCourseActivity.this);
                String orderInfo = payInfoModel.getData().getAliPay().getOrderInfo();
                String orderinfoDecode = "";
                try {
                    // The server sends the order string Base64-encoded; it is decoded and read as
                    // UTF-8 before being passed to pay(). Returning null on failure leads
                    // onPostExecute to the payment-error toast.
                    orderinfoDecode = new String(Base64.decode(orderInfo, Base64.DEFAULT), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
                LogBack.print.info("orderinfoDecode:--->" + orderinfoDecode);
                //得到支付宝的交易结果
                String result = alipay.pay(orderinfoDecode, true);
                return result;
            }
            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread, so the toasts and the EventBus post happen
            // there. A null result means either a null model or a decoding failure.
            if (result != null) {
                PayResult payResult = new PayResult(result);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                LogBack.print.info("支付宝支付：resultInfo:" + resultInfo + ",resultStatus:" + resultStatus);
                if (TextUtils.equals(resultStatus, "9000")) {
                    AppContext.showToast("支付成功");
                    // Other EventBus subscribers receive BuyCourseEvent(1) before AppManager
                    // finishes the current activity.
                    EventBus.getDefault().post(new BuyCourseEvent(1));
                    AppManager.getAppManager().finishActivity();


                } else {
                    // 8000 means the outcome is still being confirmed, so the user sees an
                    // informational toast and the screen stays open.
                    if (TextUtils.equals(resultStatus, "8000")) {
                        AppContext.showToast("支付结果确认中");
                    } else {
                        // 其他值判断为支付失败
                        AppContext.showToast("支付失败", Toast.LENGTH_SHORT, R.drawable.common_fail, Gravity.CENTER);
                    }
                }
            } else {
                AppContext.showToast("支付异常...");
            }
        }
    }


    /**
     * Delivered on the main thread; any WeixinCloseEvent posted while this activity is registered
     * closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePayActivity(WeixinCloseEvent event) {
        finish();
    }
}
