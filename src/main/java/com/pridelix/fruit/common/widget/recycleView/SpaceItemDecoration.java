package com.pridelix.fruit.common.widget.recycleView;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing around the items of a vertical list (type 0) or a grid (type 1), edges included.
 * The first headerCount items (e.g. a head row) get no spacing.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private static final int TYPE_GRID = 1;

    private final int horizontalSpace;
    private final int verticalSpace;
    private final int headerCount;
    private final int type;

    /**
     * The same space, in pixels, between items and at the edges, no header.
     */
    public SpaceItemDecoration(int space, int type) {
        this(space, space, 0, type);
    }

    public SpaceItemDecoration(int space, int headerCount, int type) {
        this(space, space, headerCount, type);
    }

    /**
     * Separate horizontal (between columns) and vertical (between rows) spaces in pixels.
     */
    public SpaceItemDecoration(int horizontalSpace, int verticalSpace, int headerCount, int type) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.headerCount = headerCount;
        this.type = type;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position < headerCount) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (type == TYPE_GRID && layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            int spanCount = grid.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int spanIndex = lookup.getSpanIndex(position, spanCount);
            int spanSize = lookup.getSpanSize(position);
            // Each column gets the same width: the spaces between and beside them add up evenly.
            outRect.left = horizontalSpace - spanIndex * horizontalSpace / spanCount;
            outRect.right = (spanIndex + spanSize) * horizontalSpace / spanCount;
            boolean firstRow = lookup.getSpanGroupIndex(position, spanCount)
                    == lookup.getSpanGroupIndex(headerCount, spanCount);
            outRect.top = firstRow ? verticalSpace : 0;
            outRect.bottom = verticalSpace;
        } else {
            outRect.left = horizontalSpace;
            outRect.right = horizontalSpace;
            outRect.top = position == headerCount ? verticalSpace : 0;
            outRect.bottom = verticalSpace;
        }
    }
}
