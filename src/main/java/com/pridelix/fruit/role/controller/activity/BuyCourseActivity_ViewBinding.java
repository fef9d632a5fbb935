/*
 * Connects BuyCourseActivity's view fields to the views with matching ids and later clears them.
 * Each lookup requires the view to exist with the stated type. unbind nulls all eight fields so
 * the activity no longer holds those views.
 */
package com.pridelix.fruit.role.controller.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.CommonTitleBar;

public class BuyCourseActivity_ViewBinding implements Unbinder {
    private BuyCourseActivity target;

    /**
     * Uses the window's decor view as the search root, so it must run after the activity's content
     * view is set.
     */
    public BuyCourseActivity_ViewBinding(BuyCourseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BuyCourseActivity_ViewBinding(BuyCourseActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing or the
        // view has a different type.
        target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
        target.llAllPricee = Utils.findRequiredViewAsType(source, R.id.ll_allPrice, "field 'llAllPricee'", LinearLayout.class);
        target.rbAllPrice = Utils.findRequiredViewAsType(source, R.id.rb_allPrice, "field 'rbAllPrice'", RadioButton.class);
        target.tvDescr = Utils.findRequiredViewAsType(source, R.id.tv_descr, "field 'tvDescr'", TextView.class);
        target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
        target.rbWeixin = Utils.findRequiredViewAsType(source, R.id.rb_weixin, "field 'rbWeixin'", RadioButton.class);
        target.rgPayMethod = Utils.findRequiredViewAsType(source, R.id.rg_payMethod, "field 'rgPayMethod'", RadioGroup.class);
        target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    }

    @Override
    public void unbind() {
        BuyCourseActivity target = this.target;
        // A binding can be cleared only once; a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTitleBar = null;
        target.llAllPricee = null;
        target.rbAllPrice = null;
        target.tvDescr = null;
        target.rbAlipay = null;
        target.rbWeixin = null;
        target.rgPayMethod = null;
        target.tvBuy = null;
    }
}
