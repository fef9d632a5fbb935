/*
 * Binds the RecyclerView and the plain view with id view from a HomeLvAdapter row into its
 * BodyViewHolder, throwing if either is missing or the RecyclerView has another type. unbind
 * clears both fields and the holder reference, and a second call throws IllegalStateException.
 */
package com.pridelix.fruit.home.controller.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;

public class HomeLvAdapter$BodyViewHolder_ViewBinding implements Unbinder {
  private HomeLvAdapter.BodyViewHolder target;

  @UiThread
  public HomeLvAdapter$BodyViewHolder_ViewBinding(HomeLvAdapter.BodyViewHolder target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLvAdapter.BodyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.view = null;
  }
}
