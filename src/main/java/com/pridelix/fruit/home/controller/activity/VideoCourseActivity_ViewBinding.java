/*
 * Binds the six layout views of VideoCourseActivity into its annotated fields and clears them
 * again. Each lookup is required and typed, so a missing id or a wrong view class fails at bind
 * time with the field name in the message. unbind may be called only once.
 */
package com.pridelix.fruit.home.controller.activity;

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

public class VideoCourseActivity_ViewBinding implements Unbinder {
    private VideoCourseActivity target;

    @UiThread
    public VideoCourseActivity_ViewBinding(VideoCourseActivity target) {
        // With no explicit root, the window's decor view is searched, which covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoCourseActivity_ViewBinding(VideoCourseActivity target, View source) {
        this.target = target;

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
        VideoCourseActivity target = this.target;
        // A second unbind finds the target already cleared and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.commonTitleBar = null;
        target.videoPlayer = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.rlContainerEvaluate = null;
        target.evaluateView = null;
    }
}
