/*
 * Glide bitmap transformation that rounds the corners of a loaded image, optionally
 * center-cropping it to the requested size first. The radius and crop flag decide equality and are
 * written into the disk cache key. This lets Glide keep results with different settings apart.
 */
package com.zenlator.changlong.entity.circus.weiget;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

public final class MyRoundedCorners extends BitmapTransformation {
    private static final String ID = "com.bumptech.glide.load.resource.bitmap.RoundedCorners";
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    private final int roundingRadius;
    private boolean isCenterCrop;

    public MyRoundedCorners(int roundingRadius, boolean isCenterCrop) {
        // A radius of 0 or below throws IllegalArgumentException from Preconditions.checkArgument.
        Preconditions.checkArgument(roundingRadius > 0, "roundingRadius must be greater than 0.");
        this.roundingRadius = roundingRadius;
        this.isCenterCrop = isCenterCrop;
    }


    /**
     * Equality compares the radius and isCenterCrop; hashCode uses only the radius.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof MyRoundedCorners) {
            MyRoundedCorners other = (MyRoundedCorners) o;
            return roundingRadius == other.roundingRadius && isCenterCrop == other.isCenterCrop;
        }
        return false;
    }

    @Override
    protected Bitmap transform(
            @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        if (isCenterCrop) {
            // The crop runs first, so the corners are cut from the outWidth by outHeight result.
            // Without it the image keeps its incoming size and only the corners change.
            return TransformationUtils.roundedCorners(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight), roundingRadius);
        }
        return TransformationUtils.roundedCorners(pool, toTransform, roundingRadius);
    }

    /**
     * The disk cache key holds the ID bytes plus the radius as four big-endian bytes, followed by
     * one byte for isCenterCrop.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);

        byte[] radiusData = ByteBuffer.allocate(4).putInt(roundingRadius).array();
        messageDigest.update(radiusData);
        messageDigest.update((byte) (isCenterCrop ? 1 : 0));
    }

    @Override
    public int hashCode() {
        // Combines a fixed seed with the radius hash, so equal instances, which share a radius,
        // always get equal hashes.
        return Util.hashCode(-569625254, Util.hashCode(roundingRadius));
    }
}
