/*
 * Turns the right compound-drawable slot into a clear button. The focus and text callbacks both
 * run updateClearIcon, which puts the icon in or takes it out and leaves the other three slots as
 * they are. The touch handler acts only when that slot holds the icon, so the slot's state decides
 * whether a tap clears. Clearing goes through setText, whose text callback then hides the icon
 * again.
 */
package com.pridelix.fruit.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pridelix.fruit.R;

/**
 * Text field with a clear icon at its right end. The icon shows while the field has focus and
 * text; tapping it empties the field.
 */
public class CleanTextInputEditText extends TextInputEditText {

    private Drawable clearDrawable;

    public CleanTextInputEditText(Context context) {
        super(context);
        init(context);
    }

    public CleanTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CleanTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.core_clear);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here to a
        // square of the configured size; unset bounds would draw nothing.
        int size = getResources().getDimensionPixelSize(R.dimen.core_clear_icon_size);
        clearDrawable.setBounds(0, 0, size, size);
        updateClearIcon();
    }

    /**
     * Shows the icon while focused with text, keeping the other compound drawables.
     */
    private void updateClearIcon() {
        if (clearDrawable == null) {
            // Still inside the super constructor.
            return;
        }
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = show ? clearDrawable : null;
        // Skips the call when the slot already holds the wanted drawable, so keystrokes in a field
        // already showing the icon don't set the drawables again.
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    /**
     * A touch released on the icon also clears the text.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && clearDrawable != null
                && getCompoundDrawables()[2] == clearDrawable) {
            // The icon's left edge less the drawable padding: width 600, right padding 20, icon 48
            // and drawable padding 8 give 524, so a release at x 524 or more clears; super still
            // handles the event afterwards.
            int iconLeft = getWidth() - getPaddingRight() - clearDrawable.getBounds().width()
                    - getCompoundDrawablePadding();
            if (event.getX() >= iconLeft) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }
}
