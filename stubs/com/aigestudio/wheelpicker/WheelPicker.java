// Stand-in for the WheelPicker library (com.aigestudio.wheelpicker), written from the app's calls.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel showing a list of items, the selected one in the middle row in a darker
 * colour. Dragging moves the wheel by whole rows; when the finger lifts after a drag the row that
 * ends in the middle becomes selected and the listener is told, even when it is the same row. A
 * tap selects nothing. Items are shown by toString().
 */
public class WheelPicker extends View {

    /** Told the selected item and its position after each drag. */
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private static final int VISIBLE_ITEM_COUNT = 7;
    private static final int SELECTED_TEXT_COLOR = 0xFF000000;
    private static final int ITEM_TEXT_COLOR = 0xFF888888;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private final int touchSlop;
    private List<?> data = new ArrayList<Object>();
    private int selectedPosition;
    private float maxTextWidth;
    private OnItemSelectedListener onItemSelectedListener;

    private float downY;
    private float dragOffset;
    private boolean dragging;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics());
        float itemSpace = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = Math.max(1, (int) (textSize + itemSpace));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Replaces the items; the selection is kept where it still fits, else moved to the last item. */
    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<Object>() : data;
        selectedPosition = Math.max(0, Math.min(selectedPosition, this.data.size() - 1));
        maxTextWidth = 0;
        for (Object item : this.data) {
            maxTextWidth = Math.max(maxTextWidth, paint.measureText(String.valueOf(item)));
        }
        requestLayout();
        invalidate();
    }

    /** Moves the wheel to position without telling the listener. */
    public void setSelectedItemPosition(int position) {
        selectedPosition = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(maxTextWidth) + getPaddingLeft() + getPaddingRight();
        int height = VISIBLE_ITEM_COUNT * itemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float baseline = -(paint.ascent() + paint.descent()) / 2f;
        int shift = Math.round(dragOffset / itemHeight);
        int half = VISIBLE_ITEM_COUNT / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int position = selectedPosition + shift + i;
            if (position < 0 || position >= data.size()) {
                continue;
            }
            float y = centerY + (i + shift) * itemHeight - dragOffset + baseline;
            paint.setColor(i == 0 ? SELECTED_TEXT_COLOR : ITEM_TEXT_COLOR);
            canvas.drawText(String.valueOf(data.get(position)), centerX, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                downY = event.getY();
                dragOffset = 0;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = downY - event.getY();
                if (Math.abs(dragOffset) > touchSlop) {
                    dragging = true;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragOffset = downY - event.getY();
                    // The wheel settles only where the rounded drag distance puts it, with no
                    // fling. This differs from the library's picker, which keeps scrolling after a
                    // quick swipe before it selects an item.
                    int steps = Math.round(dragOffset / itemHeight);
                    selectedPosition = Math.max(0, Math.min(selectedPosition + steps, data.size() - 1));
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(this, data.get(selectedPosition), selectedPosition);
                    }
                }
                dragOffset = 0;
                dragging = false;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                dragging = false;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
