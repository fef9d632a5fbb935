/*
 * Binds the four text views of a lesson row's view holder to the matching views in the inflated
 * row, then releases them on unbind. The constructor runs once with the row view. unbind may run
 * only once: a second call finds the target already cleared and throws IllegalStateException.
 */
package com.pridelix.fruit.course.controller.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;

public class CourseCatalogFragmentAdapter$CourseCatalogViewHolder_ViewBinding implements Unbinder {
  private CourseCatalogFragmentAdapter.CourseCatalogViewHolder target;

  public CourseCatalogFragmentAdapter$CourseCatalogViewHolder_ViewBinding(
      CourseCatalogFragmentAdapter.CourseCatalogViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not a TextView, and the
    // error message names the field.
    target.tvList = Utils.findRequiredViewAsType(source, R.id.tv_list, "field 'tvList'", TextView.class);
    target.tvListName = Utils.findRequiredViewAsType(source, R.id.tv_listName, "field 'tvListName'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvTry = Utils.findRequiredViewAsType(source, R.id.tv_try, "field 'tvTry'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseCatalogFragmentAdapter.CourseCatalogViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvList = null;
    target.tvListName = null;
    target.tvDuration = null;
    target.tvTry = null;
  }
}
