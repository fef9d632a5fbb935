/*
 * Butterknife binding for ApplyJoinActivity. The constructor looks up the title bar, the two input
 * fields and the confirm view, and stores them in the activity's fields. A click on the confirm
 * view, debounced, is forwarded to onViewClicked. unbind clears those fields and the click
 * listener, and throws if called twice.
 */
package com.pridelix.fruit.home.controller.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.CleanTextInputEditText;
import com.pridelix.fruit.common.widget.CommonTitleBar;

public class ApplyJoinActivity_ViewBinding implements Unbinder {
    private ApplyJoinActivity target;

    private View view2131296828;

    public ApplyJoinActivity_ViewBinding(ApplyJoinActivity target) {
        // With no explicit root, the window's decor view is searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyJoinActivity_ViewBinding(final ApplyJoinActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws if the id is missing or has the wrong type, so the layout
        // must contain all four views.
        target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", CleanTextInputEditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", CleanTextInputEditText.class);
        // The confirm view fills tvConfirm and is also kept in view2131296828, so unbind can
        // remove its click listener later.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        view2131296828 = view;
        // DebouncingOnClickListener ignores rapid repeat taps, which keeps a double tap from
        // sending the sign-up request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ApplyJoinActivity target = this.target;
        // Clearing target first makes a second unbind call fail here instead of touching fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTitleBar = null;
        target.etPhone = null;
        target.etName = null;
        target.tvConfirm = null;

        view2131296828.setOnClickListener(null);
        view2131296828 = null;
    }
}
