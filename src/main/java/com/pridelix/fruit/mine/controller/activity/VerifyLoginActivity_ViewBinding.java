/*
 * Connects VerifyLoginActivity's view fields to its layout and sends taps on four views to
 * myOnClick: the two input fields and the two buttons. Each lookup throws with the quoted field
 * name when the id is missing or the view has the wrong type. unbind nulls the fields, removes
 * each listener and can run only once.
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

public class VerifyLoginActivity_ViewBinding implements Unbinder {
  private VerifyLoginActivity target;

  /**
   * References to the clickable views, kept so unbind can detach their listeners after the
   * target's fields are cleared.
   */
  private View etPhoneView;
  private View etVerifyView;
  private View btnVerifyView;
  private View btnConfirmView;

  public VerifyLoginActivity_ViewBinding(VerifyLoginActivity target) {
    // Searches the whole window, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyLoginActivity_ViewBinding(final VerifyLoginActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    // The phone and code fields get click listeners too; myOnClick ignores those ids, so these
    // taps have no effect.
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'myOnClick'");
    target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", CleanTextInputEditText.class);
    etPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_verify, "field 'etVerify' and method 'myOnClick'");
    target.etVerify = Utils.castView(view, R.id.et_verify, "field 'etVerify'", CleanTextInputEditText.class);
    etVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'btnVerify' and method 'myOnClick'");
    target.btnVerify = Utils.castView(view, R.id.btn_verify, "field 'btnVerify'", TextView.class);
    btnVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'myOnClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    btnConfirmView = view;
    // Confirm taps are debounced, so a tap that arrives before the listener is re-enabled is
    // dropped instead of starting a second login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myOnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyLoginActivity target = this.target;
    // Guards against a second unbind, since target is set to null just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.etPhone = null;
    target.etVerify = null;
    target.btnVerify = null;
    target.btnConfirm = null;

    etPhoneView.setOnClickListener(null);
    etPhoneView = null;
    etVerifyView.setOnClickListener(null);
    etVerifyView = null;
    btnVerifyView.setOnClickListener(null);
    btnVerifyView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
