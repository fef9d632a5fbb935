/*
 * Connects a HomeNewsAdapter2.MyViewHolder to its row views: the constructor binds four fields by
 * id, with iv_image typed as RoundCornerImageView, and unbind clears them.
 */
package com.pridelix.fruit.home.controller.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.RoundCornerImageView;

public class HomeNewsAdapter2$MyViewHolder_ViewBinding implements Unbinder {
  private HomeNewsAdapter2.MyViewHolder target;

  @UiThread
  public HomeNewsAdapter2$MyViewHolder_ViewBinding(HomeNewsAdapter2.MyViewHolder target,
      View source) {
    this.target = target;

    // This lookup throws if iv_image is not a RoundCornerImageView; each of the four lookups
    // throws if its id is missing.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", RoundCornerImageView.class);
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_xin, "field 'ivNew'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewsAdapter2.MyViewHolder target = this.target;
    // Calling unbind after the bindings are cleared throws instead of running a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivNew = null;
    target.tvTitle = null;
    target.tvCount = null;
  }
}
