/*
 * View binding for BaseWebViewActivity: the constructor looks up five views by id under the given
 * source, or the window's decor view, and assigns them to the activity's fields, failing if any is
 * missing or of the wrong type. unbind clears those fields and the stored target, so a second
 * unbind throws IllegalStateException.
 */
package com.pridelix.fruit.common.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.EmptyLayout;

public class BaseWebViewActivity_ViewBinding implements Unbinder {
  private BaseWebViewActivity target;

  @UiThread
  public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target) {
    // The decor view is the search root, so any view in the window can match.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target, View source) {
    // The target is kept only so unbind can null the same fields later.
    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'call'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated call fail at the check above.
    this.target = null;

    target.emptyLayout = null;
    target.webView = null;
    target.llContainer = null;
    target.tvBottom = null;
    target.call = null;
  }
}
