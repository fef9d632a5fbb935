/*
 * Binds the views of the info detail screen into an InfoDetailActivity's fields and wires its
 * comment and like frames to the activity's click handler. The constructor looks up each required
 * view by id under the source view and casts it to the field's type. The two clickable frames are
 * also kept in this object so that unbind can detach their listeners. unbind clears the activity's
 * fields, the listeners and the target, so it can run only once; a second call throws.
 */
package com.pridelix.fruit.home.controller.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.pridelix.fruit.home.view.EvaluateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InfoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private InfoDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View view7f0900bf;

  private View view7f0900c4;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  @UiThread
  public InfoDetailActivity_ViewBinding(InfoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoDetailActivity_ViewBinding(final InfoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'tvCommentNum'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_likeNum, "field 'tvLikeNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view is fetched and cast in two steps because the same object is needed both for the
    // field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.fl_comment, "field 'flComment' and method 'onViewClicked'");
    target.flComment = Utils.castView(view, R.id.fl_comment, "field 'flComment'", FrameLayout.class);
    view7f0900bf = view;
    // The debouncing listener drops rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both frames call the same handler, which receives the tapped view p0 and can tell the
        // frames apart by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_like, "field 'flLike' and method 'onViewClicked'");
    target.flLike = Utils.castView(view, R.id.fl_like, "field 'flLike'", FrameLayout.class);
    view7f0900c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.evaluateView = Utils.findRequiredViewAsType(source, R.id.evaluate_view, "field 'evaluateView'", EvaluateView.class);
    target.llContainerEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_container_evaluate, "field 'llContainerEvaluate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InfoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails at the guard above.
    this.target = null;

    target.commonTitleBar = null;
    target.emptyLayout = null;
    target.webView = null;
    target.tvCommentNum = null;
    target.tvLikeNum = null;
    target.recyclerView = null;
    target.flComment = null;
    target.flLike = null;
    target.tvLike = null;
    target.swipeRefreshLayout = null;
    target.evaluateView = null;
    target.llContainerEvaluate = null;

    // The listeners are removed because they hold the activity through their captured target.
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
  }
}
