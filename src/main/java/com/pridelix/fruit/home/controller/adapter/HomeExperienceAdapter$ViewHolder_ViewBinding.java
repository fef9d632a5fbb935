/*
 * Connects the seven views of a HomeExperienceAdapter.ViewHolder to its fields by id, and unbind
 * drops those references again. Each binding can be unbound only once.
 */
package com.pridelix.fruit.home.controller.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.RoundCornerImageView;

public class HomeExperienceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeExperienceAdapter.ViewHolder target;

  public HomeExperienceAdapter$ViewHolder_ViewBinding(HomeExperienceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // An id absent from the inflated row, or a view of another class, makes this constructor throw
    // with the field name in the message, so item_home_experience must contain all seven.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", RoundCornerImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", RelativeLayout.class);
    target.tv_lock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field 'tv_lock'", ImageView.class);
    target.ivTouming = Utils.findRequiredViewAsType(source, R.id.iv_touming, "field 'ivTouming'", RoundCornerImageView.class);
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_xin, "field 'ivNew'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeExperienceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as used, so a repeated unbind reaches
    // the IllegalStateException above.
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.tvCount = null;
    target.llItem = null;
    target.tv_lock = null;
    target.ivTouming = null;
    target.ivNew = null;
  }
}
