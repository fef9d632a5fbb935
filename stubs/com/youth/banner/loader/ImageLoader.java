// Stand-in for the Banner library (com.youth.banner), written from the app's calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Makes the banner's image views and loads one image into each; subclasses do the loading.
 */
public abstract class ImageLoader {

    /** Loads the image at path (a URL, resource id or similar) into imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** Creates the view one banner image is shown in. */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
