/*
 * Finds the image and the three text views of a RoleDetailAdapter2 head row by id and stores them
 * in ViewHolderTitle. unbind nulls those four fields and the stored holder, and calling it a
 * second time throws IllegalStateException.
 */
package com.pridelix.fruit.role.controller.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;

public class RoleDetailAdapter2$ViewHolderTitle_ViewBinding implements Unbinder {
  private RoleDetailAdapter2.ViewHolderTitle target;

  public RoleDetailAdapter2$ViewHolderTitle_ViewBinding(RoleDetailAdapter2.ViewHolderTitle target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has a different class. The field name
    // string is used in that message.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    RoleDetailAdapter2.ViewHolderTitle target = this.target;
    // target being null means unbind already ran once for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleImageView = null;
    target.tvName = null;
    target.tvDetail = null;
    target.tvContent = null;
  }
}
