/*
 * ButterKnife view binding for CompanyLoginActivity: the constructor looks up each required view
 * by id, assigns it to the activity's field and routes clicks on the three buttons to myOnClick
 * through debouncing listeners. unbind clears those fields and listeners, and a second call
 * throws.
 */
package com.pridelix.fruit.mine.controller.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.CleanTextInputEditText;
import com.pridelix.fruit.common.widget.CommonTitleBar;

public class CompanyLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CompanyLoginActivity target;

  /**
   * Each clicked view is kept here so unbind can detach its listener later.
   */
  private View view2131296326;

  private View view2131296329;

  private View view2131296324;

  /**
   * Uses the window's decor view as the root to search, so views anywhere in the activity's layout
   * are found.
   */
  public CompanyLoginActivity_ViewBinding(CompanyLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyLoginActivity_ViewBinding(final CompanyLoginActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.etAcount = Utils.findRequiredViewAsType(source, R.id.et_acount, "field 'etAcount'", CleanTextInputEditText.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", CleanTextInputEditText.class);
    // A required view that is missing makes binding fail, naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'myOnClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    view2131296326 = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap does
    // not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_person_login, "field 'btnPersonLogin' and method 'myOnClick'");
    target.btnPersonLogin = Utils.castView(view, R.id.btn_person_login, "field 'btnPersonLogin'", TextView.class);
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forgetPsw, "field 'btnForgetPsw' and method 'myOnClick'");
    target.btnForgetPsw = Utils.castView(view, R.id.btn_forgetPsw, "field 'btnForgetPsw'", TextView.class);
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myOnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.etAcount = null;
    target.etPsw = null;
    target.btnLogin = null;
    target.btnPersonLogin = null;
    target.btnForgetPsw = null;

    // Detaching the listeners drops the views' references to the activity after unbinding.
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
  }
}
