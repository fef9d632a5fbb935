/*
 * Lets a signed-in user pick a VIP duration and pay for it with Alipay or WeChat Pay. initView
 * fills in the user's name and phone from the stored login data and wires up the pay-method radio
 * group and the back button. It then calls getdata, which loads the duration list and preselects
 * the first entry's id into vipCategoryId. A buy click calls onViewClicked, which asks the server
 * for payment info for the current vipCategoryId. That info goes to AlipayTask or WeixinpayTask on
 * the AsyncTask thread pool, chosen by payChecek, and a posted WeixinCloseEvent closes the screen
 * until onDestroy unregisters from EventBus.
 */
package com.pridelix.fruit.course.controller.activity;

import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.AppContext;
import com.pridelix.fruit.AppManager;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.pay.PayInfoModel;
import com.pridelix.fruit.common.pay.PayResult;
import com.pridelix.fruit.common.util.BuyCourseEvent;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.log.LogBack;
import com.pridelix.fruit.common.util.log.Logd;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.course.GotoMyCourse;
import com.pridelix.fruit.course.PaySuccessEvent;
import com.pridelix.fruit.course.WeixinCloseEvent;
import com.pridelix.fruit.course.model.bean.VipDurationJson;
import com.pridelix.fruit.home.controller.adapter.VipDurationAdapter;
import com.pridelix.fruit.home.model.OnItemClickLitener;
import com.pridelix.fruit.home.model.beanjson.LoginJson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class VippayActivity extends BaseActivity {
    CommonTitleBar commonTitleBar;
    TextView tvName;
    TextView tvPhone;
    RadioButton rbAlipay;
    RadioButton rbWeixin;
    RadioGroup rgPaymethod;
    TextView tvBuy;
    RecyclerView recyclerView;
    /**
     * WeChat API handle, created and registered in initData; WeixinpayTask sends its pay request
     * through it from a background thread.
     */
    private IWXAPI mIwxapi;

    VipDurationAdapter adapter;
    /**
     * Durations from the last successful response, in adapter order, so an item click position
     * indexes straight into this list.
     */
    List<VipDurationJson.DataBean> list;
    /**
     * Id of the selected duration; it stays 0 until getdata's response sets it to the first
     * entry's id.
     */
    long vipCategoryId = 0;
    /**
     * 1 selects Alipay and any other value (set to 2) selects WeChat Pay; it starts at 1, so
     * Alipay applies until the radio group reports a change.
     */
    int payChecek = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vippay;
    }
    int buyTime = 1;
    @Override
    public void initData() {
        // The app id is registered with the handle here so that later sendReq calls from
        // WeixinpayTask go out under it.
        mIwxapi = WXAPIFactory.createWXAPI(VippayActivity.this, null);
        mIwxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void initView() {
        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LoginJson loginData = UserConfig2.getLoginData();

        String userNm = loginData.getData().getUserInfo().getUsNm();
        String nickNm = loginData.getData().getUserInfo().getNkNm();
        String mob = loginData.getData().getUserInfo().getMob();
        // The nickname wins; a null or empty one falls back to the user name.
        if (nickNm != null && !"".equals(nickNm)) {
            tvName.setText(nickNm);
        } else {
            tvName.setText(userNm);
        }
        tvPhone.setText(mob);
        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View view) {
                finish();
            }
        });
        rgPaymethod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_alipay, in practice rb_weixin, switches to WeChat
                // Pay.
                if (checkedId == R.id.rb_alipay) {
                    payChecek = 1;
                } else {
                    payChecek = 2;
                }
            }
        });
        list = new ArrayList<>();
        // Vertical scrolling is turned off here and nested scrolling below, so the list never
        // scrolls on its own.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // Called after the layout manager is set, so the adapter attached in the response has a
        // layout to use.
        getdata();
    }


    /**
     * Buy-button handler attached by the view binding; it uses whatever vipCategoryId holds at
     * click time.
     */
    public void onViewClicked() {
        getPayInfo(vipCategoryId);
    }

    private void getdata() {
        HttpManager.getService()
                .vipDuration()
                .compose(RxHelper.<VipDurationJson>io_main(this, false))
                .doOnNext(new Action1<VipDurationJson>() {
                    @Override
                    public void call(VipDurationJson vipDurationJson) {

                    }
                }).subscribe(new NetCheckSubscriber<VipDurationJson>(this) {
            @Override
            public void onError(Throwable e) {
                showToast("获取会员信息失败");
                e.printStackTrace();
            }

            @Override
            public void onNext(VipDurationJson vipDurationJson) {
                // Only status 200 fills the list; any other status leaves the previous list and
                // adapter in place without a message.
                if (vipDurationJson.getStatus() == 200) {
                    Logd.d("vip列表信息：" + JsonUtil.toJson(vipDurationJson));
                    list = vipDurationJson.getData();
                    adapter = new VipDurationAdapter(list);
                    // The first entry is the default choice, so buying without touching the list
                    // pays for list.get(0).
                    vipCategoryId = list.get(0).getId();
                    adapter.setOnItemClickLitener(new OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // A click both highlights the row and moves the selected id, keeping
                            // the two in step.
                            adapter.setSelection(position);
                            vipCategoryId = list.get(position).getId();
                        }

                        @Override
                        public void onItemLongClick(View view, int position) {

                        }
                    });
                    recyclerView.setAdapter(adapter);
                }
            }
        });
    }

    /**
     * Fetches the server-built order data for the given duration id and hands it to the chosen
     * payment SDK.
     */
    private void getPayInfo(long id) {
        HttpManager.getService()
                .getAppPayInfo2(id)
                .compose(RxHelper.<PayInfoModel>io_main(this, false))
                .doOnNext(new Action1<PayInfoModel>() {
                    @Override
                    public void call(PayInfoModel payInfoModel) {

                    }
                }).subscribe(new NetCheckSubscriber<PayInfoModel>(this) {
            @Override
            public void onError(Throwable e) {
                showToast("支付异常");
                e.printStackTrace();
            }

            @Override
            public void onNext(PayInfoModel payInfoModel) {
                // payChecek is read when the response arrives, not when the request was sent, so a
                // method change during the request still takes effect.
                if (payChecek == 1) {
                    // executeOnExecutor with the thread pool runs the task in parallel rather than
                    // on AsyncTask's serial default executor.
                    new AlipayTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, payInfoModel);
                } else {
                    new WeixinpayTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, payInfoModel);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event is delivered to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread and closes this screen whenever a WeixinCloseEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WeixinCloseEvent event) {
        finish();
    }

    /**
     * Turns the server's order string into the Alipay result in the background; the result is null
     * when the model is null or the decoding throws, and onPostExecute parses it otherwise.
     */
    private class AlipayTask extends AsyncTask<PayInfoModel, Integer, String> {
        @Override
        protected String doInBackground(PayInfoModel... params) {
            PayInfoModel payInfoModel = params[0];
            if (payInfoModel != null) {
                PayTask alipay = new PayTask(VippayActivity.this);
                // 获取支付宝支付信息
                String orderInfo = payInfoModel.getData().getAliPay().getOrderInfo();
                String orderinfoDecode;
                try {
                    // The server sends the order info Base64-encoded; it is decoded to UTF-8 text
                    // before being handed to the SDK.
                    orderinfoDecode = new String(Base64.decode(orderInfo, Base64.DEFAULT), "utf-8");
                } catch (
                        UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
                LogBack.print.info("orderinfoDecode:--->" + orderinfoDecode);
                // pay blocks this worker thread until the Alipay flow ends; true asks the SDK to
                // show its own loading view.
                String result = alipay.pay(orderinfoDecode, true);
                return result;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                // 同步返回需要验证的信息
                PayResult payResult = new PayResult(result);
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                LogBack.print.info("支付宝支付：resultInfo:" + resultInfo + ",resultStatus:" + resultStatus);
                // 9000 posts three events and closes the current activity; 8000 only shows the
                // pending toast and keeps the screen open; any other status shows the failure
                // toast.
                if ("9000".equals(resultStatus)) {
                    AppContext.showToast("支付成功");
                    EventBus.getDefault().post(new PaySuccessEvent(20));
                    EventBus.getDefault().post(new GotoMyCourse());
                    EventBus.getDefault().post(new BuyCourseEvent(5));
                    // Closes the activity AppManager tracks as current instead of calling finish
                    // on this one directly.
                    AppManager.getAppManager().finishActivity();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    AppContext.showToast("支付结果确认中");
                } else {
                    AppContext.showToast("支付失败", 0, R.drawable.common_fail, Gravity.CENTER);
                }
            } else {
                // Reached when doInBackground returned null, i.e. a null model or a decoding
                // failure.
                AppContext.showToast("支付异常...");
            }
        }
    }

    /**
     * Builds a WeChat PayReq from the server's wxPay block, trimming each field, sends it and
     * closes this screen; it always returns null, so nothing is shown afterwards here.
     */
    private class WeixinpayTask extends AsyncTask<PayInfoModel, Integer, String> {
        @Override
        protected String doInBackground(PayInfoModel... params) {
            PayInfoModel payInfoModel = params[0];
            if (payInfoModel != null) {
                PayInfoModel.DataBean.WxPayBean weixinInfo = payInfoModel.getData().getWxPay();

                PayReq request = new PayReq();
                request.appId = weixinInfo.getAppId().trim();
                request.partnerId = weixinInfo.getPartnerId().trim();
                request.prepayId = weixinInfo.getPrepayId().trim();
                request.packageValue = weixinInfo.getPackageValue().trim();
                request.nonceStr = weixinInfo.getNonceStr().trim();
                request.timeStamp = weixinInfo.getTimeStamp().trim();
                request.sign = weixinInfo.getSign().trim();
                // extData is passed back unchanged in WeChat's pay response, which lets that
                // response be matched to this VIP flow.
                request.extData = "vip_pay";   // 微信支付拓展标记
                mIwxapi.sendReq(request);
                // The screen closes right after the request is sent, without waiting for WeChat's
                // reply.
                VippayActivity.this.finish();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }
}
