/*
 * Connects a CertificateActivity3 to the views in its layout and sends clicks on three of those
 * views to its onViewClicked method. The one-argument constructor searches the window's decor
 * view, and the two-argument constructor searches any given root view. Each required view is found
 * by id, cast, and stored in the activity's field. The three clickable views are also kept here so
 * that unbind can detach their listeners. unbind clears everything and can succeed only once,
 * because a second call finds target already null and throws IllegalStateException.
 */
package com.pridelix.fruit.corp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;

public class CertificateActivity3_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind runs, and null here means the bindings are already cleared.
   */
  private CertificateActivity3 target;

  /**
   * The three view fields hold the clickable views only so that unbind can remove their listeners.
   */
  private View view2131755666;

  private View view2131755671;

  private View view2131755672;

  public CertificateActivity3_ViewBinding(CertificateActivity3 target) {
    // Using the decor view as the root means lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public CertificateActivity3_ViewBinding(final CertificateActivity3 target, View source) {
    this.target = target;

    View view;
    // If no view has this id, Butter Knife throws an exception, and the quoted text names the
    // missing binding in its message.
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    view2131755666 = view;
    // The debouncing listener ignores rapid repeated clicks, so onViewClicked does not fire twice
    // for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, which must tell the views apart by the view it
        // receives.
        target.onViewClicked(p0);
      }
    });
    target.onefather = Utils.findRequiredViewAsType(source, R.id.onefather, "field 'onefather'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left2, "field 'ivLeft2' and method 'onViewClicked'");
    target.ivLeft2 = Utils.castView(view, R.id.iv_left2, "field 'ivLeft2'", ImageView.class);
    view2131755671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right2, "field 'ivRight2' and method 'onViewClicked'");
    target.ivRight2 = Utils.castView(view, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    view2131755672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like onefather, ivCert is bound without a click listener.
    target.ivCert = Utils.findRequiredViewAsType(source, R.id.iv_cert, "field 'ivCert'", ImageView.class);
  }

  @Override
  public void unbind() {
    CertificateActivity3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means any later unbind call hits the guard above.
    this.target = null;

    target.tvDownload = null;
    target.onefather = null;
    target.ivLeft2 = null;
    target.ivRight2 = null;
    target.ivCert = null;

    // The anonymous listeners capture the activity, so removing them drops the views' references
    // to it.
    view2131755666.setOnClickListener(null);
    view2131755666 = null;
    view2131755671.setOnClickListener(null);
    view2131755671 = null;
    view2131755672.setOnClickListener(null);
    view2131755672 = null;
  }
}
