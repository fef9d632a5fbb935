/*
 * Signs the user up for an online activity. initData parses the activity from the "extra_name_act"
 * JSON extra and closes the screen if nothing comes back. initView wires the back button, a phone
 * check on focus change, and a Handler that hides the success popup. A tap on the confirm view
 * goes to onViewClicked, which validates name and phone, fills an ActApplyBean from the parsed
 * activity and the inputs, and posts it as JSON. On success a popup is shown and a delayed message
 * to the Handler hides it, while onDestroy drops any pending message and open popup.
 */
package com.pridelix.fruit.home.controller.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.base.model.Result;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.widget.CleanTextInputEditText;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.home.model.extra.ExtraAct;
import com.orhanobut.logger.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * description：报名界面
 */
public class ApplyJoinActivity extends BaseActivity {

    /**
     * The four view fields are package-private so ApplyJoinActivity_ViewBinding can assign them,
     * and they are set back to null on unbind.
     */
    CommonTitleBar commonTitleBar;
    CleanTextInputEditText etPhone;
    CleanTextInputEditText etName;
    TextView tvConfirm;
    /**
     * Created in initView. It is the only receiver of the delayed message that hides popupWindow.
     */
    private Handler handler;
    /**
     * A new popup replaces this one on each successful sign-up, so only the latest is reachable
     * for dismissal.
     */
    private PopupWindow popupWindow;
    /**
     * onViewClicked dereferences this, so initData must have set it before the confirm view can be
     * used.
     */
    private ExtraAct extraAct;

    @Override
    public void initData() {
        // When fromJson gives back null, the check below shows a toast and closes the screen
        // instead of continuing with no activity.
        extraAct = JsonUtil.fromJson(getIntent().getStringExtra("extra_name_act"), ExtraAct.class);
        if (extraAct == null) {
            showToast("数据异常");
            finish();
        }
    }

    @Override
    public void initView() {

        // Returning false lets the plain Handler's own handleMessage run as well, and that method
        // does nothing here.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // Message 1 is the one sent with a two second delay after a successful
                    // sign-up.
                    case 1:
                        if (popupWindow != null) {
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View view) {
                finish();
            }
        });
        //设置焦点改变的监听
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The check runs on both focus gain and focus loss, and only for exactly 11
                // characters, so shorter or longer input draws no warning here.
                String phone = etPhone.getText().toString();
                if (phone.length() == 11) {
                    // For example, 13812345678 matches. 12812345678 does not, because the digit
                    // after the leading 1 must be 3 to 9.
                    Pattern p = Pattern.compile("^1[3-9]\\d{9}$");
                    Matcher m = p.matcher(phone);
                    if (!m.find()) {
                        showToast("请输入正确的手机号");
                    }

                }

            }
        });
    }

    /**
     * The request body for the sign-up call, serialized with JsonUtil.toJson. onViewClicked fills
     * everything except brand, and onlineActPk stays 0 until it is set.
     */
    class ActApplyBean {

        /**
         * brand : 品牌
         * onlineActPk : 1
         * onlineActNm : 活动名称
         */

        private String brand;
        private long onlineActPk;
        private String onlineActNm;
        private String persMob;
        private String persNm;

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public long getOnlineActPk() {
            return onlineActPk;
        }

        public void setOnlineActPk(long onlineActPk) {
            this.onlineActPk = onlineActPk;
        }

        public String getOnlineActNm() {
            return onlineActNm;
        }

        public void setOnlineActNm(String onlineActNm) {
            this.onlineActNm = onlineActNm;
        }

        public String getPersMob() {
            return persMob;
        }

        public void setPersMob(String persMob) {
            this.persMob = persMob;
        }

        public String getPersNm() {
            return persNm;
        }

        public void setPersNm(String persNm) {
            this.persNm = persNm;
        }
    }

    /**
     * The view parameter is final because the subscriber below uses it later as the anchor for the
     * success popup.
     */
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                //验证输入的内容是否正确
                //手机号是否输入正确

                if (!TextUtils.isEmpty(etName.getText().toString()) &&
                        !TextUtils.isEmpty(etPhone.getText().toString())) {

                    String phone = etPhone.getText().toString();
                    // As on focus change, the pattern only applies at length 11. A number of any
                    // other length skips the check and is submitted as typed.
                    if (phone.length() == 11) {
                        Pattern p = Pattern.compile("^1[3-9]\\d{9}$");
                        Matcher m = p.matcher(phone);
                        boolean b = m.find();
                        if (!b) {
                            showToast("请输入正确的手机号");
                            return;
                        }
                    }
                    ActApplyBean actApplyBean = new ActApplyBean();
                    actApplyBean.setOnlineActPk(extraAct.getOnlineActPk());
                    actApplyBean.setOnlineActNm(extraAct.getNm());
                    actApplyBean.setPersMob(etPhone.getText().toString());
                    actApplyBean.setPersNm(etName.getText().toString());


                    // The bean is sent as a UTF-8 JSON body to actEdit.
                    RequestBody body = RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"),
                            JsonUtil.toJson(actApplyBean));
                    // Failures are logged and the user is shown a toast when the request errors.
                    HttpManager.getService().actEdit(body)
                            .compose(RxHelper.<Result>io_main(this, false))
                            .subscribe(new NetCheckSubscriber<Result>(this) {
                                @Override
                                public void onError(Throwable e) {
                                    Logger.e(e, e.getMessage());
                                    showToast("报名失败，请稍后重试");
                                }

                                @Override
                                public void onNext(Result result) {

                                    // A message text of exactly "{0}" is treated as an
                                    // already-registered answer. Any other message counts as
                                    // success and shows the popup.
                                    if (result.getMsg().toString().equals("{0}")) {
                                        showToast("请勿重复报名");
                                    } else {
                                        // The layout is inflated with no parent, and the popup
                                        // wraps its content. The final true makes the popup
                                        // focusable.
                                        View viewDialog = LayoutInflater.from(ApplyJoinActivity.this).inflate(R.layout.costom_dialog01, null, false);

                                        popupWindow = new PopupWindow(viewDialog, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                                        popupWindow.showAtLocation(view, Gravity.CENTER_VERTICAL, 0, 0);
                                        // 2秒后自动隐藏
                                        handler.sendEmptyMessageDelayed(1, 2000);
                                    }


                                }
                            });

                } else {
                    showToast("联系电话,姓名必填！");
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending message, so the delayed hide cannot run after the
        // screen is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // The popup is dismissed before super.onDestroy so it is not left attached to a window
        // that is being torn down.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_applyjoin;
    }
}
