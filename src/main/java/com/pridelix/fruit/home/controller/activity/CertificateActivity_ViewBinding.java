/*
 * Butterknife binding for CertificateActivity. The constructor finds the title bar, the download
 * view, the certificate container and the four certificate text views, and stores them in the
 * activity's fields. A click on the download view, debounced, is forwarded to onViewClicked, which
 * saves the certificate image. unbind throws if called twice. Otherwise it nulls every bound field
 * and removes the download listener, so the activity must not touch these views afterward.
 */
package com.pridelix.fruit.home.controller.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.CommonTitleBar;

public class CertificateActivity_ViewBinding implements Unbinder {
    private CertificateActivity target;

    private View view2131296843;

    public CertificateActivity_ViewBinding(CertificateActivity target) {
        // With no explicit root, all lookups search the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CertificateActivity_ViewBinding(final CertificateActivity target, View source) {
        this.target = target;

        View view;
        target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
        // The download view fills tvDownload and is also kept in view2131296843, so unbind can
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
        target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
        view2131296843 = view;
        // Debouncing drops rapid repeat taps, so one quick double tap does not write the image
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining lookups have no listeners. Each one throws if its id is missing or of
        // another type.
        target.onefather = Utils.findRequiredViewAsType(source, R.id.onefather, "field 'onefather'", LinearLayout.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    }

    @Override
    public void unbind() {
        CertificateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTitleBar = null;
        target.tvDownload = null;
        target.onefather = null;
        target.name = null;
        target.content = null;
        target.company = null;
        target.date = null;

        // Removing the listener stops a late click from reaching an activity whose fields are now
        // null.
        view2131296843.setOnClickListener(null);
        view2131296843 = null;
    }
}
