/*
 * Looks up the four required views of the OperaManageActivity layout by id under the source view
 * and assigns them to the activity's fields. unbind nulls those fields and the stored target, so
 * it can run once; a second call throws.
 */
package com.pridelix.fruit.home.controller.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OperaManageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; null after unbind, which marks the bindings as cleared.
   */
  private OperaManageActivity target;

  @UiThread
  public OperaManageActivity_ViewBinding(OperaManageActivity target) {
    // Searches from the window's decor view, so the content view must be set before this is
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperaManageActivity_ViewBinding(OperaManageActivity target, View source) {
    this.target = target;

    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OperaManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeated unbind is caught by the guard above.
    this.target = null;

    target.commonTitleBar = null;
    target.emptyLayout = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
