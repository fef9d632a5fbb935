package com.pridelix.fruit.common.util.device;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Keeps a screen's content out from under a virtual navigation bar (and the soft keyboard) on
 * windows laid out full screen: the content's child is sized to end where the window's visible
 * frame ends.
 */
public class VirtualBugWorkaround {

    private final View child;
    private int lastUsableHeight;

    /**
     * @param content the activity's android.R.id.content view; its first child is resized.
     *                A null or empty content does nothing.
     */
    public static void assistActivity(View content) {
        if (!(content instanceof ViewGroup) || ((ViewGroup) content).getChildCount() == 0) {
            return;
        }
        new VirtualBugWorkaround(((ViewGroup) content).getChildAt(0));
    }

    private VirtualBugWorkaround(View child) {
        this.child = child;
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeChild();
            }
        });
    }

    private void resizeChild() {
        int usableHeight = usableHeight(child);
        if (usableHeight > 0 && usableHeight != lastUsableHeight) {
            lastUsableHeight = usableHeight;
            ViewGroup.LayoutParams params = child.getLayoutParams();
            params.height = usableHeight;
            child.requestLayout();
        }
    }

    /**
     * Height from the top of the view's parent to the bottom of the window's visible frame.
     */
    private static int usableHeight(View child) {
        Rect frame = new Rect();
        child.getWindowVisibleDisplayFrame(frame);
        int[] location = new int[2];
        View parent = (View) child.getParent();
        parent.getLocationOnScreen(location);
        return frame.bottom - location[1];
    }
}
