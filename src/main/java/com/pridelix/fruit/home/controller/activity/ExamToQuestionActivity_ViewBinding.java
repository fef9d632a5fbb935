/*
 * Binds ExamToQuestionActivity's title bar, question text and answer list to the layout, and sends
 * clicks on the previous, counter and next views to onViewClicked. Lookups start from the window's
 * decor view, so the layout must be in place before the one-argument constructor runs. unbind
 * clears every field and detaches all three listeners, and it throws if called a second time.
 */
package com.pridelix.fruit.home.controller.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.CommonTitleBar;

public class ExamToQuestionActivity_ViewBinding implements Unbinder {
  private ExamToQuestionActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners; the other bound views
   * only need their fields nulled.
   */
  private View view2131296887;

  private View view2131296832;

  private View view2131296875;

  public ExamToQuestionActivity_ViewBinding(ExamToQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamToQuestionActivity_ViewBinding(final ExamToQuestionActivity target, View source) {
    this.target = target;

    // One local variable is reused for each clickable view, and each view is saved to its own
    // field before the next lookup overwrites the variable.
    View view;
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The same view is both stored in tvPrevious and given the click handler, so the lookup
    // message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_previous, "field 'tvPrevious' and method 'onViewClicked'");
    target.tvPrevious = Utils.castView(view, R.id.tv_previous, "field 'tvPrevious'", TextView.class);
    view2131296887 = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap on previous or
    // next is less likely to move the cursor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The counter view is both text output and a button: onViewClicked opens the answer sheet for
    // tv_count.
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount' and method 'onViewClicked'");
    target.tvCount = Utils.castView(view, R.id.tv_count, "field 'tvCount'", TextView.class);
    view2131296832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131296875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamToQuestionActivity target = this.target;
    // target is nulled before the fields, so any later unbind fails fast instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.tvQuestion = null;
    target.recyclerView = null;
    target.tvPrevious = null;
    target.tvCount = null;
    target.tvNext = null;

    // Removing the listeners drops their references to the activity along with the cleared fields.
    view2131296887.setOnClickListener(null);
    view2131296887 = null;
    view2131296832.setOnClickListener(null);
    view2131296832 = null;
    view2131296875.setOnClickListener(null);
    view2131296875 = null;
  }
}
