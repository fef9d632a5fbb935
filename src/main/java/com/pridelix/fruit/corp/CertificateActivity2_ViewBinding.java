/*
 * Butter Knife view binding for CertificateActivity2. It looks up each view by id under the given
 * root and assigns it to the activity's package-private fields. The download, back and share views
 * get debouncing click listeners that call onViewClicked. unbind clears the fields and detaches
 * the listeners, and it may be called only once.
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

public class CertificateActivity2_ViewBinding implements Unbinder {
  private CertificateActivity2 target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View tvDownloadView;

  private View ivLeft2View;

  private View ivRight2View;

  public CertificateActivity2_ViewBinding(CertificateActivity2 target) {
    // With this constructor, the activity's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public CertificateActivity2_ViewBinding(CertificateActivity2 target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the id is absent from the layout, so a layout missing
    // any bound view breaks binding immediately.
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    tvDownloadView = view;
    // The debouncing listener lets rapid repeat taps, such as a double tap on download, reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.onefather = Utils.findRequiredViewAsType(source, R.id.onefather, "field 'onefather'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left2, "field 'ivLeft2' and method 'onViewClicked'");
    target.ivLeft2 = Utils.castView(view, R.id.iv_left2, "field 'ivLeft2'", ImageView.class);
    ivLeft2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right2, "field 'ivRight2' and method 'onViewClicked'");
    target.ivRight2 = Utils.castView(view, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    ivRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CertificateActivity2 target = this.target;
    // The cleared target marks the bindings as released, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDownload = null;
    target.onefather = null;
    target.name = null;
    target.content = null;
    target.company = null;
    target.date = null;
    target.ivLeft2 = null;
    target.ivRight2 = null;

    // Detaching the listeners ensures the views no longer reference the activity through the click
    // callbacks.
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
    ivLeft2View.setOnClickListener(null);
    ivLeft2View = null;
    ivRight2View.setOnClickListener(null);
    ivRight2View = null;
  }
}
