package com.pridelix.fruit.common.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup window built from a layout with a Builder. While it is open the host activity can be
 * dimmed (setBackGroundLevel); dismissing restores it.
 */
public class CommonPopupWindow extends PopupWindow {

    private final Context context;
    private boolean dimmed;

    private CommonPopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dimmed) {
            setWindowAlpha(context, 1.0f);
            dimmed = false;
        }
    }

    private static void setWindowAlpha(Context context, float alpha) {
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    /**
     * Gives the caller the inflated content view to find its children and set their listeners.
     */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {

        private final Context context;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean dim;
        private float bgLevel = 1.0f;
        private boolean outsideTouchable;
        private ViewInterface listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The content layout.
         */
        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        /**
         * Width and height in pixels or ViewGroup.LayoutParams constants.
         */
        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Alpha of the host activity window while the popup is open, 0.0 (dark) to 1.0.
         */
        public Builder setBackGroundLevel(float level) {
            this.dim = true;
            this.bgLevel = level;
            return this;
        }

        /**
         * Whether a touch outside the popup closes it.
         */
        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds the popup (not shown yet) and dims the host window if asked. The popup takes
         * focus so its text fields get the keyboard.
         */
        public CommonPopupWindow create() {
            if (layoutResId == 0) {
                throw new IllegalArgumentException("CommonPopupWindow needs a layout (setView)");
            }
            CommonPopupWindow popupWindow = new CommonPopupWindow(context);
            View contentView = LayoutInflater.from(context).inflate(layoutResId, null);
            popupWindow.setContentView(contentView);
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            // A background is needed for outside touches to reach the popup.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(outsideTouchable);
            if (dim) {
                setWindowAlpha(context, bgLevel);
                popupWindow.dimmed = true;
            }
            if (listener != null) {
                listener.getChildView(contentView, layoutResId);
            }
            return popupWindow;
        }
    }
}
