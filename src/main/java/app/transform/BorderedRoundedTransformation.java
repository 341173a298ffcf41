/*
 * Glide transformation that redraws the source into a same-size pooled bitmap shaped as a rounded
 * rectangle inset by margin, optionally stroking a 1 dp border of a given color just inside that
 * shape. A color of -1 means no border paint is created, and borderColor() then reports -1, so
 * equals and the disk cache key see the same value either way.
 */
package app.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import app.image.ResourceUtils;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * @describe 圆角 边框
 */


public class BorderedRoundedTransformation extends BitmapTransformation {

    private static final int VERSION = 1;

    private static final String ID = "jp.wasabeef.glide.transformations.RoundedCornersTransformation" + "." + VERSION;

    /**
     * Stroke width in pixels, fixed at 1 dp; it is not part of the cache key or of equals.
     */
    private int borderWidth = ResourceUtils.dpToPx(1);

    private int diameter;
    private int radius;
    private int margin;

    private Paint borderPaint;

    public BorderedRoundedTransformation(int radius, int margin, int color) {
        this.radius = radius;
        // diameter is always twice radius, so it adds no independent state to equals or the key.
        this.diameter = this.radius * 2;
        this.margin = margin;
        // -1 is the no-border sentinel, so passing it yields no stroke.
        if (color != -1) {
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(color);
        }
    }

    private void drawRoundedRect(Canvas canvas, Paint paint, float width, float height) {
        RectF rectF = new RectF(margin, margin, width - margin, height - margin);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        if (borderPaint != null) {
            // A stroke is centred on its path, so insetting the border rect by half the stroke
            // width keeps the whole line inside the image. borderWidth / 2 is integer division, so
            // 3 px gives 1.
            RectF rectBorder = new RectF(margin + borderWidth / 2, margin + borderWidth / 2, width - margin - borderWidth / 2, height - margin - borderWidth / 2);
            canvas.drawRoundRect(rectBorder, radius, radius, borderPaint);
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Fields are joined without separators, so radius 8, diameter 16 and margin 0 give "8160";
        // the border color follows after a comma.
        String radiusData = "" + radius + diameter + margin;
        messageDigest.update((ID + radiusData + "," + borderColor()).getBytes(Key.CHARSET));
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The CLAMP shader samples source pixels at the same coordinates, so drawing the rounded
        // rect paints only that area of result.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        drawRoundedRect(canvas, paint, width, height);

        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BorderedRoundedTransformation) {
            BorderedRoundedTransformation other = (BorderedRoundedTransformation) o;
            return other.radius == radius && other.diameter == diameter && other.margin == margin
                    && other.borderColor() == borderColor();
        }
        return false;
    }

    private int borderColor() {
        return borderPaint == null ? -1 : borderPaint.getColor();
    }

    @Override
    public int hashCode() {
        // Leaves out the border color, so transformations that differ only in color share a hash
        // while equals still tells them apart; for example, radius 8 and margin 0 give 425235636 +
        // 80000 + 16000.
        return 425235636 + radius * 10000 + diameter * 1000 + margin * 100;
    }

    @Override
    public String toString() {
        return "RoundedTransformation(radius=" + radius + ", margin=" + margin + ", diameter=" + diameter + ")";
    }
}
