/*
 * Looks up the title bar and the two switches of a MsgNotifyActivity by resource id and assigns
 * them to its fields; unbind sets them back to null. Each lookup throws if the view is absent or
 * of another type, and unbind throws if it is called a second time.
 */
package com.pridelix.fruit.course.controller.activity;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.CommonTitleBar;

public class MsgNotifyActivity_ViewBinding implements Unbinder {
  private MsgNotifyActivity target;

  public MsgNotifyActivity_ViewBinding(MsgNotifyActivity target) {
    // The activity's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public MsgNotifyActivity_ViewBinding(MsgNotifyActivity target, View source) {
    this.target = target;

    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar,
        "field 'commonTitleBar'", CommonTitleBar.class);
    target.swVoice = Utils.findRequiredViewAsType(source, R.id.sw_voice, "field 'swVoice'", Switch.class);
    target.swShake = Utils.findRequiredViewAsType(source, R.id.sw_shake, "field 'swShake'", Switch.class);
  }

  @Override
  public void unbind() {
    MsgNotifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.swVoice = null;
    target.swShake = null;
  }
}
