/*
 * Controls the send-code flow for a phone input and a button. A valid number triggers a request
 * with the button disabled. A reply shows the server message and starts a 60-second countdown on
 * the button, and an error re-enables the button. destroy stops the timer and the request.
 */
package com.pridelix.fruit.mine.controller.service;

import android.os.CountDownTimer;
import android.widget.TextView;
import android.widget.Toast;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.base.model.Result;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.regex.RegexUtils;
import com.pridelix.fruit.common.widget.CleanTextInputEditText;
import com.orhanobut.logger.Logger;

import rx.Subscription;

public class VerifyCodeManager {

    private BaseActivity context;
    private CleanTextInputEditText inputEditText;
    private TextView button;
    private Subscription sendCodeSubscribe;

    public VerifyCodeManager(BaseActivity context, CleanTextInputEditText inputEditText, TextView button) {
        this.context = context;
        this.inputEditText = inputEditText;
        this.button = button;
    }

    /**
     * 获取验证码
     */
    public void getVerifyCode() {
        String phone = inputEditText.getText().toString().trim();
        // The trimmed number must pass the China phone check; otherwise a toast appears and the
        // button stays enabled with no request sent.
        if (!RegexUtils.isChinaPhoneLegal(phone)) {
            Toast.makeText(context, "请输入正确的手机号哦！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The button is disabled before the request so repeated taps cannot send duplicate codes.
        button.setEnabled(false);

        sendCodeSubscribe=HttpManager.getService().sendCode(phone)
                .compose(RxHelper.<Result>io_main(context,false))
                .subscribe(new NetCheckSubscriber<Result>(context){
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e,e.getMessage());
                        showToast("发送失败："+e.getMessage());
                        // The button is re-enabled on failure so the user can retry, and the
                        // request is unsubscribed.
                        button.setEnabled(true);
                        RxHelper.unsubsribe(sendCodeSubscribe);
                    }

                    @Override
                    public void onNext(Result result) {
                        // Any reply, whatever its content, shows the server message and starts the
                        // countdown.
                        showToast(result.getMsg());
                        startCountDown();
                    }
                });

    }

    public void startCountDown(){
        button.setEnabled(false);
        button.setTextColor(context.getResources().getColor(R.color.white));
        button.setBackgroundColor(context.getResources().getColor(R.color.common_gray_btn_color));

        countTimer.start();
    }

    /**
     * Runs 60,000 ms, ticking every 1,000 ms; integer division shows whole seconds, e.g. 59,950 ms
     * left displays "59秒后可重发".
     */
    private CountDownTimer countTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            button.setText(millisUntilFinished / 1000 + "秒后可重发");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button gets the main colour back, is enabled again and
            // offers a resend.
            button.setBackgroundColor(context.getResources().getColor(R.color.common_main_color));
            button.setTextColor(context.getResources().getColor(R.color.white));
            button.setEnabled(true);
            button.setText("重新获取");
        }
    };

    /**
     * Cancels the timer so it stops updating the button, and ends any pending request; call it
     * when the screen goes away.
     */
    public void destroy() {
        countTimer.cancel();
        RxHelper.unsubsribe(sendCodeSubscribe);
    }

    private void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
