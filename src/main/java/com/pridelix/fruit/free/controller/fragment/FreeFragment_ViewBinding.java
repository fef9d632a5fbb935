/*
 * Connects a FreeFragment to its inflated view. The constructor looks up the tab bar, the pager
 * and three header views by id, stores them in the fragment's fields, and routes clicks on the
 * left icon, the search text and the right icon to the fragment's single onViewClicked handler.
 * The three clickable views are also kept here so that unbind can detach their listeners. unbind
 * may run only once, and it clears every reference the constructor set.
 */
package com.pridelix.fruit.free.controller.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;

public class FreeFragment_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind, which uses null to detect a second call.
     */
    private FreeFragment target;

    /**
     * Kept only so that unbind can remove the click listener from this view; the same applies to
     * the next two fields.
     */
    private View ivLeft2View;
    private View tvSearch2View;
    private View ivRight2View;

    public FreeFragment_ViewBinding(final FreeFragment target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if the id is missing from source or has another type, and the
        // quoted text names the field in that error.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // Found as a plain View first, because the same view both fills the field and receives a
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_left2, "field 'ivLeft2' and method 'onViewClicked'");
        target.ivLeft2 = Utils.castView(view, R.id.iv_left2, "field 'ivLeft2'", ImageView.class);
        ivLeft2View = view;
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so one
        // tap reaches onViewClicked once, with the tapped view passed along.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_search2, "field 'tvSearch2' and method 'onViewClicked'");
        target.tvSearch2 = Utils.castView(view, R.id.tv_search2, "field 'tvSearch2'", TextView.class);
        tvSearch2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right2, "field 'ivRight2' and method 'onViewClicked'");
        target.ivRight2 = Utils.castView(view, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
        ivRight2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        FreeFragment target = this.target;
        // A second unbind throws instead of running again on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.ivLeft2 = null;
        target.llLeft = null;
        target.tvSearch2 = null;
        target.ivRight2 = null;

        // Clearing each listener stops these views from keeping the fragment reachable through the
        // anonymous click handlers.
        ivLeft2View.setOnClickListener(null);
        ivLeft2View = null;
        tvSearch2View.setOnClickListener(null);
        tvSearch2View = null;
        ivRight2View.setOnClickListener(null);
        ivRight2View = null;
    }
}
