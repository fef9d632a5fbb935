/*
 * Connects SettingActivity's view fields to its layout and sends every row click to onViewClicked.
 * The constructor finds each required view by id and casts it to the field's type. For each
 * clickable row it keeps the view in its own field and attaches a listener that forwards to
 * target.onViewClicked. unbind undoes this: it nulls the activity's view fields, removes each
 * listener and forgets the target. The single-argument constructor searches from the window's
 * decor view, so the layout must already be set.
 */
package com.pridelix.fruit.mine.controller.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.CommonTitleBar;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as cleared.
   */
  private SettingActivity target;

  /**
   * Kept only so that unbind can remove their click listeners.
   */
  private View nameClickView;
  private View modifyPswClickView;
  private View msgNotifyClickView;
  private View cleanCacheClickView;
  private View aboutUsClickView;
  private View currentVersionClickView;
  private View logOutClickView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails rather than returning null when the id is absent or of the
    // wrong type; the quoted text names the field in that error.
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    nameClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modifyPsw, "field 'tvModifyPsw' and method 'onViewClicked'");
    target.tvModifyPsw = Utils.castView(view, R.id.tv_modifyPsw, "field 'tvModifyPsw'", TextView.class);
    modifyPswClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msgNotify, "field 'tvMsgNotify' and method 'onViewClicked'");
    target.tvMsgNotify = Utils.castView(view, R.id.tv_msgNotify, "field 'tvMsgNotify'", TextView.class);
    msgNotifyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvCache and tvVersion only display values, so they get no listener.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_cleanCache, "field 'flCleanCache' and method 'onViewClicked'");
    target.flCleanCache = Utils.castView(view, R.id.fl_cleanCache, "field 'flCleanCache'", FrameLayout.class);
    cleanCacheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aboutUs, "field 'tvAboutUs' and method 'onViewClicked'");
    target.tvAboutUs = Utils.castView(view, R.id.tv_aboutUs, "field 'tvAboutUs'", TextView.class);
    aboutUsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // fl_currentVersion is wired to onViewClicked too, where it reaches the default branch.
    view = Utils.findRequiredView(source, R.id.fl_currentVersion, "field 'flCurrentVersion' and method 'onViewClicked'");
    target.flCurrentVersion = Utils.castView(view, R.id.fl_currentVersion, "field 'flCurrentVersion'", FrameLayout.class);
    currentVersionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logOut, "field 'tvLogOut' and method 'onViewClicked'");
    target.tvLogOut = Utils.castView(view, R.id.tv_logOut, "field 'tvLogOut'", TextView.class);
    logOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call to unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.tvName = null;
    target.tvModifyPsw = null;
    target.tvMsgNotify = null;
    target.tvCache = null;
    target.flCleanCache = null;
    target.tvAboutUs = null;
    target.tvVersion = null;
    target.flCurrentVersion = null;
    target.tvLogOut = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // forwarding listeners.
    nameClickView.setOnClickListener(null);
    nameClickView = null;
    modifyPswClickView.setOnClickListener(null);
    modifyPswClickView = null;
    msgNotifyClickView.setOnClickListener(null);
    msgNotifyClickView = null;
    cleanCacheClickView.setOnClickListener(null);
    cleanCacheClickView = null;
    aboutUsClickView.setOnClickListener(null);
    aboutUsClickView = null;
    currentVersionClickView.setOnClickListener(null);
    currentVersionClickView = null;
    logOutClickView.setOnClickListener(null);
    logOutClickView = null;
  }
}
