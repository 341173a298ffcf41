/*
 * Drawing hooks for an arrow-shaped shadow view, on top of the padding contract it extends.
 */
package app.shadow;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public interface ArrowDrawable extends ArrowPadding {

    void drawArrow(Canvas canvas);

    void drawBackgroundDrawable(Canvas canvas, Drawable drawable);

    void clipArrow(Canvas canvas);
}
