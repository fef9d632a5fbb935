package com.pridelix.fruit.common.util;

import android.view.View;

/**
 * View helpers.
 */
public class CommonUtil {

    /**
     * Measures view at its natural size, so getMeasuredWidth/Height can be read before it is laid
     * out.
     */
    public static void measureWidthAndHeight(View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
    }
}
