// Stand-in for the Banner library (com.youth.banner), written from the app's calls.
package com.youth.banner;

import android.support.v4.view.ViewPager;

/**
 * Page-change animations for {@link Banner#setBannerAnimation}.
 */
public enum Transformer {
    /** The plain sliding page change. */
    Default;

    /** The ViewPager transformer for this animation; null keeps the plain slide. */
    ViewPager.PageTransformer pageTransformer() {
        return null;
    }
}
