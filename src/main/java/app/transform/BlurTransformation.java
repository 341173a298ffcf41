/*
 * Glide bitmap transformation that shrinks the source by an integer sampling factor into a pooled
 * ARGB_8888 bitmap, then blurs it with BitmapUtils.fastBlur when the radius is positive. The disk
 * cache key encodes radius and sampling, so results blurred differently are cached apart.
 */
package app.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import app.image.BitmapUtils;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {
    private static final int VERSION = 1;
    private static final String ID = "com.renvivik.baselib.transformation" + "." + VERSION;

    /**
     * Defaults used by the shorter constructors: radius 25 and no downscaling.
     */
    private static int DEFAULT_RADIUS = 25;
    private static int DEFAULT_SAMPLING = 1;

    private int radius;
    private int sampling;

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        String key = ID + "(radius=" + radius + ", sampling=" + sampling + ")";
        messageDigest.update(key.getBytes(Key.CHARSET));
    }

    public BlurTransformation() {
        this(DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    public BlurTransformation(int radius) {
        this(radius, DEFAULT_SAMPLING);
    }

    /**
     * @param radius   blur radius
     * @param sampling down sampling rate
     */

    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Uses integer division, so a 101 by 50 source with sampling 2 gives a 50 by 25 target,
        // and sampling 0 throws ArithmeticException. The requested outWidth and outHeight do not
        // affect the size.
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;

        Bitmap bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling lets a drawBitmap at the origin shrink the whole source
        // into the smaller target; FILTER_BITMAP_FLAG smooths that downscale.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        // A radius of 0 or below skips the blur and returns only the downscaled copy.
        if (radius > 0)
            bitmap = BitmapUtils.fastBlur(bitmap, radius, true);

        return bitmap;
    }
}
