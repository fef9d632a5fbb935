/*
 * Connects a RootFragment to its layout. The constructor looks up a FrameLayout container and
 * eight ImageViews in the given root view and writes them into the fragment's fields. Clicks on
 * all eight images go to the fragment's single onViewClicked handler. It keeps its own references
 * to the eight clickable views so that unbind can detach their listeners after the fragment's
 * fields are cleared. The constructor must run on the UI thread before the fragment uses these
 * fields, and a second call to unbind throws.
 */
package com.pridelix.fruit.home.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;

public class RootFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private RootFragment target;

  /**
   * The eight view fields mirror the fragment's image fields and exist only so unbind can reach
   * each view to remove its click listener.
   */
  private View viewHome1;

  private View viewHome11;

  private View viewHome2;

  private View viewHome22;

  private View viewHome3;

  private View viewHome33;

  private View viewHome4;

  private View viewHome44;

  @UiThread
  public RootFragment_ViewBinding(final RootFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so a layout lacking fl_container fails here rather than later with a null field.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContent'", FrameLayout.class);
    // All eight images follow the same four steps: find the view, cast it into the fragment's
    // field, keep it locally for unbind, and attach a listener.
    view = Utils.findRequiredView(source, R.id.home1, "field 'home1' and method 'onViewClicked'");
    target.home1 = Utils.castView(view, R.id.home1, "field 'home1'", ImageView.class);
    viewHome1 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled. It passes the clicked view itself, so onViewClicked can tell the eight images apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home11, "field 'home11' and method 'onViewClicked'");
    target.home11 = Utils.castView(view, R.id.home11, "field 'home11'", ImageView.class);
    viewHome11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home2, "field 'home2' and method 'onViewClicked'");
    target.home2 = Utils.castView(view, R.id.home2, "field 'home2'", ImageView.class);
    viewHome2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home22, "field 'home22' and method 'onViewClicked'");
    target.home22 = Utils.castView(view, R.id.home22, "field 'home22'", ImageView.class);
    viewHome22 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home3, "field 'home3' and method 'onViewClicked'");
    target.home3 = Utils.castView(view, R.id.home3, "field 'home3'", ImageView.class);
    viewHome3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home33, "field 'home33' and method 'onViewClicked'");
    target.home33 = Utils.castView(view, R.id.home33, "field 'home33'", ImageView.class);
    viewHome33 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home4, "field 'home4' and method 'onViewClicked'");
    target.home4 = Utils.castView(view, R.id.home4, "field 'home4'", ImageView.class);
    viewHome4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home44, "field 'home44' and method 'onViewClicked'");
    target.home44 = Utils.castView(view, R.id.home44, "field 'home44'", ImageView.class);
    viewHome44 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RootFragment target = this.target;
    // Clearing this.target right after the check makes any second unbind throw instead of touching
    // view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;
    target.home1 = null;
    target.home11 = null;
    target.home2 = null;
    target.home22 = null;
    target.home3 = null;
    target.home33 = null;
    target.home4 = null;
    target.home44 = null;

    // Removing each listener stops the view from holding an anonymous listener that captures the
    // fragment; the local view reference is then dropped.
    viewHome1.setOnClickListener(null);
    viewHome1 = null;
    viewHome11.setOnClickListener(null);
    viewHome11 = null;
    viewHome2.setOnClickListener(null);
    viewHome2 = null;
    viewHome22.setOnClickListener(null);
    viewHome22 = null;
    viewHome3.setOnClickListener(null);
    viewHome3 = null;
    viewHome33.setOnClickListener(null);
    viewHome33 = null;
    viewHome4.setOnClickListener(null);
    viewHome4 = null;
    viewHome44.setOnClickListener(null);
    viewHome44 = null;
  }
}
