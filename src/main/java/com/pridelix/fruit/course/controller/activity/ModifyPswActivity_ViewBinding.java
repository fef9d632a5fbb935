/*
 * Binds the views of a ModifyPswActivity layout to that activity's fields and routes clicks on two
 * text views to its onViewClicked handler. The constructor looks up each view by resource id
 * through ButterKnife's Utils, which throws if a required view is missing or has the wrong type.
 * The two clickable views are also kept in this object's own fields. That lets unbind still reach
 * them to detach their listeners after it has nulled every field on the activity.
 */
package com.pridelix.fruit.course.controller.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.CleanTextInputEditText;
import com.pridelix.fruit.common.widget.CommonTitleBar;

public class ModifyPswActivity_ViewBinding implements Unbinder {
  private ModifyPswActivity target;

  /**
   * Held apart from target.tvVerify so that unbind can still remove this view's click listener
   * after the target fields are cleared.
   */
  private View tvVerifyView;
  private View tvRegView;

  public ModifyPswActivity_ViewBinding(ModifyPswActivity target) {
    // Searches from the window's decor view, so each required id must appear somewhere in the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPswActivity_ViewBinding(final ModifyPswActivity target, View source) {
    this.target = target;

    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar,
        "field 'commonTitleBar'", CommonTitleBar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'",
        CleanTextInputEditText.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'",
        CleanTextInputEditText.class);
    View view;
    // Lookup and cast are separate steps here because the same view also receives a listener; the
    // description names both the field and the method so a lookup failure reports both.
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClicked'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    tvVerifyView = view;
    // ButterKnife's debouncing listener suppresses repeated clicks that arrive in quick
    // succession, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // tvVerify and tvReg share this one handler, so onViewClicked has to tell them apart by
        // the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvPsw = Utils.findRequiredViewAsType(source, R.id.tv_psw, "field 'tvPsw'", TextView.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'",
        CleanTextInputEditText.class);
    target.llPsw = Utils.findRequiredViewAsType(source, R.id.ll_psw, "field 'llPsw'",
        LinearLayout.class);
    target.tvConfirmPsw = Utils.findRequiredViewAsType(source, R.id.tv_confirmPsw, "field 'tvConfirmPsw'", TextView.class);
    target.etConfirmPsw = Utils.findRequiredViewAsType(source, R.id.et_confirmPsw, "field 'etConfirmPsw'",
        CleanTextInputEditText.class);
    target.llConfirmPsw = Utils.findRequiredViewAsType(source, R.id.ll_confirmPsw, "field 'llConfirmPsw'",
        LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reg, "field 'tvReg' and method 'onViewClicked'");
    target.tvReg = Utils.castView(view, R.id.tv_reg, "field 'tvReg'", TextView.class);
    tvRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPswActivity target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.etPhone = null;
    target.etVerify = null;
    target.tvVerify = null;
    target.tvPsw = null;
    target.etPsw = null;
    target.llPsw = null;
    target.tvConfirmPsw = null;
    target.etConfirmPsw = null;
    target.llConfirmPsw = null;
    target.tvReg = null;

    // Removing the listeners drops the anonymous classes that capture the final target, so the
    // views no longer reference the activity.
    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;
    tvRegView.setOnClickListener(null);
    tvRegView = null;
  }
}
