/*
 * Butter Knife binding that looks up the title bar, empty layout, web view and detail button by id
 * and assigns them to AdvertDetailActivity's fields, then nulls all of them on unbind.
 */
package com.pridelix.fruit.home.controller.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.common.widget.EmptyLayout;

public class AdvertDetailActivity_ViewBinding implements Unbinder {
  private AdvertDetailActivity target;

  @UiThread
  public AdvertDetailActivity_ViewBinding(AdvertDetailActivity target) {
    // With no explicit root given, the window's decor view is searched, covering the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertDetailActivity_ViewBinding(AdvertDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type, naming the field
    // in the message.
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.to_detail = Utils.findRequiredViewAsType(source, R.id.to_detail, "field 'to_detail'", TextView.class);
  }

  @Override
  public void unbind() {
    AdvertDetailActivity target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields makes later web view progress callbacks see a null emptyLayout, which
    // those callbacks check for.
    target.commonTitleBar = null;
    target.emptyLayout = null;
    target.webView = null;
    target.to_detail = null;
  }
}
