/*
 * Binds the EmptyLayout with id emptyLayout under source into HomeLvTwoAdapter.emptyLayout,
 * throwing if it is missing or of another type. unbind nulls that field and the stored adapter,
 * and throws IllegalStateException on a repeated call.
 */
package com.pridelix.fruit.home.controller.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.EmptyLayout;

public class HomeLvTwoAdapter_ViewBinding implements Unbinder {
  private HomeLvTwoAdapter target;

  @UiThread
  public HomeLvTwoAdapter_ViewBinding(HomeLvTwoAdapter target, View source) {
    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLvTwoAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
  }
}
