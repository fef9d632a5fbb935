// Stand-in for the BubbleView library (com.github.library.bubbleview), written from the app's calls.
package com.github.library.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView drawn on a chat bubble: a rounded rectangle with a small arrow on its left side,
 * the library's default arrow location. The arrow's width is added to the left padding so the
 * text stays inside the bubble.
 */
public class BubbleTextView extends TextView {

    private static final int BUBBLE_COLOR = 0xFFEDEDED;

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        BubbleDrawable bubble = new BubbleDrawable(8 * density, 8 * density, 12 * density, 6 * density);
        setPadding(getPaddingLeft() + (int) bubble.arrowWidth, getPaddingTop(),
                getPaddingRight(), getPaddingBottom());
        setBackground(bubble);
    }

    /** Rounded rectangle with a triangular arrow pointing left, filled with one colour. */
    private static class BubbleDrawable extends Drawable {
        final float arrowWidth;
        private final float arrowHeight;
        private final float arrowTop;
        private final float radius;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final RectF rect = new RectF();

        BubbleDrawable(float arrowWidth, float arrowHeight, float arrowTop, float radius) {
            this.arrowWidth = arrowWidth;
            this.arrowHeight = arrowHeight;
            this.arrowTop = arrowTop;
            this.radius = radius;
            paint.setColor(BUBBLE_COLOR);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            path.reset();
            rect.set(b.left + arrowWidth, b.top, b.right, b.bottom);
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
            float top = Math.min(b.top + arrowTop, Math.max(b.top, b.bottom - arrowHeight));
            path.moveTo(b.left + arrowWidth, top);
            path.lineTo(b.left, top + arrowHeight / 2);
            path.lineTo(b.left + arrowWidth, top + arrowHeight);
            path.close();
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            // The arrow leaves the corners around it uncovered.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
