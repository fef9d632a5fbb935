/*
 * Finds the six views that VideoCourseActivity2 declares with @BindView inside a given root view
 * and assigns them to the activity's fields; unbind() clears them again. The single-argument
 * constructor uses the activity window's decor view as that root.
 */
package com.pridelix.fruit.course.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.home.view.CustomVideoPlayer;
import com.pridelix.fruit.home.view.EvaluateView;

public class VideoCourseActivity2_ViewBinding implements Unbinder {
  private VideoCourseActivity2 target;

  @UiThread
  public VideoCourseActivity2_ViewBinding(VideoCourseActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCourseActivity2_ViewBinding(VideoCourseActivity2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view isn't of the
    // given class; the quoted string names the field in that error.
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", CustomVideoPlayer.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rlContainerEvaluate = Utils.findRequiredViewAsType(source, R.id.rl_container_evaluate, "field 'rlContainerEvaluate'", RelativeLayout.class);
    target.evaluateView = Utils.findRequiredViewAsType(source, R.id.evaluate_view, "field 'evaluateView'", EvaluateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second unbind() throws instead of passing silently; each view
    // field is then nulled so the activity stops holding its views.
    VideoCourseActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.videoPlayer = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.rlContainerEvaluate = null;
    target.evaluateView = null;
  }
}
