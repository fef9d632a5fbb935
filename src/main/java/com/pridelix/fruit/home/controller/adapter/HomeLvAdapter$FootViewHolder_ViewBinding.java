/*
 * Looks up the ImageView with id iv_image under source and stores it in
 * HomeLvAdapter.FootViewHolder.imageView, failing if the view is absent or not an ImageView.
 * unbind nulls that field and the held holder, and throws if it is called a second time.
 */
package com.pridelix.fruit.home.controller.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;

public class HomeLvAdapter$FootViewHolder_ViewBinding implements Unbinder {
  private HomeLvAdapter.FootViewHolder target;

  @UiThread
  public HomeLvAdapter$FootViewHolder_ViewBinding(HomeLvAdapter.FootViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLvAdapter.FootViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
