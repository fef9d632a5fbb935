/*
 * Butter Knife binding for PersonalInfoActivity. The constructor finds each bound view in source
 * by id, casts it to the field's type and stores it on the target. It also gives the four
 * clickable views debouncing listeners that forward to onViewClicked. unbind may run once: it
 * clears the fields and listeners and throws if called again.
 */
package com.pridelix.fruit.course.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.CommonTitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View flHeadImagView;
  private View flSexView;
  private View flComersYearView;
  private View tvSaveView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Binding an activity searches its window's decor view for ids, so the layout must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType raises an error quoting the given description when the id is missing
    // or the view has another type.
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.headImag = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'headImag'", CircleImageView.class);
    // Views with both a field and a click handler are found once as plain Views and then cast, so
    // the same lookup serves both.
    view = Utils.findRequiredView(source, R.id.fl_headImag, "field 'flHeadImag' and method 'onViewClicked'");
    target.flHeadImag = Utils.castView(view, R.id.fl_headImag, "field 'flHeadImag'", FrameLayout.class);
    flHeadImagView = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fl_sex, "field 'flSex' and method 'onViewClicked'");
    target.flSex = Utils.castView(view, R.id.fl_sex, "field 'flSex'", FrameLayout.class);
    flSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_comersYear, "field 'flComersYear' and method 'onViewClicked'");
    target.flComersYear = Utils.castView(view, R.id.fl_comersYear, "field 'flComersYear'", FrameLayout.class);
    flComersYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.etUnitName = Utils.findRequiredViewAsType(source, R.id.et_unitName, "field 'etUnitName'", EditText.class);
    target.etDepartment = Utils.findRequiredViewAsType(source, R.id.et_department, "field 'etDepartment'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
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
    PersonalInfoActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.headImag = null;
    target.flHeadImag = null;
    target.etName = null;
    target.flSex = null;
    target.tvSex = null;
    target.flComersYear = null;
    target.tvYear = null;
    target.etUnitName = null;
    target.etDepartment = null;
    target.tvPhone = null;
    target.etEmail = null;
    target.tvSave = null;

    // Removing the listeners means these views no longer point back to the activity after unbind.
    flHeadImagView.setOnClickListener(null);
    flHeadImagView = null;
    flSexView.setOnClickListener(null);
    flSexView = null;
    flComersYearView.setOnClickListener(null);
    flComersYearView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
