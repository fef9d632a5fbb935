/*
 * Binds the seven views of an item_course_chat row into a ChatAdapter2.ContentHolder, and clears
 * them again. Each view is found by id under source and cast to its field's type, so the layout
 * must supply all seven ids. unbind nulls the holder reference before the fields, so it works
 * once.
 */
package com.pridelix.fruit.course.controller.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.library.bubbleview.BubbleTextView;
import com.pridelix.fruit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatAdapter2$ContentHolder_ViewBinding implements Unbinder {
  private ChatAdapter2.ContentHolder target;

  public ChatAdapter2$ContentHolder_ViewBinding(ChatAdapter2.ContentHolder target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, makes findRequiredViewAsType throw with the
    // field name in its message when the holder is built.
    target.circleImageViewL = Utils.findRequiredViewAsType(source, R.id.circleImageViewL, "field 'circleImageViewL'", CircleImageView.class);
    target.bubbleTextViewL = Utils.findRequiredViewAsType(source, R.id.bubbleTextViewL, "field 'bubbleTextViewL'", BubbleTextView.class);
    target.llChatLeft = Utils.findRequiredViewAsType(source, R.id.ll_chatLeft, "field 'llChatLeft'", LinearLayout.class);
    target.circleImageViewR = Utils.findRequiredViewAsType(source, R.id.circleImageViewR, "field 'circleImageViewR'", CircleImageView.class);
    target.bubbleTextViewR = Utils.findRequiredViewAsType(source, R.id.bubbleTextViewR, "field 'bubbleTextViewR'", BubbleTextView.class);
    target.llChatRight = Utils.findRequiredViewAsType(source, R.id.ll_chatRight, "field 'llChatRight'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatAdapter2.ContentHolder target = this.target;
    // Calling unbind again lands here with target null and raises IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleImageViewL = null;
    target.bubbleTextViewL = null;
    target.llChatLeft = null;
    target.circleImageViewR = null;
    target.bubbleTextViewR = null;
    target.llChatRight = null;
    target.tvTime = null;
  }
}
