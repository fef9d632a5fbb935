/*
 * Each draw builds a rounded-rectangle path over the view's current size, using a radius read once
 * from a dimension resource, clips the canvas to it, then lets the image draw inside.
 */
package com.pridelix.fruit.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.pridelix.fruit.R;

/**
 * ImageView whose picture is clipped to rounded corners.
 */
public class RoundCornerImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float radius;

    public RoundCornerImageView(Context context) {
        super(context);
        init();
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        radius = getResources().getDimension(R.dimen.core_round_corner_radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw so a resize is picked up; the path and rect are reused fields, so
        // nothing is allocated here.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Saving before the clip and restoring to that count afterwards keeps the clip from
        // affecting anything drawn after this view.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
