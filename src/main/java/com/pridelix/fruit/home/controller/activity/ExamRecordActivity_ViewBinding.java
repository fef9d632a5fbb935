/*
 * Connects ExamRecordActivity's view fields to the inflated layout and sends clicks on the
 * certificate button to onViewClicked. Every lookup is required, so the constructor must run after
 * the layout is set. unbind reverses the binding and may be called only once.
 */
package com.pridelix.fruit.home.controller.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.CommonTitleBar;

public class ExamRecordActivity_ViewBinding implements Unbinder {
  private ExamRecordActivity target;

  private View view2131296867;

  public ExamRecordActivity_ViewBinding(ExamRecordActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ExamRecordActivity_ViewBinding(final ExamRecordActivity target, View source) {
    this.target = target;

    View view;
    // Assigns straight into the activity's package-private fields, which is why this class shares
    // its package.
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_courseName, "field 'tvCourseName'", TextView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    target.tvDescr = Utils.findRequiredViewAsType(source, R.id.tv_descr, "field 'tvDescr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_lookCertificate, "field 'tvLookCertificate' and method 'onViewClicked'");
    target.tvLookCertificate = Utils.castView(view, R.id.tv_lookCertificate, "field 'tvLookCertificate'", TextView.class);
    // The raw view is kept so unbind can detach its click listener.
    view2131296867 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLookScore = Utils.findRequiredViewAsType(source, R.id.tv_lookScore, "field 'tvLookScore'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamRecordActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.tvCourseName = null;
    target.tvRecord = null;
    target.tvDescr = null;
    target.tvLookCertificate = null;
    target.tvLookScore = null;

    view2131296867.setOnClickListener(null);
    view2131296867 = null;
  }
}
