/*
 * Connects the six views of one knowledge row to the fields of HomeKnowledgeAdapter.ViewHolder,
 * and later releases them. The constructor looks up each view by id under source and casts it to
 * the field's type. It fails at once if an id is absent or the view has another type. unbind drops
 * the holder reference first and then nulls each field, so the bindings can be cleared only once.
 */
package com.pridelix.fruit.home.controller.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;

public class HomeKnowledgeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is how a second unbind call is detected.
   */
  private HomeKnowledgeAdapter.ViewHolder target;

  @UiThread
  public HomeKnowledgeAdapter$ViewHolder_ViewBinding(HomeKnowledgeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_xin, "field 'ivNew'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeKnowledgeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.tvCount = null;
    target.tvDate = null;
    target.llItem = null;
    target.ivNew = null;
  }
}
