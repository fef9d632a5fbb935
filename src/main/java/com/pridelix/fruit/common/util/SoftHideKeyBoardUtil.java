package com.pridelix.fruit.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps focused inputs above the soft keyboard on screens whose window is laid out full screen
 * (where adjustResize does not work): while the keyboard is up the content is shrunk to end at
 * the keyboard's top, and it fills its parent again when the keyboard goes away.
 */
public class SoftHideKeyBoardUtil {

    private final View child;
    private int lastUsableHeight;

    public static void assistActivity(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        new SoftHideKeyBoardUtil(content.getChildAt(0));
    }

    private SoftHideKeyBoardUtil(View child) {
        this.child = child;
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeChild();
            }
        });
    }

    private void resizeChild() {
        Rect frame = new Rect();
        child.getWindowVisibleDisplayFrame(frame);
        if (frame.bottom == lastUsableHeight) {
            return;
        }
        lastUsableHeight = frame.bottom;
        int rootHeight = child.getRootView().getHeight();
        if (rootHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // The keyboard counts as shown when it hides more than a quarter of the window.
        if (rootHeight - frame.bottom > rootHeight / 4) {
            int[] location = new int[2];
            ((View) child.getParent()).getLocationOnScreen(location);
            params.height = frame.bottom - location[1];
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        child.requestLayout();
    }
}
