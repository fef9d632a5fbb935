/*
 * Finds each view of a RoleDetailAdapter2 content row by id in the inflated row and assigns it to
 * the matching ViewHolderContent field. The binding keeps the holder until unbind, which nulls
 * every field it set and clears its own reference. Because of that, calling unbind a second time
 * throws IllegalStateException.
 */
package com.pridelix.fruit.role.controller.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;

public class RoleDetailAdapter2$ViewHolderContent_ViewBinding implements Unbinder {
  private RoleDetailAdapter2.ViewHolderContent target;

  public RoleDetailAdapter2$ViewHolderContent_ViewBinding(RoleDetailAdapter2.ViewHolderContent target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not of the
    // given class. The quoted field name appears in that error.
    target.llBadge = Utils.findRequiredViewAsType(source, R.id.ll_badge, "field 'llBadge'", LinearLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIsPay = Utils.findRequiredViewAsType(source, R.id.tv_isPay, "field 'tvIsPay'", TextView.class);
    target.tvStudyProgress = Utils.findRequiredViewAsType(source, R.id.tv_studyProgress, "field 'tvStudyProgress'", TextView.class);
    target.tvPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_playNum, "field 'tvPlayNum'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // The ivNew field is filled from the view with id iv_xin.
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_xin, "field 'ivNew'", ImageView.class);
  }

  @Override
  public void unbind() {
    RoleDetailAdapter2.ViewHolderContent target = this.target;
    // Guards against a second unbind, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped before the fields are nulled, so any later unbind on this
    // binding fails at the guard.
    this.target = null;

    target.llBadge = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvIsPay = null;
    target.tvStudyProgress = null;
    target.tvPlayNum = null;
    target.tvDate = null;
    target.ivNew = null;
  }
}
