/*
 * View binding for BaseWebViewFragment: the constructor finds five required views by id and type
 * under the given source view and stores them in the fragment's fields. unbind nulls the same
 * fields and the stored target, so calling it twice throws IllegalStateException.
 */
package com.pridelix.fruit.common.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseWebViewFragment_ViewBinding implements Unbinder {
  private BaseWebViewFragment target;

  /**
   * Only a source-view constructor exists, so the caller must pass the fragment's root view.
   */
  @UiThread
  public BaseWebViewFragment_ViewBinding(BaseWebViewFragment target, View source) {
    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    // The refresh layout is the view with id ptr_webFrame, cast to SmartRefreshLayout.
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_webFrame, "field 'ptrFrameLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated call fail at the check above.
    this.target = null;

    target.emptyLayout = null;
    target.llContainer = null;
    target.webView = null;
    target.llStatus = null;
    target.ptrFrameLayout = null;
  }
}
