/*
 * Binds the single number label of the exam row's view holder and clears it on unbind. The label
 * comes from the view with id tv_num, not from an id matching the field's name. A second unbind
 * throws because the target is already null.
 */
package com.pridelix.fruit.course.controller.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;

public class CourseCatalogFragmentAdapter$SecondViewHolder_ViewBinding implements Unbinder {
  private CourseCatalogFragmentAdapter.SecondViewHolder target;

  public CourseCatalogFragmentAdapter$SecondViewHolder_ViewBinding(
      CourseCatalogFragmentAdapter.SecondViewHolder target, View source) {
    this.target = target;

    target.tvList = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvList'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseCatalogFragmentAdapter.SecondViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvList = null;
  }
}
