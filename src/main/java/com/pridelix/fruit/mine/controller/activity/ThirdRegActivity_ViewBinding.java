/*
 * Connects ThirdRegActivity's view fields to the layout and sends taps on the code and register
 * buttons to its onViewClicked. The one-argument constructor searches the window's decor view.
 * Each lookup throws an exception naming the field when the id is absent or the view has another
 * type. unbind clears the fields and both listeners, and it may be called only once.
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

public class ThirdRegActivity_ViewBinding implements Unbinder {
  private ThirdRegActivity target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View tvVerifyView;
  private View tvRegView;

  public ThirdRegActivity_ViewBinding(ThirdRegActivity target) {
    // Uses the activity's whole window as the search root, so the layout must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ThirdRegActivity_ViewBinding(final ThirdRegActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", CleanTextInputEditText.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", CleanTextInputEditText.class);
    // Fetched as a plain View first, so the same object serves for the field, the listener and the
    // reference unbind needs.
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClicked'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    tvVerifyView = view;
    // The debouncing listener drops taps that arrive before it is re-enabled after the previous
    // one, so a fast double tap does not request the code twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPsw = Utils.findRequiredViewAsType(source, R.id.tv_psw, "field 'tvPsw'", TextView.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", CleanTextInputEditText.class);
    target.llPsw = Utils.findRequiredViewAsType(source, R.id.ll_psw, "field 'llPsw'", LinearLayout.class);
    target.tvConfirmPsw = Utils.findRequiredViewAsType(source, R.id.tv_confirmPsw, "field 'tvConfirmPsw'", TextView.class);
    target.etConfirmPsw = Utils.findRequiredViewAsType(source, R.id.et_confirmPsw, "field 'etConfirmPsw'", CleanTextInputEditText.class);
    target.llConfirmPsw = Utils.findRequiredViewAsType(source, R.id.ll_confirmPsw, "field 'llConfirmPsw'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reg, "field 'tvReg' and method 'onViewClicked'");
    target.tvReg = Utils.castView(view, R.id.tv_reg, "field 'tvReg'", TextView.class);
    tvRegView = view;
    // Register taps go to the same handler, which picks its branch by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ThirdRegActivity target = this.target;
    // A second call throws, because target was set to null by the first.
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

    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;
    tvRegView.setOnClickListener(null);
    tvRegView = null;
  }
}
