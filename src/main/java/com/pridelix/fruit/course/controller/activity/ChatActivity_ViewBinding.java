/*
 * Connects ChatActivity's view fields to the views in its layout: title bar, list view, input
 * field, add button, and two bottom bars of different container types. The constructor finds each
 * view by id under the given root and routes add-button taps to onViewClicked. unbind nulls all
 * six fields and removes the click listener, and a second unbind throws.
 */
package com.pridelix.fruit.course.controller.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.CommonTitleBar;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  private View ivAddView;

  public ChatActivity_ViewBinding(ChatActivity target) {
    // The window's decor view is the root, so the ids are searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    // The required lookup throws if iv_add is missing; castView then checks that it is a TextView.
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
    // Both bottom bars are required, so the layout must hold ll_bottomBar and fl_bottomBar.
    target.flBottomBar = Utils.findRequiredViewAsType(source, R.id.fl_bottomBar, "field 'flBottomBar'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.listView = null;
    target.etInput = null;
    target.ivAdd = null;
    target.llBottomBar = null;
    target.flBottomBar = null;

    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
