/*
 * Connects ChatActivity2's view fields to the views in its layout and routes taps on the add
 * button to onViewClicked. The constructor finds each view by id under the given root. unbind
 * later nulls those fields and removes the click listener, after which the binding cannot be used
 * again.
 */
package com.pridelix.fruit.course.controller.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.CommonTitleBar;

public class ChatActivity2_ViewBinding implements Unbinder {
  private ChatActivity2 target;

  private View ivAddView;

  public ChatActivity2_ViewBinding(ChatActivity2 target) {
    // The window's decor view is the root, so the ids are searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity2_ViewBinding(final ChatActivity2 target, View source) {
    this.target = target;

    View view;
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    // The required lookup throws if the layout has no iv_add view; castView then checks that it is
    // a TextView.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", TextView.class);
    // Kept so unbind can still remove the click listener after the activity's field is cleared.
    ivAddView = view;
    // Butter Knife's debouncing listener ignores rapid repeat taps, which limits duplicate sends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottomBar, "field 'llBottomBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChatActivity2 target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.recyclerView = null;
    target.etInput = null;
    target.ivAdd = null;
    target.llBottomBar = null;

    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
