/*
 * Draws a translucent gray rounded-rectangle background behind its image, with the corner radius
 * given as a percentage of half the shorter side. setRadiusPercentage stores a new percentage and
 * invalidates the view so onDraw recomputes the radius.
 */
package iconview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.appcompat.widget.AppCompatImageView;

import com.renvivik.mobile.R;

import androidx.annotation.NonNull;

import app.image.ResourceUtils;

public class RoundRectImageView extends AppCompatImageView {

    private int radiusPercentage;

    public RoundRectImageView(@NonNull Context context, int percentage) {
        super(context);
        setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        radiusPercentage = percentage;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint backgroundPaint = new Paint();
        backgroundPaint.setColor(ResourceUtils.getColor(R.color.color_gray_f5f5_60));
        backgroundPaint.setStyle(Paint.Style.FILL);
        // 画圆角背景
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        // 圆角矩形，X方向 和 Y 方向的半径
        float radius = Math.min(getWidth(), getHeight()) * radiusPercentage / 200;
        // The radius above is integer math before becoming a float: on an 80 by 120 view, 50 gives
        // 80 * 50 / 200 = 20 pixels and 100 gives 40, half the shorter side.
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        // The background is drawn first so the image painted by super.onDraw lands on top of it.
        super.onDraw(canvas);
    }

    public void setRadiusPercentage(int percentage) {
        radiusPercentage = percentage;
        invalidate();
    }
}
