/*
 * Binds the EmptyLayout with id emptyLayout found under source into HomeLvAdapter.emptyLayout,
 * failing if it is missing or of another type. unbind clears that field and the stored adapter,
 * and throws IllegalStateException if called again.
 */
package com.pridelix.fruit.home.controller.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.EmptyLayout;

public class HomeLvAdapter_ViewBinding implements Unbinder {
  private HomeLvAdapter target;

  @UiThread
  public HomeLvAdapter_ViewBinding(HomeLvAdapter target, View source) {
    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLvAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
  }
}
