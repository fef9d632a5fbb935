/*
 * Connects RegActivity's eleven view fields to views found under a root view, and sends clicks on
 * tv_verify and tv_reg to onViewClicked. unbind reverses all of this. The one-argument constructor
 * searches the activity window's decor view. After unbind clears target, a second unbind call
 * throws.
 */
package com.pridelix.fruit.mine.controller.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.CleanTextInputEditText;
import com.pridelix.fruit.common.widget.CommonTitleBar;

public class RegActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private RegActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131296914;

  private View view2131296893;

  public RegActivity_ViewBinding(RegActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegActivity_ViewBinding(final RegActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", CleanTextInputEditText.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", CleanTextInputEditText.class);
    // tv_verify is fetched as a plain View and kept for listener removal, then cast to TextView
    // for the field.
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClicked'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    view2131296914 = view;
    // Both listeners call the same onViewClicked, which tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups only fill fields; no listener is attached to these views.
    target.llPsw = Utils.findRequiredViewAsType(source, R.id.ll_psw, "field 'llPsw'", LinearLayout.class);
    target.llConfirmPsw = Utils.findRequiredViewAsType(source, R.id.ll_confirmPsw, "field 'llConfirmPsw'", LinearLayout.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", CleanTextInputEditText.class);
    target.etConfirmPsw = Utils.findRequiredViewAsType(source, R.id.et_confirmPsw, "field 'etConfirmPsw'", CleanTextInputEditText.class);
    target.tvPsw = Utils.findRequiredViewAsType(source, R.id.tv_psw, "field 'tvPsw'", TextView.class);
    target.tvConfirmPsw = Utils.findRequiredViewAsType(source, R.id.tv_confirmPsw, "field 'tvConfirmPsw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reg, "field 'tvReg' and method 'onViewClicked'");
    target.tvReg = Utils.castView(view, R.id.tv_reg, "field 'tvReg'", TextView.class);
    view2131296893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind fails the check above.
    this.target = null;

    target.commonTitleBar = null;
    target.etPhone = null;
    target.etVerify = null;
    target.tvVerify = null;
    target.llPsw = null;
    target.llConfirmPsw = null;
    target.etPsw = null;
    target.etConfirmPsw = null;
    target.tvPsw = null;
    target.tvConfirmPsw = null;
    target.tvReg = null;

    // Detaching both listeners drops their captured reference to the activity.
    view2131296914.setOnClickListener(null);
    view2131296914 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
  }
}
