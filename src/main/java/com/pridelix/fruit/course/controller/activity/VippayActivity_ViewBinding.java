/*
 * Binds VippayActivity's view fields to the views in its layout by id and sends buy-button clicks
 * to onViewClicked. The one-argument constructor binds against the activity window's decor view.
 * The two-argument constructor does the lookups, each failing if a view is missing or of the wrong
 * type. unbind clears every field and the button's listener and may run only once.
 */
package com.pridelix.fruit.course.controller.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.CommonTitleBar;

public class VippayActivity_ViewBinding implements Unbinder {
  private VippayActivity target;

  private View view2131296818;

  public VippayActivity_ViewBinding(VippayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VippayActivity_ViewBinding(final VippayActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.rbWeixin = Utils.findRequiredViewAsType(source, R.id.rb_weixin, "field 'rbWeixin'", RadioButton.class);
    target.rgPaymethod = Utils.findRequiredViewAsType(source, R.id.rg_paymethod, "field 'rgPaymethod'", RadioGroup.class);
    // The buy button is found once, kept in a field so unbind can detach its listener, and cast
    // separately for tvBuy.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    view2131296818 = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a quick
    // double tap sends one pay-info request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VippayActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing anything
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.rbAlipay = null;
    target.rbWeixin = null;
    target.rgPaymethod = null;
    target.tvBuy = null;
    target.recyclerView = null;

    view2131296818.setOnClickListener(null);
    view2131296818 = null;
  }
}
