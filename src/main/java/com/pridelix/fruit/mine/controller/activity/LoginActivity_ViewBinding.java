/*
 * Wires LoginActivity to its layout. The two-argument constructor finds each required view under
 * source and assigns it to the activity's field. For seven clickable views it also installs a
 * debouncing listener that forwards to onViewClicked, which then switches on the clicked view's
 * id. Those seven views are kept in this object's own fields so unbind can detach their listeners;
 * unbind then nulls every activity field and may run only once.
 */
package com.pridelix.fruit.mine.controller.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.CleanTextInputEditText;
import com.pridelix.fruit.common.widget.CommonTitleBar;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings have already been released.
   */
  private LoginActivity target;

  /**
   * Each of these seven fields holds a view that received a click listener, and is kept only so
   * unbind can remove that listener.
   */
  private View view2131296865;

  private View view2131296852;

  private View view2131296918;

  private View view2131296890;

  private View view2131296334;

  private View view2131296321;

  private View view2131296810;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the activity's decor view as the root, so every id below has to exist somewhere in the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.etAcount = Utils.findRequiredViewAsType(source, R.id.et_acount, "field 'etAcount'", CleanTextInputEditText.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", CleanTextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131296865 = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous one has been
    // handled, so a quick double tap does not send two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetPsw, "field 'tvForgetPsw' and method 'onViewClicked'");
    target.tvForgetPsw = Utils.castView(view, R.id.tv_forgetPsw, "field 'tvForgetPsw'", TextView.class);
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin' and method 'onViewClicked'");
    target.tvWeixin = Utils.castView(view, R.id.tv_weixin, "field 'tvWeixin'", LinearLayout.class);
    view2131296918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onViewClicked'");
    target.tvQq = Utils.castView(view, R.id.tv_qq, "field 'tvQq'", LinearLayout.class);
    view2131296890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The checkbox gets no click listener here; LoginActivity attaches its own change listener in
    // initView.
    target.cbAg = Utils.findRequiredViewAsType(source, R.id.cb_ag, "field 'cbAg'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_verify_login, "field 'btnVerifyLogin' and method 'onViewClicked'");
    target.btnVerifyLogin = Utils.castView(view, R.id.btn_verify_login, "field 'btnVerifyLogin'", TextView.class);
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_company_login, "field 'btnCompanyLogin' and method 'onViewClicked'");
    target.btnCompanyLogin = Utils.castView(view, R.id.btn_company_login, "field 'btnCompanyLogin'", LinearLayout.class);
    view2131296321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    view2131296810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call fails immediately instead of quietly clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.etAcount = null;
    target.etPsw = null;
    target.tvLogin = null;
    target.tvForgetPsw = null;
    target.tvWeixin = null;
    target.tvQq = null;
    target.cbAg = null;
    target.btnVerifyLogin = null;
    target.btnCompanyLogin = null;
    target.tvAgree = null;

    // Detaching each listener drops its reference to target, so a view held elsewhere cannot keep
    // the activity alive.
    view2131296865.setOnClickListener(null);
    view2131296865 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
    view2131296918.setOnClickListener(null);
    view2131296918 = null;
    view2131296890.setOnClickListener(null);
    view2131296890 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
  }
}
