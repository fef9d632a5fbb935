/*
 * Connects IndustryInfoActivity's four view fields to views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view. The two-argument constructor
 * looks up each id under the given root, and findRequiredViewAsType throws if a view is missing or
 * has another type. unbind may run only once; a second call throws IllegalStateException.
 */
package com.pridelix.fruit.home.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IndustryInfoActivity_ViewBinding implements Unbinder {
  private IndustryInfoActivity target;

  @UiThread
  public IndustryInfoActivity_ViewBinding(IndustryInfoActivity target) {
    // The decor view is the root of the whole window, so the lookup covers the activity's full
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndustryInfoActivity_ViewBinding(IndustryInfoActivity target, View source) {
    this.target = target;

    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustryInfoActivity target = this.target;
    // A null target means unbind has already run, so the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the views so that the binding counts as used from this
    // point.
    this.target = null;

    // Releases the view references held by the activity.
    target.commonTitleBar = null;
    target.emptyLayout = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
