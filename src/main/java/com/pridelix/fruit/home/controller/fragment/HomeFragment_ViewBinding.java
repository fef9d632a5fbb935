/*
 * Connects a HomeFragment to its layout. The constructor stores seven typed views in the
 * fragment's fields and attaches debounced click handlers on four more views, all of which forward
 * to the fragment's onViewClicked. unbind, allowed once, nulls those fields and removes the four
 * listeners.
 */
package com.pridelix.fruit.home.controller.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.pridelix.fruit.common.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View rbOperaManageView;
  private View rbFruitKnowView;
  private View rbIndustryInfoView;
  private View rbRecentActivityView;

  /**
   * A missing or mistyped required id throws IllegalStateException during construction, and any
   * fields later in the sequence are then never assigned.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.topBanner = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'topBanner'", Banner.class);
    target.centerBanner = Utils.findRequiredViewAsType(source, R.id.center_banner, "field 'centerBanner'", Banner.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    target.listViews = Utils.findRequiredViewAsType(source, R.id.listViews, "field 'listViews'", NoScrollListView.class);
    // These four views only carry a click handler and have no field on the fragment. They are
    // therefore found without a cast and held here solely so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.rb_opera_manage, "method 'onViewClicked'");
    rbOperaManageView = view;
    // The debounced handler lets clicks in quick succession reach onViewClicked once, and it keeps
    // a reference to the fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_fruit_know, "method 'onViewClicked'");
    rbFruitKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_industry_info, "method 'onViewClicked'");
    rbIndustryInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_recent_activity, "method 'onViewClicked'");
    rbRecentActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.emptyLayout = null;
    target.topBanner = null;
    target.centerBanner = null;
    target.swipeRefreshLayout = null;
    target.listView = null;
    target.listViews = null;

    rbOperaManageView.setOnClickListener(null);
    rbOperaManageView = null;
    rbFruitKnowView.setOnClickListener(null);
    rbFruitKnowView = null;
    rbIndustryInfoView.setOnClickListener(null);
    rbIndustryInfoView = null;
    rbRecentActivityView.setOnClickListener(null);
    rbRecentActivityView = null;
  }
}
