package com.pridelix.fruit.course.controller.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the fragment's views by id and routes their clicks to onViewClicked. unbind reverses all
 * of it.
 */
public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  /**
   * Clickable views are kept only so unbind can detach their listeners.
   */
  private View loginRegView;
  private View settingView;
  private View messageView;
  private View studingCourseView;
  private View finishedCourseView;
  private View myCollectView;
  private View myOrderView;
  private View myMessageView;
  private View enPrivilegeView;
  private View vipPrivilegeView;
  private View openVipView;
  private View headView;

  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field, if the layout lacks the id. castView throws if
    // the view is of another type.
    view = Utils.findRequiredView(source, R.id.tv_mynews, "field 'tvMynews'");
    target.tvMynews = Utils.castView(view, R.id.tv_mynews, "field 'tvMynews'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_loginReg, "field 'tvLoginReg' and method 'onViewClicked'");
    target.tvLoginReg = Utils.castView(view, R.id.tv_loginReg, "field 'tvLoginReg'", TextView.class);
    loginRegView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous one has
    // been handled. This applies across all these views, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_studingCourse, "field 'tvStudingCourse' and method 'onViewClicked'");
    target.tvStudingCourse = Utils.castView(view, R.id.tv_studingCourse, "field 'tvStudingCourse'", TextView.class);
    studingCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finishedCourse, "field 'tvFinishedCourse' and method 'onViewClicked'");
    target.tvFinishedCourse = Utils.castView(view, R.id.tv_finishedCourse, "field 'tvFinishedCourse'", TextView.class);
    finishedCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myCollect, "field 'llMyCollect' and method 'onViewClicked'");
    target.llMyCollect = Utils.castView(view, R.id.ll_myCollect, "field 'llMyCollect'", LinearLayout.class);
    myCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myOrder, "field 'llMyOrder' and method 'onViewClicked'");
    target.llMyOrder = Utils.castView(view, R.id.ll_myOrder, "field 'llMyOrder'", LinearLayout.class);
    myOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mymessage, "field 'll_mymessage' and method 'onViewClicked'");
    target.ll_mymessage = Utils.castView(view, R.id.ll_mymessage, "field 'll_mymessage'", LinearLayout.class);
    myMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_enprivilege, "field 'll_enprivilege' and method 'onViewClicked'");
    target.ll_enprivilege = Utils.castView(view, R.id.ll_enprivilege, "field 'll_enprivilege'", LinearLayout.class);
    enPrivilegeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vipprivilege, "field 'll_vipprivilege' and method 'onViewClicked'");
    target.ll_vipprivilege = Utils.castView(view, R.id.ll_vipprivilege, "field 'll_vipprivilege'", LinearLayout.class);
    vipPrivilegeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_openvip, "field 'tvOpenVip' and method 'onViewClicked'");
    // Bound as an ImageView, so the layout's tv_openvip view must be one.
    target.tvOpenVip = Utils.castView(view, R.id.tv_openvip, "field 'tvOpenVip'", ImageView.class);
    openVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This view has no click handler, so no reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.vipdate, "field 'vipdate'");
    target.vipdate = Utils.castView(view, R.id.vipdate, "field 'vipdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.circleImageView, "field 'civHead' and method 'onViewClicked'");
    target.civHead = Utils.castView(view, R.id.circleImageView, "field 'civHead'", CircleImageView.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CourseFragment target = this.target;
    // A second unbind throws. The target is cleared first, so the bindings count as released even
    // if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its views once they are destroyed.
    target.tvMynews = null;
    target.tvLoginReg = null;
    target.ivSetting = null;
    target.ivMessage = null;
    target.tvStudingCourse = null;
    target.tvFinishedCourse = null;
    target.llMyCollect = null;
    target.llMyOrder = null;
    target.ll_mymessage = null;
    target.ll_enprivilege = null;
    target.ll_vipprivilege = null;
    target.tvOpenVip = null;
    target.vipdate = null;
    target.civHead = null;

    // Each listener captures the fragment, so removing them stops the views from holding a
    // reference to it.
    loginRegView.setOnClickListener(null);
    loginRegView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    studingCourseView.setOnClickListener(null);
    studingCourseView = null;
    finishedCourseView.setOnClickListener(null);
    finishedCourseView = null;
    myCollectView.setOnClickListener(null);
    myCollectView = null;
    myOrderView.setOnClickListener(null);
    myOrderView = null;
    myMessageView.setOnClickListener(null);
    myMessageView = null;
    enPrivilegeView.setOnClickListener(null);
    enPrivilegeView = null;
    vipPrivilegeView.setOnClickListener(null);
    vipPrivilegeView = null;
    openVipView.setOnClickListener(null);
    openVipView = null;
    headView.setOnClickListener(null);
    headView = null;
  }
}
