/*
 * Binds ExamQuestionActivity's title bar and question grid from a root view, using the window's
 * decor view when none is given, and clears both fields on unbind.
 */
package com.pridelix.fruit.home.controller.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.CommonTitleBar;

public class ExamQuestionActivity_ViewBinding implements Unbinder {
  private ExamQuestionActivity target;

  public ExamQuestionActivity_ViewBinding(ExamQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamQuestionActivity_ViewBinding(ExamQuestionActivity target, View source) {
    this.target = target;

    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExamQuestionActivity target = this.target;
    // A second unbind fails here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.recyclerView = null;
  }
}
