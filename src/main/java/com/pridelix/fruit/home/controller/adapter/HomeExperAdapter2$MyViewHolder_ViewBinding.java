/*
 * Binds the six views of a HomeExperAdapter2.MyViewHolder row to that holder's fields through
 * ButterKnife, and releases them again. The constructor fills the fields from the row's root view.
 * unbind clears the fields and may run only once for each binding.
 */
package com.pridelix.fruit.home.controller.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.RoundCornerImageView;

public class HomeExperAdapter2$MyViewHolder_ViewBinding implements Unbinder {
  private HomeExperAdapter2.MyViewHolder target;

  public HomeExperAdapter2$MyViewHolder_ViewBinding(HomeExperAdapter2.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view has another class, so the row layout must hold all six ids.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", RoundCornerImageView.class);
    target.ivTouming = Utils.findRequiredViewAsType(source, R.id.iv_touming, "field 'ivTouming'", RoundCornerImageView.class);
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_xin, "field 'ivNew'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvLock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field 'tvLock'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeExperAdapter2.MyViewHolder target = this.target;
    // Reading target and nulling it before the fields are cleared makes a second unbind throw
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivTouming = null;
    target.ivNew = null;
    target.tvTitle = null;
    target.tvCount = null;
    target.tvLock = null;
  }
}
