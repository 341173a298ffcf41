/*
 * Draws an arrow-shaped shadow view by reusing ArrowLayoutHelper's margin clamping and padding. It
 * fills a RoundedPath with a GradientPaint, both built from the same params. It clips the canvas
 * to that path. It also paints a background drawable, scaled to the padded area with rounded
 * corners.
 */
package app.shadow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.image.BitmapUtils;
import shape.GradientPaint;
import shape.RoundedPath;

public class ShadowArrowDrawer extends ArrowLayoutHelper implements ArrowDrawable {
    private Paint fillPaint;

    public ShadowArrowDrawer(View view, ArrowParams params) {
        super(view, params);

        this.fillPaint = new GradientPaint(params);
    }

    @Override
    public void drawArrow(Canvas canvas) {
        fillPaint.reset();
        // A new path is built on each draw from the current params and view size, so it follows
        // layout changes.
        Path fillPath = new RoundedPath(params, view);
        fillPath.reset();
        canvas.drawPath(fillPath, fillPaint);
    }

    @Override
    public void drawBackgroundDrawable(Canvas canvas, Drawable drawable) {
        if (drawable == null) return;
        // Width and height of the padded area. A 200x100 view with padding 10 on every side gives
        // a 180x80 bitmap, drawn at (10,10).
        int right = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int bottom = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        Bitmap bitmap = BitmapUtils.drawableToSizedBitmap(drawable, right, bottom);
        // The corner radius is shadowRadius truncated to an int.
        Bitmap clip = BitmapUtils.toRoundedCorner(bitmap, (int)state.shadowRadius);
        canvas.drawBitmap(clip, view.getPaddingLeft(), view.getPaddingTop(), new Paint());
        clip.recycle();
    }


    @Override
    public void clipArrow(Canvas canvas) {
        // Built the same way as the path in drawArrow, so later drawing stays inside the arrow
        // shape.
        Path clipPath = new RoundedPath(params, view);
        clipPath.reset();
        canvas.clipPath(clipPath);
    }
}
