/*
 * Static helpers with no shared state. Each takes a bitmap, view or drawable and returns a new or
 * modified bitmap, or writes one to a file. fastBlur is the only one that may change its input,
 * and only when asked to and the bitmap allows it. The scale, crop and drawable helpers expect a
 * non-null argument.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers: snapshots of views (drag images, page thumbnails, wallpaper captures), saving
 * as PNG, blurring for frosted panels and wallpapers, rounded corners, scaling and cropping.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Draws the view as it is laid out now into a new bitmap. A view that has not been laid out
     * (zero width or height) has nothing to draw and gives null.
     */
    public static Bitmap captureView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifts by the scroll offset so the visible part of a scrolled view lands at the bitmap's
        // origin.
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the bitmap as PNG to path, replacing any file there and creating missing parent
     * directories. Returns whether it was written.
     */
    /** Unlike saveBitmapToFile, a failed write is thrown, so callers can report it. */
    public static boolean saveAsPng(Bitmap bitmap, String path, int quality) throws IOException {
        if (bitmap == null || path == null) return false;
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Bitmap.compress ignores quality here; try-with-resources closes
            // the stream whether or not compress succeeds.
            return bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
        }
    }

    public static boolean saveBitmapToFile(File file, Bitmap bitmap) {
        if (bitmap == null || file == null) return false;
        // Always full quality; any exception is logged by compressTo and becomes false instead of
        // being thrown.
        return compressTo(bitmap, file, 100);
    }

    private static boolean compressTo(Bitmap bitmap, File file, int quality) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        if (file.exists()) file.delete();
        try (FileOutputStream out = new FileOutputStream(file)) {
            boolean ok = bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
            out.flush();
            return ok;
        } catch (Exception e) {
            Logger2.error("saveAsPng " + file + ": " + e);
            return false;
        }
    }

    /**
     * Blurs with three passes of a box blur of the given radius, which approximates a Gaussian.
     * With canReuseInBitmap a mutable source is blurred in place; otherwise a copy is.
     */
    public static Bitmap fastBlur(Bitmap source, int radius, boolean canReuseInBitmap) {
        if (source == null) return null;
        // The source is reused only when the caller allows it and it is a mutable ARGB_8888
        // bitmap; otherwise a mutable ARGB_8888 copy is made, and Bitmap.copy may return null.
        Bitmap bitmap = canReuseInBitmap && source.isMutable() && source.getConfig() == Bitmap.Config.ARGB_8888
                ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        // A radius below 1 returns the bitmap unblurred, which may still be a fresh copy of the
        // source.
        if (radius < 1 || bitmap == null) return bitmap;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Two full-size int buffers of w * h pixels each, so a 1000 x 1000 bitmap needs about 8 MB
        // besides the bitmap itself.
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Each pass blurs rows from pixels into temp, then columns from temp back into pixels, so
        // after three passes the result is in pixels again.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, temp, w, h, radius, true);
            boxBlur(temp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One box-blur pass along rows (horizontal) or columns, from src into dst, edges clamped. */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        // Rows are h lines of w pixels with neighbours 1 apart. Columns are w lines of h pixels
        // with neighbours w apart, each starting at its column index.
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = horizontal ? line * w : line;
            int a = 0, red = 0, g = 0, b = 0;
            // The first window sums clamped positions, so at a line start the edge pixel counts
            // several times: with r = 2, index 0 sums src[0] three times plus src[1] and src[2].
            for (int i = -r; i <= r; i++) {
                int p = src[base + clamp(i, len) * step];
                // Alpha uses >>> so a full alpha of 255 stays positive; the other channels are
                // masked to 0..255.
                a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                // Integer division truncates each channel's average. The sums then slide one pixel
                // by dropping the pixel at i - r and adding the one at i + r + 1.
                dst[base + i * step] = ((a / window) << 24) | ((red / window) << 16) | ((g / window) << 8) | (b / window);
                int out = src[base + clamp(i - r, len) * step];
                int in = src[base + clamp(i + r + 1, len) * step];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }

    /** A copy of the bitmap clipped to a rounded rectangle of the given corner radius in pixels. */
    public static Bitmap toRoundedCorner(Bitmap bitmap, int radius) {
        if (bitmap == null) return null;
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The rounded rectangle is drawn first; SRC_IN then keeps only the bitmap pixels that fall
        // inside it, leaving the corners transparent.
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /** Scales to the given width, keeping the aspect ratio. */
    public static Bitmap scaleToWidth(Bitmap bitmap, int width) {
        // Example: 400 x 300 scaled to width 200 gives height 150; Math.max keeps a 1000 x 1
        // bitmap scaled to width 10 at height 1 instead of 0.
        int height = Math.max(1, Math.round(bitmap.getHeight() * (width / (float) bitmap.getWidth())));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Scales to the given height, keeping the aspect ratio. */
    public static Bitmap scaleToHeight(Bitmap bitmap, int height) {
        int width = Math.max(1, Math.round(bitmap.getWidth() * (height / (float) bitmap.getHeight())));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The part of the bitmap at (x, y) of the given size, kept inside the bitmap's bounds. */
    public static Bitmap cropBitmap(Bitmap bitmap, int x, int y, int width, int height) {
        x = Math.max(0, x);
        y = Math.max(0, y);
        // Width and height are cut to what remains past x and y: a 100-wide bitmap cropped at x =
        // 80 with width 50 gets width 20.
        width = Math.min(width, bitmap.getWidth() - x);
        height = Math.min(height, bitmap.getHeight() - y);
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }

    /** The drawable's own bitmap where it has one, else the drawable drawn at its intrinsic size. */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            // The BitmapDrawable's bitmap is returned as it is, not copied, so it is shared with
            // the drawable.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return drawableToSizedBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /** The drawable drawn into a new bitmap of the given size (at least 1 x 1). */
    public static Bitmap drawableToSizedBitmap(Drawable drawable, int width, int height) {
        width = Math.max(1, width);
        height = Math.max(1, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds are saved and restored so drawing here leaves the drawable's own bounds
        // unchanged.
        Rect old = new Rect(drawable.getBounds());
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        drawable.setBounds(old);
        return bitmap;
    }
}
