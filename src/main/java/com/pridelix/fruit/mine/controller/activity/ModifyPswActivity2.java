/*
 * Changes the signed-in user's password. The submit button checks the old, new and confirmation
 * fields in turn, and only when every check passes does it send the old and new passwords to
 * updPsw. A response shows the server's message and closes the screen, while an error shows a
 * fixed failure toast.
 */
package com.pridelix.fruit.mine.controller.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.base.model.Result;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.widget.CleanTextInputEditText;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.orhanobut.logger.Logger;

/**
 * 修改密码
 */
public class ModifyPswActivity2 extends BaseActivity {
  @BindView(R.id.common_title_bar)
  CommonTitleBar commonTitleBar;
  @BindView(R.id.et_psw)
  CleanTextInputEditText etPsw;
  @BindView(R.id.tv_psw)
  TextView tvPsw;
  @BindView(R.id.ll_psw)
  LinearLayout llPsw;
  @BindView(R.id.et_confirmPsw)
  CleanTextInputEditText etConfirmPsw;
  @BindView(R.id.tv_confirmPsw)
  TextView tvConfirmPsw;
  @BindView(R.id.ll_confirmPsw)
  LinearLayout llConfirmPsw;
  @BindView(R.id.tv_reg)
  TextView tvReg;
  @BindView(R.id.et_oldpwd)
  CleanTextInputEditText oldpwd;

  @Override
  public int getLayoutId() {
    return R.layout.activity_modifypsw2;
  }

  @Override
  public void initData() {

  }

  @Override
  public void initView() {
    commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
      @Override
      public void onClickTitleLeft(View buttonView) {
        //返回关闭
        finish();
      }
    });
  }

  /**
   * The annotation binds only tv_reg, and the id check below repeats that guard.
   */
  @OnClick(R.id.tv_reg)
  public void onViewClicked(View view) {
    // The checks stop at the first failure, in the order old, new, confirmation, then match; for
    // example, a new password "abc" with confirmation "abd" gets the mismatch toast and no request
    // is sent.
    if (view.getId() == R.id.tv_reg) {
      //修改密码 - 提交至服务器端
      if (null == oldpwd.getText().toString() || "".equals(oldpwd.getText().toString())) {
        showToast("请输入原密码");
      } else if (null == etPsw.getText().toString() || "".equals(etPsw.getText().toString())) {
        showToast("密码为空");
      } else if (null == etConfirmPsw.getText().toString() || "".equals(etConfirmPsw.getText().toString())) {
        showToast("确认密码为空");
      } else if (!etPsw.getText().toString().equals(etConfirmPsw.getText().toString())) {
        showToast("两次密码不同！");
      } else {
        // Only the old and new passwords are sent; the confirmation field is used only for the
        // local comparison.
        HttpManager.getService().updPsw(oldpwd.getText().toString(), etPsw.getText().toString())
                .compose(RxHelper.io_main(this, true))
                .subscribe(new NetCheckSubscriber<Result>(this) {
                  @Override
                  public void onError(final Throwable e) {
                    Logger.e(e, e.getMessage());
                    // An error keeps the screen open with the entered values, so the user can try
                    // again.
                    showToast("修改失败");
                  }

                  @Override
                  public void onNext(Result json) {
                    //提示返回信息并关闭
                    ModifyPswActivity2.this.showToast(json.getMsg());
                    // The screen closes after any delivered response, whatever it reports, with
                    // the server's message as the only feedback.
                    finish();
                  }
                });
      }
    }
  }
}
