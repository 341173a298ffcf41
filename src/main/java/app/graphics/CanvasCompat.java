/*
 * Wraps Canvas.saveLayerAlpha so callers make one call on every API level. Above API 21 the
 * overload without flags is used; at 21 and below, Canvas.ALL_SAVE_FLAG is passed explicitly. Both
 * methods return the canvas save count, which Canvas.restoreToCount accepts to drop the layer
 * again.
 */
package app.graphics;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;

import androidx.annotation.RestrictTo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CanvasCompat {
    private CanvasCompat() { }
    public static int saveLayerAlpha(@NonNull Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        return Build.VERSION.SDK_INT > 21
                ? canvas.saveLayerAlpha(left, top, right, bottom, alpha)
                : canvas.saveLayerAlpha(left, top, right, bottom, alpha, Canvas.ALL_SAVE_FLAG);
    }
    public static int saveLayerAlphaRect(@NonNull Canvas canvas, @Nullable RectF rectF, int alpha) {
        return Build.VERSION.SDK_INT > 21
                ? canvas.saveLayerAlpha(rectF, alpha)
                : canvas.saveLayerAlpha(rectF, alpha, Canvas.ALL_SAVE_FLAG);
    }
}
