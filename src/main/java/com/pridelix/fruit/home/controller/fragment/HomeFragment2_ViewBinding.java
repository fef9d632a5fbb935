/*
 * Connects a HomeFragment2 instance to its inflated layout. The constructor looks up each required
 * view in the source hierarchy, casts it to the declared widget type and stores it in a field of
 * the fragment. For each clickable view it attaches a click handler that forwards to the
 * fragment's single onViewClicked method, and keeps its own reference to that view. unbind
 * reverses all of this: it nulls every fragment field, detaches every held listener and drops the
 * held views, and it may run only once per binding.
 */
package com.pridelix.fruit.home.controller.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.pridelix.fruit.common.widget.NoScrollGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Implements ButterKnife's Unbinder, so the fragment releases every view bound here through a
 * single unbind call.
 */
public class HomeFragment2_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value marks a binding that
   * has already been released.
   */
  private HomeFragment2 target;

  /**
   * Each of these sixteen fields holds a clickable view found in the constructor, and only unbind
   * reads them, to remove that view's click listener.
   */
  private View rbOperaManageView;
  private View rbFruitKnowView;
  private View rbIndustryInfoView;
  private View rbRecentActivityView;
  private View rbXianshitiyanView;
  private View rbQiyetequanView;
  private View rbViptequanView;
  private View rbJiangshihezuoView;
  private View btnManagementMoreView;
  private View btnKnowledgeMoreView;
  private View btnNewsMoreView;
  private View btnActivityMoreView;
  private View btnExperienceMoreView;
  private View ivLeft2View;
  private View tvSearch2View;
  private View ivRight2View;

  /**
   * Binds against source, the root of the inflated layout. Each lookup throws
   * IllegalStateException naming the field when the id is absent or the view has another type, so
   * a layout that drops or retypes one of these ids fails here at bind time. Any fields assigned
   * before a failing lookup stay set on the fragment.
   */
  public HomeFragment2_ViewBinding(final HomeFragment2 target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view as it moves from lookup to cast, storage and
    // listener attachment.
    View view;
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.topBanner = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'topBanner'", Banner.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    // Clickable views are fetched untyped first and cast afterwards, so the same View instance is
    // stored typed on the fragment and kept untyped here for unbind.
    view = Utils.findRequiredView(source, R.id.rb_opera_manage, "field 'rbOperaManage' and method 'onViewClicked'");
    target.rbOperaManage = Utils.castView(view, R.id.rb_opera_manage, "field 'rbOperaManage'", LinearLayout.class);
    rbOperaManageView = view;
    // The anonymous listener captures target, so this view keeps the fragment reachable until
    // unbind clears the listener. DebouncingOnClickListener ignores clicks that arrive in quick
    // succession, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binding calls the same method and passes the clicked view,
        // so that view is the only way the handler can tell the buttons apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_fruit_know, "field 'rbFruitKnow' and method 'onViewClicked'");
    target.rbFruitKnow = Utils.castView(view, R.id.rb_fruit_know, "field 'rbFruitKnow'", LinearLayout.class);
    rbFruitKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_industry_info, "field 'rbIndustryInfo' and method 'onViewClicked'");
    target.rbIndustryInfo = Utils.castView(view, R.id.rb_industry_info, "field 'rbIndustryInfo'", LinearLayout.class);
    rbIndustryInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_recent_activity, "field 'rbRecentActivity' and method 'onViewClicked'");
    target.rbRecentActivity = Utils.castView(view, R.id.rb_recent_activity, "field 'rbRecentActivity'", LinearLayout.class);
    rbRecentActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_xianshitiyan, "field 'rbXianshitiyan' and method 'onViewClicked'");
    target.rbXianshitiyan = Utils.castView(view, R.id.rb_xianshitiyan, "field 'rbXianshitiyan'", LinearLayout.class);
    rbXianshitiyanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_qiyetequan, "field 'rbQiyetequan' and method 'onViewClicked'");
    target.rbQiyetequan = Utils.castView(view, R.id.rb_qiyetequan, "field 'rbQiyetequan'", LinearLayout.class);
    rbQiyetequanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_viptequan, "field 'rbViptequan' and method 'onViewClicked'");
    target.rbViptequan = Utils.castView(view, R.id.rb_viptequan, "field 'rbViptequan'", LinearLayout.class);
    rbViptequanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_jiangshihezuo, "field 'rbJiangshihezuo' and method 'onViewClicked'");
    target.rbJiangshihezuo = Utils.castView(view, R.id.rb_jiangshihezuo, "field 'rbJiangshihezuo'", LinearLayout.class);
    rbJiangshihezuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The grid views, and later the two recycler views, are bound as fields only with no listener,
    // so unbind nulls them but has nothing to detach.
    target.gridViewManagement = Utils.findRequiredViewAsType(source, R.id.grid_view_management, "field 'gridViewManagement'", NoScrollGridView.class);
    target.gridViewKnowledge = Utils.findRequiredViewAsType(source, R.id.grid_view_knowledge, "field 'gridViewKnowledge'", NoScrollGridView.class);
    target.gridViewNews = Utils.findRequiredViewAsType(source, R.id.grid_view_news, "field 'gridViewNews'", NoScrollGridView.class);
    target.gridViewActivity = Utils.findRequiredViewAsType(source, R.id.grid_view_activity, "field 'gridViewActivity'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.btn_management_more, "field 'btnManagementMore' and method 'onViewClicked'");
    target.btnManagementMore = Utils.castView(view, R.id.btn_management_more, "field 'btnManagementMore'", TextView.class);
    btnManagementMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_knowledge_more, "field 'btnKnowledgeMore' and method 'onViewClicked'");
    target.btnKnowledgeMore = Utils.castView(view, R.id.btn_knowledge_more, "field 'btnKnowledgeMore'", TextView.class);
    btnKnowledgeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_news_more, "field 'btnNewsMore' and method 'onViewClicked'");
    target.btnNewsMore = Utils.castView(view, R.id.btn_news_more, "field 'btnNewsMore'", TextView.class);
    btnNewsMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_activity_more, "field 'btnActivityMore' and method 'onViewClicked'");
    target.btnActivityMore = Utils.castView(view, R.id.btn_activity_more, "field 'btnActivityMore'", TextView.class);
    btnActivityMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gridviewExperience = Utils.findRequiredViewAsType(source, R.id.grid_view_experience, "field 'gridviewExperience'", NoScrollGridView.class);
    // The fragment field here is named btn_experience_more while the held view is
    // btnExperienceMoreView; both refer to the same view, and the description string reports the
    // fragment's field name in lookup errors.
    view = Utils.findRequiredView(source, R.id.btn_experience_more, "field 'btn_experience_more' and method 'onViewClicked'");
    target.btn_experience_more = Utils.castView(view, R.id.btn_experience_more, "field 'btn_experience_more'", TextView.class);
    btnExperienceMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three header views follow the same pattern as the section buttons: a typed field on the
    // fragment, a held view here, and a debounced click into onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_left2, "field 'ivLeft2' and method 'onViewClicked'");
    target.ivLeft2 = Utils.castView(view, R.id.iv_left2, "field 'ivLeft2'", ImageView.class);
    ivLeft2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search2, "field 'tvSearch2' and method 'onViewClicked'");
    target.tvSearch2 = Utils.castView(view, R.id.tv_search2, "field 'tvSearch2'", TextView.class);
    tvSearch2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right2, "field 'ivRight2' and method 'onViewClicked'");
    target.ivRight2 = Utils.castView(view, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    ivRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
    target.rvXianshi = Utils.findRequiredViewAsType(source, R.id.rv_xianshi, "field 'rvXianshi'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the views of this layout be collected even while the
    // fragment instance itself stays alive.
    target.emptyLayout = null;
    target.topBanner = null;
    target.swipeRefreshLayout = null;
    target.rbOperaManage = null;
    target.rbFruitKnow = null;
    target.rbIndustryInfo = null;
    target.rbRecentActivity = null;
    target.rbXianshitiyan = null;
    target.rbQiyetequan = null;
    target.rbViptequan = null;
    target.rbJiangshihezuo = null;
    target.gridViewManagement = null;
    target.gridViewKnowledge = null;
    target.gridViewNews = null;
    target.gridViewActivity = null;
    target.btnManagementMore = null;
    target.btnKnowledgeMore = null;
    target.btnNewsMore = null;
    target.btnActivityMore = null;
    target.gridviewExperience = null;
    target.btn_experience_more = null;
    target.ivLeft2 = null;
    target.tvSearch2 = null;
    target.ivRight2 = null;
    target.rvNews = null;
    target.rvXianshi = null;

    // Removing each listener drops the anonymous handler and the fragment reference it captured.
    // The held view is then nulled so the binding keeps no views either. There is one such pair
    // for each of the sixteen clickable views set up in the constructor.
    rbOperaManageView.setOnClickListener(null);
    rbOperaManageView = null;
    rbFruitKnowView.setOnClickListener(null);
    rbFruitKnowView = null;
    rbIndustryInfoView.setOnClickListener(null);
    rbIndustryInfoView = null;
    rbRecentActivityView.setOnClickListener(null);
    rbRecentActivityView = null;
    rbXianshitiyanView.setOnClickListener(null);
    rbXianshitiyanView = null;
    rbQiyetequanView.setOnClickListener(null);
    rbQiyetequanView = null;
    rbViptequanView.setOnClickListener(null);
    rbViptequanView = null;
    rbJiangshihezuoView.setOnClickListener(null);
    rbJiangshihezuoView = null;
    btnManagementMoreView.setOnClickListener(null);
    btnManagementMoreView = null;
    btnKnowledgeMoreView.setOnClickListener(null);
    btnKnowledgeMoreView = null;
    btnNewsMoreView.setOnClickListener(null);
    btnNewsMoreView = null;
    btnActivityMoreView.setOnClickListener(null);
    btnActivityMoreView = null;
    btnExperienceMoreView.setOnClickListener(null);
    btnExperienceMoreView = null;
    ivLeft2View.setOnClickListener(null);
    ivLeft2View = null;
    tvSearch2View.setOnClickListener(null);
    tvSearch2View = null;
    ivRight2View.setOnClickListener(null);
    ivRight2View = null;
  }
}
