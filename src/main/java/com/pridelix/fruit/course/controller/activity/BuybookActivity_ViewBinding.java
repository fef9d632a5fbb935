/*
 * Binds BuybookActivity's views into its fields by looking each id up under a root view, which is
 * the window's decor view by default. Utils.findRequired* throws if any view is missing or has the
 * wrong type. Clicks on tvRegion, tvBuy and ivArrow all go to target.onViewClicked through
 * debouncing listeners. Those three views are also kept here so that unbind can detach their
 * listeners before it clears every field; unbind may run only once.
 */
package com.pridelix.fruit.course.controller.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.CommonTitleBar;

public class BuybookActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private BuybookActivity target;

  /**
   * This field and the next two keep the clickable views for tvRegion, tvBuy and ivArrow, so
   * unbind can remove their listeners.
   */
  private View view2131296894;

  private View view2131296818;

  private View view2131296510;

  public BuybookActivity_ViewBinding(BuybookActivity target) {
    // Looks views up in the decor view, so the activity's content view must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public BuybookActivity_ViewBinding(final BuybookActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // The view is fetched and cast in two steps because the uncast view is also kept and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_region, "field 'tvRegion' and method 'onViewClicked'");
    target.tvRegion = Utils.castView(view, R.id.tv_region, "field 'tvRegion'", TextView.class);
    view2131296894 = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etAddr = Utils.findRequiredViewAsType(source, R.id.et_addr, "field 'etAddr'", EditText.class);
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.rbWeixin = Utils.findRequiredViewAsType(source, R.id.rb_weixin, "field 'rbWeixin'", RadioButton.class);
    target.rgPaymethod = Utils.findRequiredViewAsType(source, R.id.rg_paymethod, "field 'rgPaymethod'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    view2131296818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAmt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tvAmt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow' and method 'onViewClicked'");
    target.ivArrow = Utils.castView(view, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BuybookActivity target = this.target;
    // A second unbind fails here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.ivPreview = null;
    target.tvName = null;
    target.etUser = null;
    target.etPhone = null;
    target.tvRegion = null;
    target.etAddr = null;
    target.rbAlipay = null;
    target.rbWeixin = null;
    target.rgPaymethod = null;
    target.tvBuy = null;
    target.tvAmt = null;
    target.ivArrow = null;

    // Detaching the listeners drops the anonymous listeners that capture target, so the views no
    // longer reference the activity.
    view2131296894.setOnClickListener(null);
    view2131296894 = null;
    view2131296818.setOnClickListener(null);
    view2131296818 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
  }
}
