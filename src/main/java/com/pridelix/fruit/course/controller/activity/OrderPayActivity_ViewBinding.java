/*
 * Connects OrderPayActivity's title bar, both payment radio buttons and their radio group to the
 * activity's fields, and sends clicks on the buy button to onViewClicked. The buy view is kept
 * here so unbind can remove its listener.
 */
package com.pridelix.fruit.course.controller.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.CommonTitleBar;

public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  /**
   * Held only so unbind can detach the click listener, since the activity has no field for this
   * view.
   */
  private View tvBuyView;

  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.rbWeixin = Utils.findRequiredViewAsType(source, R.id.rb_weixin, "field 'rbWeixin'", RadioButton.class);
    target.rgMethed = Utils.findRequiredViewAsType(source, R.id.rg_payMethod, "field 'rgMethed'", RadioGroup.class);
    // The quoted text names the method instead of a field and appears in the error thrown when
    // tv_buy is missing.
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    tvBuyView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, so rapid taps do not start several pay-info requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OrderPayActivity target = this.target;
    // A second unbind call throws; removing the listener drops its reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.rbAlipay = null;
    target.rbWeixin = null;
    target.rgMethed = null;

    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
