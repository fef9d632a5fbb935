/*
 * Attaches HotCourseFragment's grid, empty view and refresh layout, looked up by id in its
 * inflated view, and unbind clears the three fields again; unbind may run only once.
 */
package com.pridelix.fruit.free.controller.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HotCourseFragment_ViewBinding implements Unbinder {
    /**
     * Set until unbind, where null marks the bindings as already cleared.
     */
    private HotCourseFragment target;

    public HotCourseFragment_ViewBinding(HotCourseFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the quoted text
        // names the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HotCourseFragment target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.emptyLayout = null;
        target.swipeRefreshLayout = null;
    }
}
