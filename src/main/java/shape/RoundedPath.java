/*
 * Builds a rounded-rectangle path that fills the view. Each side is inset by the shadow size when
 * that side's hidden flag is set, and by a margin when the arrow sits on that side. reset()
 * rebuilds the path from the view's current size, so the shape is meaningful only after the view
 * has been measured; before that, width and height are zero.
 */
package shape;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import app.shadow.ArrowParams;
import shadow.ArrowShadowHelper;

/**
 * 路径改变，按键的路径与shadow和箭头的位置有关
 */
public class RoundedPath extends Path {
    /**
     * Supplies the width and height that bound the rectangle and cap the corner radii.
     */
    private View view;

    private ArrowParams config;

    private ArrowShadowHelper style;

    public RoundedPath(ArrowParams config, View view) {
        super();
        this.config = config;
        this.style = config.getState();
        this.view = view;
    }

    /**
     * For example, width 200, shadowSize 10 with rightShadowHidden, marginTop 8 and a right arrow
     * gives 200 - 10 - 8 = 182.
     */
    private float computeRight() {
        float right = view.getWidth();
        if (style.rightShadowHidden) {
            right = view.getWidth() - style.shadowSize;
        }
        /**
         * 右侧箭头
         */
        if (config.isRightArrow()) {
            right = right - style.marginTop;
        }
        return right;
    }

    private float computeBottom() {
        float bottom = view.getHeight();
        if (style.bottomShadowHidden) {
            bottom = view.getHeight() - style.shadowSize;
        }

        /**
         * 底部箭头
         */
        if (config.isBottomArrow()) {
            bottom = bottom - style.marginLeft;
        }
        return bottom;
    }

    private float computeLeft() {
        float left = 0;
        if (style.topShadowHidden) {
            left = style.shadowSize;
        }

        if (config.isLeftArrow()) {
            left = left + style.marginTop;
        }
        return left;
    }

    private float computeTop() {
        float top = 0;
        if (style.arrowHidden) {
            top = style.shadowSize;
        }

        if (config.isTopArrow()) {
            top = top + style.marginLeft;
        }
        return top;
    }

    public float[] getCornerRadii() {
        float[] radii = new float[8];
        // Radii are capped at half the smaller side, e.g. a 200 by 60 view caps every corner at 60
        // / 2 = 30, so opposite corners cannot overlap.
        int minSize = Math.min(view.getWidth(),view.getHeight());

        int topLeft = (int) config.getTopOffset();
        int topRight = (int) config.getRightOffset();
        int bottomLeft = (int) config.getBottomOffset();
        int bottomRight = (int) config.getLeftOffset();

        topLeft = Math.min(topLeft,minSize / 2);
        topRight = Math.min(topRight,minSize / 2);
        bottomLeft = Math.min(bottomLeft,minSize / 2);
        bottomRight = Math.min(bottomRight,minSize / 2);

        // Pairs of x and y radii in the order Path expects: top-left, top-right, bottom-right,
        // bottom-left.
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        return radii;
    }

    @Override
    public void reset() {
        // Clears the previous outline so repeated calls do not stack rectangles on top of each
        // other.
        super.reset();
        RectF sfArrowRectF = new RectF(computeLeft(),
                computeTop(),
                computeRight(),
                computeBottom());
        addRoundRect(sfArrowRectF, getCornerRadii(), Direction.CW);
    }

}
