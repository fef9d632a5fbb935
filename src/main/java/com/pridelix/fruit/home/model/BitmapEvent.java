/*
 * Carries one Bitmap. Despite their names, getPostion and setPostion read and replace that bitmap.
 */
package com.pridelix.fruit.home.model;

import android.graphics.Bitmap;

public class BitmapEvent {
    private Bitmap bitmap;

    public BitmapEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getPostion() {
        return bitmap;
    }

    public void setPostion(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
