/*
 * Fills the single tvTime field of a ChatAdapter.TimeHolder from the tv_time view under source.
 * unbind clears that field, and it works only once: it nulls target first and throws if called
 * again.
 */
package com.pridelix.fruit.course.controller.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;

public class ChatAdapter$TimeHolder_ViewBinding implements Unbinder {
  private ChatAdapter.TimeHolder target;

  public ChatAdapter$TimeHolder_ViewBinding(ChatAdapter.TimeHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatAdapter.TimeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
  }
}
