// Stand-in for the Banner library (com.youth.banner), written from the app's calls.
package com.youth.banner.listener;

/**
 * Told which image of the banner was tapped, counted from 0.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
