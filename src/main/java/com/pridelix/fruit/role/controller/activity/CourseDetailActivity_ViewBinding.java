/*
 * Connects CourseDetailActivity's view fields to views found by id under a root view, sends clicks
 * on the buy-course text to onViewClicked, and clears those references again in unbind. The
 * one-argument constructor uses the activity window's decor view as that root. unbind can run only
 * once: it nulls target first, so a second call throws.
 */
package com.pridelix.fruit.role.controller.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  private CourseDetailActivity target;

  /**
   * Kept apart from target.tvBuyCourse so that unbind can still detach the click listener after
   * the activity's fields are cleared.
   */
  private View tvBuyCourseView;

  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    // Found as a plain View first, so the same instance is both cast into the field and given the
    // listener. A missing id makes ButterKnife throw with a message naming the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.tv_buyCourse, "field 'tvBuyCourse' and method 'onViewClicked'");
    target.tvBuyCourse = Utils.castView(view, R.id.tv_buyCourse, "field 'tvBuyCourse'", TextView.class);
    tvBuyCourseView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding each one to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.emptyLayout = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvBuyCourse = null;

    // Removing the listener drops the anonymous class's reference to the activity held through
    // target.
    tvBuyCourseView.setOnClickListener(null);
    tvBuyCourseView = null;
  }
}
