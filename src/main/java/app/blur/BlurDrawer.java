/*
 * Draws a frosted-glass background for a view. When a snapshot bitmap is set, the part under the
 * view is cut from it, blurred, given rounded corners and drawn, and then a translucent white
 * rounded rectangle is laid over it. With no snapshot, only an opaque white rounded rectangle is
 * drawn. setSnapshot stores the bitmap and invalidates the view so that draw runs again.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.renvivik.mobile.R;

import app.image.BitmapUtils;
import app.image.ResourceUtils;
import blur.RadiusProvider;

public class BlurDrawer {
    private RadiusProvider config;
    private View targetView;
    private Context context;
    private Bitmap snapshot;

    public BlurDrawer(View view, RadiusProvider config) {
        this.targetView = view;
        this.context = targetView.getContext();
        this.config = config;
        // Clears the view's own background so only the layers painted by draw show.
        view.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
    }

    private void drawBlurredBackground(Canvas canvas) {
        if (snapshot != null) {
            // The rectangle is used as a crop area in the snapshot's coordinates, so the snapshot
            // must cover it; Bitmap.createBitmap throws if the area runs past the bitmap's edges.
            Rect rif = ResourceUtils.getViewRect(targetView);
            Bitmap blurImage = BitmapUtils.fastBlur(Bitmap.createBitmap(snapshot, rif.left, rif.top, rif.width(), rif.height(), null, false), 25, true);
            // 将虚化后的图片裁切成圆角
            blurImage = BitmapUtils.toRoundedCorner(blurImage, config.getCornerRadius());
            canvas.drawBitmap(blurImage, 0, 0, new Paint());
            // A new blurred bitmap is built on every draw, so it is recycled as soon as it has
            // been painted.
            blurImage.recycle();

        }
    }

    private void drawOverlay(Canvas canvas) {
        {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            if (snapshot == null)
                paint.setColor(0xffffffff);
            else
                paint.setColor(0x99ffffff);
            RectF rectF = new RectF(0, 0, targetView.getWidth(), targetView.getHeight());
            canvas.drawRoundRect(rectF, config.getCornerRadius(), config.getCornerRadius(), paint);
        }
    }

    public void draw(Canvas canvas) {
        drawBlurredBackground(canvas);
        drawOverlay(canvas);
    }

    public void setSnapshot(Bitmap bitmap) {
        this.snapshot = bitmap;
        targetView.invalidate();
    }
}
