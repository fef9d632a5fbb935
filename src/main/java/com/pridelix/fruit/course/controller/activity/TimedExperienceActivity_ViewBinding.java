/*
 * Wires TimedExperienceActivity's title bar, empty layout, list and refresh layout fields to the
 * views with matching ids, and unbind clears them again. Each lookup fails with an exception
 * naming the field if the id is missing or the view has another type, so the layout must contain
 * all four views.
 */
package com.pridelix.fruit.course.controller.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TimedExperienceActivity_ViewBinding implements Unbinder {
  private TimedExperienceActivity target;

  @UiThread
  public TimedExperienceActivity_ViewBinding(TimedExperienceActivity target) {
    // Looks up views in the window's decor view, which requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimedExperienceActivity_ViewBinding(TimedExperienceActivity target, View source) {
    this.target = target;

    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TimedExperienceActivity target = this.target;
    // Guards against a second unbind. The target reference is cleared before the fields, so the
    // binding no longer refers to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.emptyLayout = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
