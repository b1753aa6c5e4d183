/*
 * Glide bitmap transformation that rounds corners with a radius fixed in pixels at construction.
 * equals, hashCode and the disk cache key all depend only on that pixel radius, so Glide treats
 * two instances with the same radius as the same transformation.
 */
package com.ql.prizeclaw.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds an image's corners by a radius given in dp.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = "com.ql.prizeclaw.other.RoundedCornersTransformation";

    private final int radius;

    public RoundedCornersTransformation(Context context, int radiusDp) {
        // The dp value is converted once with the screen density and rounded. For example, 8 dp at
        // density 2.75 gives 22 px.
        this.radius = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The ID followed by the radius, as UTF-8 bytes, keeps cached results of different radii
        // apart. For example, radius 22 writes the ID text followed by "22".
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
