/*
 * Runs a book purchase screen: it loads the product by the intent's pk, parses province, city and
 * area data on a background thread for a three-level picker, validates the buyer's name, phone,
 * region and address, then asks the server for payment info and starts either an Alipay or a
 * WeChat payment. The parse thread reports back through mHandler, whose MSG_LOAD_SUCCESS sets
 * isLoaded and so unlocks the picker. The product response fills dataBean, which the buy button
 * requires. payChecek, set by the radio group, decides when the response arrives which payment
 * task runs.
 */
package com.pridelix.fruit.course.controller.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.google.gson.Gson;
import com.pridelix.fruit.AppContext;
import com.pridelix.fruit.AppManager;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.pay.PayInfoModel;
import com.pridelix.fruit.common.pay.PayResult;
import com.pridelix.fruit.common.util.BuyCourseEvent;
import com.pridelix.fruit.common.util.GetJsonDataUtil;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.log.LogBack;
import com.pridelix.fruit.common.util.log.Logd;
import com.pridelix.fruit.common.util.regex.RegexUtils;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.course.GotoMyCourse;
import com.pridelix.fruit.course.PaySuccessEvent;
import com.pridelix.fruit.course.controller.JsonBean;
import com.pridelix.fruit.home.model.AdvertiseModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import butterknife.BindView;
import butterknife.OnClick;
import rx.functions.Action1;

/**
 * 在线购书
 */

public class BuybookActivity extends BaseActivity {

    public static final String EXTRA_BUY_BOOK = "buy_book";
    // 省市区数据加载消息
    private static final int MSG_LOAD_DATA = 0x0001;
    /**
     * MSG_LOAD_SUCCESS is sent by initJsonData when its loops end, and MSG_LOAD_FAILED by
     * parseData when the JSON cannot be read; both are handled on the thread that built mHandler.
     */
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Per instance, so it becomes true only after this screen's own region data has been parsed.
     */
    private boolean isLoaded = false;
    @BindView(R.id.commonTitleBar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.iv_preview)
    ImageView ivPreview;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_amt)
    TextView tvAmt;
    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.et_addr)
    EditText etAddr;
    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.rb_weixin)
    RadioButton rbWeixin;
    @BindView(R.id.rg_paymethod)
    RadioGroup rgPaymethod;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    /**
     * 1 selects the Alipay task and 2 the WeChat task in getPayInfo; it starts at 1 and only the
     * radio group listener changes it.
     */
    int payChecek = 1;
    /**
     * Null until getAdByPk's response arrives; the buy button refuses to pay while it is null and
     * sends its getSysAdPk as the order key.
     */
    AdvertiseModel.DataBean dataBean;
    /**
     * 微信支付
     */
    private IWXAPI mIwxapi;
    /**
     * Parse worker started in initData; the MSG_LOAD_DATA branch only starts another when this is
     * still null.
     */
    private Thread thread;
    /**
     * Picker data: options1Items holds provinces, options2Items.get(p) the city names of province
     * p, and options3Items.get(p).get(c) the area names of city c, so every index matches a picker
     * column position.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Created while the activity is constructed, so it handles messages on that thread, and
     * isLoaded is written there even though the parse thread sends the message.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        Toast.makeText(BuybookActivity.this, "开始解析数据", Toast.LENGTH_SHORT).show();
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    Toast.makeText(BuybookActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                    break;
            }
            // Returning false leaves the message to Handler's own handleMessage as well, which
            // does nothing here.
            return false;
        }
    });

    @Override
    public void initData() {
        // The client is created without an app id and receives one through registerApp, which has
        // to happen before WeixinpayTask calls sendReq.
        mIwxapi = WXAPIFactory.createWXAPI(this, null);
        mIwxapi.registerApp("YOUR_WECHAT_APP_ID");
        // Parsing runs off the calling thread because initJsonData reads and converts the whole
        // file; the picker stays locked until it reports success.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                initJsonData();
            }
        });
        thread.start();
        // A missing pk extra yields 0, which is still sent to the server.
        getAdByPk(getIntent().getLongExtra("pk", 0));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buybook;
    }

    @Override
    public void initView() {
        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View view) {
                finish();
            }
        });
        // Any checked id other than rb_alipay maps to 2.
        rgPaymethod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_alipay) {
                    payChecek = 1;
                } else {
                    payChecek = 2;
                }
            }
        });
    }

    /**
     * 获取支付信息
     */
    private void getPayInfo(long adPk, String custBookName, String custTel, String custAddr) {
        // The request carries the ad key and the buyer details but not the payment method; the
        // response is routed to a task by payChecek's value at the time it arrives.
        HttpManager.getService().getAppBookPayInfo(adPk, custBookName, custTel, custAddr).
                compose(RxHelper.io_main(this, false)).doOnNext(new Action1<PayInfoModel>() {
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
                if (payChecek == 1) {
                    // Both tasks run on the shared pool executor, so the blocking Alipay call and
                    // the WeChat request building stay off the UI thread.
                    new AlipayTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, payInfoModel);
                } else {
                    new WeixinpayTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, payInfoModel);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_arrow, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow:
                // The option lists are filled on the parse thread, so the picker may open only
                // once isLoaded is set.
                if (isLoaded) {
                    showPickerView();
                } else {
                    Toast.makeText(this, "请等待省市区数据加载完成", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_buy:
                // Checks run in order and stop at the first failure, each with its own toast; for
                // example a filled name with phone 12345 shows only the phone message.
                String userName = etUser.getText().toString();
                String userPhone = etPhone.getText().toString();
                String small = tvRegion.getText().toString();
                String addr = etAddr.getText().toString();
                // The picker's region text is prefixed to the typed address with no separator, so
                // region AB plus 1 Road gives AB1 Road.
                String custAddr = small + addr;
                if (userName == null || "".equals(userName)) {
                    Toast.makeText(this, "请输入联系人", Toast.LENGTH_SHORT).show();
                } else if (!RegexUtils.isChinaPhoneLegal(userPhone)) {
                    Toast.makeText(this, "请输入正确手机号码", Toast.LENGTH_SHORT).show();
                } else if (small == null || "".equals(small)) {
                    Toast.makeText(this, "请选择区域", Toast.LENGTH_SHORT).show();
                } else if (custAddr == null || "".equals(addr)) {
                    Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
                } else if (dataBean == null) {
                    Toast.makeText(this, "请等待商品信息加载完成", Toast.LENGTH_SHORT).show();
                } else {
                    getPayInfo(dataBean.getSysAdPk(), userName, userPhone, custAddr);
                }
                break;
        }
    }

    /**
     * 获取信息
     */
    private void getAdByPk(Long pk) {

        // The response fills the preview, name and price and stores dataBean; an error shows the
        // exception message as a toast.
        HttpManager.getService().getAdvertiseByPk(pk).compose(RxHelper.io_main(this, false)).subscribe(new NetCheckSubscriber<AdvertiseModel>(this) {
            @Override
            public void onError(Throwable e) {
                showToast(e.getMessage());
            }

            @Override
            public void onNext(AdvertiseModel advertiseBookModel) {
                Logd.d("广告详情：" + JsonUtil.toJson(advertiseBookModel));
                // Storing dataBean here is what lets the buy button proceed.
                dataBean = advertiseBookModel.getData();
                Glide.with(BuybookActivity.this).load(dataBean.getSrcUrl()).into(ivPreview);
                tvName.setText(dataBean.getGoodName());
                // Shows the amount followed by 元.
                tvAmt.setText(dataBean.getGoodAmt() + "元");
            }
        });
    }

    /**
     * Runs on the parse thread: reads province.json, converts it to JsonBeans, and builds the two
     * nested lists province by province before signalling MSG_LOAD_SUCCESS.
     */
    private void initJsonData() {//解析数据

        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String JsonData = getJsonDataUtil.getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // Each province adds exactly one entry to options2Items and one to options3Items, which
        // keeps the three lists aligned; a province with cities X and Y whose areas are [a, b] and
        // [c] yields [X, Y] and [[a, b], [c]].
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                // Areas are copied into a new list rather than keeping JsonBean's own list.
                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        // Sent once the loops finish, whatever parseData returned, including an empty list.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Parses the text as a JSON array and converts each element with Gson; on any exception it
     * sends MSG_LOAD_FAILED and returns the elements converted before the failure, so the result
     * is never null.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for an element that is not an object, and toString
                // then throws, which the catch below handles.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    private void showPickerView() {// 弹出选择器

        // The listener joins the three selected levels without separators, using an empty string
        // for any level whose list is empty; positions 0, 1, 0 give province 0's name, then its
        // city 1, then that city's first area.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = (options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "")
                        + (options2Items.size() > 0 &&
                        options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(option2) : "")
                        + (options2Items.size() > 0 && options3Items.get(options1).size() > 0 &&
                        options3Items.get(options1).get(option2).size() > 0 ?
                        options3Items.get(options1).get(option2).get(options3) : "");
                tvRegion.setText(tx);
            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20).build();
        // The picker looks up the second and third levels by the selected positions, so it depends
        // on the index alignment built in initJsonData.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    private class AlipayTask extends AsyncTask<PayInfoModel, Integer, String> {//支付宝支付异步

        @Override
        protected String doInBackground(PayInfoModel... payInfoModels) {
            // Only the first argument is used; a null model returns null, which leads to the 支付异常
            // toast.
            PayInfoModel payInfoModel = payInfoModels[0];
            String decodeOrderInfo = null;
            if (payInfoModel != null) {
                // PayTask.pay blocks until the Alipay flow finishes, which is why it runs in
                // doInBackground.
                PayTask alipay = new PayTask(BuybookActivity.this);
                String orderinfo = payInfoModel.getData().getAliPay().getOrderInfo();
                try {
                    // The server's order info arrives Base64 encoded and is decoded to UTF-8 text
                    // before it goes to the SDK.
                    byte[] encode = Base64.decode(orderinfo, Base64.DEFAULT);
                    decodeOrderInfo = new String(encode, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    // A null result makes onPostExecute show the generic error toast.
                    return null;
                }
                LogBack.print.info("orderinfoDecode:--->" + decodeOrderInfo);
                // The true argument asks the SDK to show its loading indicator.
                String result = alipay.pay(decodeOrderInfo, true);
                return result;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s != null) {
                // PayResult splits the SDK's result string; only resultStatus decides the branch
                // below.
                PayResult payResult = new PayResult(s);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                LogBack.print.info("支付宝支付：resultInfo:" + resultInfo + "," + "resultStatus:" + resultStatus);
                // Status 9000 is handled as success, 8000 as awaiting confirmation, and anything
                // else as failure.
                if (TextUtils.equals(resultStatus, "9000")) {
                    AppContext.showToast("支付成功");
                    // Success posts PaySuccessEvent, GotoMyCourse and BuyCourseEvent on EventBus
                    // before AppManager finishes an activity.
                    EventBus.getDefault().post(new PaySuccessEvent(20));
                    EventBus.getDefault().post(new GotoMyCourse());
                    EventBus.getDefault().post(new BuyCourseEvent(5));
                    AppManager.getAppManager().finishActivity();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    AppContext.showToast("支付结果确认中");
                } else {
                    AppContext.showToast("支付失败",Toast.LENGTH_SHORT,R.drawable.common_fail,Gravity.CENTER);
                }
            } else {
                AppContext.showToast("支付异常...");
            }
        }
    }

    private class WeixinpayTask extends AsyncTask<PayInfoModel, Integer, String> {// 微信支付异步
        @Override
        protected String doInBackground(PayInfoModel... payInfoModels) {
            // Only the first model is used; a null one sends no request.
            PayInfoModel payInfoModel = payInfoModels[0];
            if (payInfoModel != null) {
                PayInfoModel.DataBean.WxPayBean wxPay = payInfoModel.getData().getWxPay();
                PayReq request = new PayReq();
                // Each server field is trimmed before it goes into the PayReq, so a null field
                // throws here.
                request.appId = wxPay.getAppId().trim();
                request.partnerId = wxPay.getPartnerId().trim();
                request.prepayId = wxPay.getPrepayId().trim();
                request.packageValue = wxPay.getPackageValue().trim();
                request.nonceStr = wxPay.getNonceStr().trim();
                request.timeStamp = wxPay.getTimeStamp().trim();
                request.sign = wxPay.getSign().trim();
                // extData is fixed to vip_pay for every request from this screen.
                request.extData = "vip_pay";
                // sendReq only hands the request to WeChat; this task reads no payment outcome and
                // returns null.
                mIwxapi.sendReq(request);
                // The screen finishes right after sending, without waiting for a result.
                finish();
                return null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }
}
