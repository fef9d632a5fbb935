package com.pridelix.fruit.common.util.convert;

import android.content.res.Resources;

/**
 * Unit conversion with the display density.
 */
public class ConvertUtils {

    /**
     * dp to whole pixels, rounded to nearest.
     */
    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
