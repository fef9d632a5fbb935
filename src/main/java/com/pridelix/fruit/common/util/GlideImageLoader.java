/*
 * Hands banner slides to Glide, converting the dp radius to pixels on every display call and
 * picking crop-plus-rounding or a plain centre crop from that pixel value.
 */
package com.pridelix.fruit.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pridelix.fruit.common.util.convert.ConvertUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader that shows each slide centre-cropped with rounded corners.
 */
public class GlideImageLoader extends ImageLoader {

    private final int radiusDp;

    /**
     * @param radiusDp corner radius in dp; 0 or less gives square corners
     */
    public GlideImageLoader(int radiusDp) {
        this.radiusDp = radiusDp;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        int radiusPx = ConvertUtils.dp2px(radiusDp);
        // CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
        // bitmap; a pixel radius of 0 or less skips rounding.
        RequestOptions options = radiusPx > 0
                ? RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(radiusPx)))
                : RequestOptions.centerCropTransform();
        // path goes to Glide as is, so a URL string, resource id or file all work.
        Glide.with(context).load(path).apply(options).into(imageView);
    }
}
