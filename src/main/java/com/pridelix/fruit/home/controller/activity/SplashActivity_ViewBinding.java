/*
 * Binds the splash timer text and image views and routes the timer view's clicks to myOnClick.
 * DebouncingOnClickListener drops repeat clicks that arrive too close together. The one-argument
 * constructor uses the window decor view as the root. unbind clears both fields and removes the
 * click listener, and a second call throws IllegalStateException.
 */
package com.pridelix.fruit.home.controller.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    /**
     * Keeps the clickable view so unbind can remove its listener.
     */
    private View view2131296331;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        // Throws if btn_timer is missing; the message names both the field and the method that
        // depend on it.
        view = Utils.findRequiredView(source, R.id.btn_timer, "field 'btnTimer' and method 'myOnClick'");
        target.btnTimer = Utils.castView(view, R.id.btn_timer, "field 'btnTimer'", TextView.class);
        view2131296331 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.myOnClick(clickedView);
            }
        });
        target.ivSpalsh = Utils.findRequiredViewAsType(source, R.id.iv_spalash, "field 'ivSpalsh'", ImageView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnTimer = null;
        target.ivSpalsh = null;

        // Removing the listener stops later clicks from reaching the activity after unbinding.
        view2131296331.setOnClickListener(null);
        view2131296331 = null;
    }
}
