/*
 * Binds the views of a ModifyPswActivity2 layout into that activity's fields and sends clicks on
 * tv_reg to its onViewClicked method. The one-argument constructor searches the window's decor
 * view. The two-argument constructor does the lookups. unbind clears everything again and may run
 * only once.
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

public class ModifyPswActivity2_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null value means the bindings are already cleared.
   */
  private ModifyPswActivity2 target;

  /**
   * Kept so that unbind can detach the click listener from tv_reg.
   */
  private View view2131296893;

  public ModifyPswActivity2_ViewBinding(ModifyPswActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPswActivity2_ViewBinding(final ModifyPswActivity2 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing under source or the view
    // has another type.
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.oldpwd = Utils.findRequiredViewAsType(source, R.id.et_oldpwd, "field 'oldpwd'", CleanTextInputEditText.class);
    target.tvPsw = Utils.findRequiredViewAsType(source, R.id.tv_psw, "field 'tvPsw'", TextView.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", CleanTextInputEditText.class);
    target.llPsw = Utils.findRequiredViewAsType(source, R.id.ll_psw, "field 'llPsw'", LinearLayout.class);
    target.tvConfirmPsw = Utils.findRequiredViewAsType(source, R.id.tv_confirmPsw, "field 'tvConfirmPsw'", TextView.class);
    target.etConfirmPsw = Utils.findRequiredViewAsType(source, R.id.et_confirmPsw, "field 'etConfirmPsw'", CleanTextInputEditText.class);
    target.llConfirmPsw = Utils.findRequiredViewAsType(source, R.id.ll_confirmPsw, "field 'llConfirmPsw'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reg, "field 'tvReg' and method 'onViewClicked'");
    target.tvReg = Utils.castView(view, R.id.tv_reg, "field 'tvReg'", TextView.class);
    view2131296893 = view;
    // The debouncing listener filters out rapid repeat clicks before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPswActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind call fails the check above.
    this.target = null;

    target.commonTitleBar = null;
    target.oldpwd = null;
    target.tvPsw = null;
    target.etPsw = null;
    target.llPsw = null;
    target.tvConfirmPsw = null;
    target.etConfirmPsw = null;
    target.llConfirmPsw = null;
    target.tvReg = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
  }
}
