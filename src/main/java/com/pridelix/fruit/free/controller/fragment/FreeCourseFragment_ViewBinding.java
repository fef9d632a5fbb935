/*
 * Looks up three required views by id in the given root view and assigns them to the fragment's
 * fields; unbind nulls those fields and refuses a second call.
 */
package com.pridelix.fruit.free.controller.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FreeCourseFragment_ViewBinding implements Unbinder {
    private FreeCourseFragment target;

    public FreeCourseFragment_ViewBinding(FreeCourseFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name appears in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FreeCourseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means any later unbind call hits the
        // IllegalStateException above.
        this.target = null;

        target.recyclerView = null;
        target.emptyLayout = null;
        target.swipeRefreshLayout = null;
    }
}
