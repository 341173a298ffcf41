package editorkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

import app.image.BitmapUtils;

/**
 * Helpers of the rich text editor page: backgrounds go to it as base64 PNG data URLs, and each
 * inserted todo checkbox gets an id of its own. The bitmaps returned are new, so the caller may
 * recycle them.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /** The drawable drawn at its intrinsic size into a new bitmap. */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        return BitmapUtils.drawableToSizedBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    public static Bitmap resourceToBitmap(Context context, int resId) {
        // BitmapFactory returns null when the resource cannot be decoded as an image.
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /** The bitmap as PNG, base64 on one line. */
    public static String encodeBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // NO_WRAP leaves out line breaks, so the text can be put straight into a data URL.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** A new id for a todo checkbox in a note. */
    public static String generateTodoId() {
        return "todo-" + UUID.randomUUID().toString().replace("-", "");
    }
}
