/*
 * Assigns RoleDetailActivity's title bar, list, empty-state and refresh views by id from a root
 * view, which defaults to the window's decor view, and nulls them again in unbind. Every lookup is
 * required, so a layout missing any of these ids fails at bind time.
 */
package com.pridelix.fruit.role.controller.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RoleDetailActivity_ViewBinding implements Unbinder {
  private RoleDetailActivity target;

  public RoleDetailActivity_ViewBinding(RoleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoleDetailActivity_ViewBinding(RoleDetailActivity target, View source) {
    this.target = target;

    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RoleDetailActivity target = this.target;
    // target doubles as the bound flag: it becomes null only after a completed unbind, so a second
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.recyclerView = null;
    target.emptyLayout = null;
    target.swipeRefreshLayout = null;
  }
}
