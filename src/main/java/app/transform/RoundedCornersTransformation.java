/*
 * Glide transformation that rounds the source's corners with Glide's
 * TransformationUtils.roundedCorners using a fixed pixel radius. Cache identity comes from the
 * radius alone: the disk key is the ID bytes followed by the radius as four big-endian bytes, and
 * equals and hashCode compare only the radius.
 */
package app.transform;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 可自定义半径的圆角图片处理
 */

public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = "com.renvivik.baselib.transformation.RoundedCornersTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    private final int radius;

    public RoundedCornersTransformation(int radius) {
        // A radius of 0 becomes 1, so a radius of 0 and a radius of 1 are equal and share a cache
        // key; negative values are kept as given.
        if (radius == 0) {
            radius = 1;
        }
        this.radius = radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && radius == ((RoundedCornersTransformation) o).radius;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(682136042, Util.hashCode(radius));
    }

}
