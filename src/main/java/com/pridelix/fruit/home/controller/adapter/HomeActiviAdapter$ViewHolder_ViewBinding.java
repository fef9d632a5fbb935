/*
 * ButterKnife binding that looks up six views in an inflated row and stores them in
 * HomeActiviAdapter.ViewHolder fields, with unbind clearing them again. The ViewHolder constructor
 * triggers it through ButterKnife.bind.
 */
package com.pridelix.fruit.home.controller.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;

public class HomeActiviAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeActiviAdapter.ViewHolder target;

  public HomeActiviAdapter$ViewHolder_ViewBinding(HomeActiviAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the row or the
    // view has another type.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_xin, "field 'ivNew'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeActiviAdapter.ViewHolder target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.tvCount = null;
    target.tvDate = null;
    target.llItem = null;
    target.ivNew = null;
  }
}
