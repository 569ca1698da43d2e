/*
 * Glide transformation that center-crops to the target size and then rounds each corner with its
 * own radius in pixels. The four radii are the only state. equals, hashCode and the disk-cache key
 * each include all four, so requests with the same radii share cached bitmaps, and a difference in
 * any radius gives separate entries.
 */
package com.example.golden.view;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角图片：居中裁剪后四个角分别按给定半径(px)做圆角
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.example.golden.view.GlideRoundTransform";

    private final float topLeft;
    private final float topRight;
    private final float bottomRight;
    private final float bottomLeft;

    public GlideRoundTransform(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first makes the bitmap exactly outWidth by outHeight, so the radii land on the
        // corners of the image that is shown.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, topLeft, topRight, bottomRight, bottomLeft);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundTransform)) {
            return false;
        }
        GlideRoundTransform other = (GlideRoundTransform) o;
        // Exact float comparison, so 8f and 8.0001f count as different transformations.
        return topLeft == other.topLeft && topRight == other.topRight
                && bottomRight == other.bottomRight && bottomLeft == other.bottomLeft;
    }

    @Override
    public int hashCode() {
        int result = ID.hashCode();
        // floatToIntBits gives each radius an int form, so the hash follows the same values that
        // equals compares.
        result = 31 * result + Float.floatToIntBits(topLeft);
        result = 31 * result + Float.floatToIntBits(topRight);
        result = 31 * result + Float.floatToIntBits(bottomRight);
        result = 31 * result + Float.floatToIntBits(bottomLeft);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text is the ID followed directly by the radii. For example, radii 8, 8, 0, 0
        // append "8.0,8.0,0.0,0.0" to the ID.
        messageDigest.update((ID + topLeft + "," + topRight + "," + bottomRight + "," + bottomLeft).getBytes(Charset.forName("UTF-8")));
    }
}
