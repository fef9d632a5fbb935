/*
 * A RecyclerView that attaches one scroll listener of its own during construction. The listener
 * receives scroll deltas and scroll-state changes, but it only passes them to the base class and
 * reads the context. The view therefore scrolls and lays out exactly like a plain RecyclerView.
 */
package com.pridelix.fruit.common.widget.recycleView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class XRecycleView extends RecyclerView {
    public XRecycleView(Context context) {
        this(context, null);
    }

    public XRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain into this one, so init runs exactly once per
     * instance, whichever constructor is used.
     */
    public XRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    this.addOnScrollListener(new ImageAutoLoadScrollistener());
    }

    /**
     * This is an inner, non-static class, so the getContext() calls below resolve to the enclosing
     * view's context.
     */
    public class ImageAutoLoadScrollistener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Scroll states only look up the context; image loading is not paused or resumed here
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    getContext();
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    getContext();
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    getContext();
                    break;
            }
        }
    }

}
