/*
 * Answers questions about an ArrowShadowHelper: which side the arrow is on, the shadow offset of
 * each side, and the view's content rectangle. Every method reads the state live with nothing
 * cached, so margin edits made elsewhere show up on the next call. A side whose value equals
 * noneCornerDp falls back to shadowRadius as its offset. The four direction checks also require
 * both arrow margins to be positive.
 */
package app.shadow;

import android.graphics.RectF;

import com.renvivik.mobile.widget.shadow.ArrowDirection;

import java.util.Objects;

import shadow.ArrowShadowHelper;

public class ArrowParams {

    private ArrowShadowHelper shadowState;

    public ArrowParams(ArrowShadowHelper helperCompat) {
        this.shadowState = helperCompat;
    }

    public ArrowShadowHelper getState() {
        return shadowState;
    }

    public float getLeftOffset() {
        // Example: if shadowRight equals noneCornerDp and shadowRadius is 8, the result is 8;
        // otherwise it is shadowRight itself.
        return isLeftEmpty() ? shadowState.shadowRadius : shadowState.shadowRight;
    }

    public float getTopOffset() {
        return isTopEmpty() ? shadowState.shadowRadius : shadowState.shadowLeft;
    }

    public RectF getContentBounds() {
        // A new RectF is built on each call. A view 100 wide with left and right padding of 10
        // gives left 10 and right 90. Before layout, right and bottom come out negative.
        RectF contentBound = new RectF();
        int left = shadowState.view.getPaddingLeft();
        int top = shadowState.view.getPaddingTop();
        int right = shadowState.view.getPaddingRight();
        int bottom = shadowState.view.getPaddingBottom();
        contentBound.left = left;
        contentBound.top = top;
        contentBound.right = shadowState.view.getWidth() - right;
        contentBound.bottom = shadowState.view.getHeight() - bottom;
        return contentBound;
    }

    public float getRightOffset() {
        return isRightEmpty() ? shadowState.shadowRadius : shadowState.shadowBottom;
    }

    public float getBottomOffset() {
        return isBottomEmpty() ? shadowState.shadowRadius : shadowState.shadowTop;
    }

    public boolean hasArrowOffset() {
        // A zero or negative value in either margin turns every direction check false.
        return shadowState.marginLeft > 0 && shadowState.marginTop > 0;
    }

    public boolean isBottomArrow() {
        if (hasArrowOffset()) {
            // Only BottomLeft and BottomRight count; any other direction returns false.
            if (shadowState.arrowDirection == ArrowDirection.BottomLeft
                    || shadowState.arrowDirection == ArrowDirection.BottomRight) {
                return true;
            }
        }
        return false;
    }

    public boolean isLeftArrow() {
        if (hasArrowOffset()) {
            if (shadowState.arrowDirection == ArrowDirection.LeftTop
                    || shadowState.arrowDirection == ArrowDirection.LeftBottom) {
                return true;
            }
        }
        return false;
    }

    public boolean isRightArrow() {
        if (hasArrowOffset()) {
            if (shadowState.arrowDirection == ArrowDirection.RightTop
                    || shadowState.arrowDirection == ArrowDirection.RightBottom) {
                return true;
            }
        }
        return false;
    }

    public boolean isTopArrow() {
        if (hasArrowOffset()) {
            if (shadowState.arrowDirection == ArrowDirection.TopLeft
                    || shadowState.arrowDirection == ArrowDirection.TopRight) {
                return true;
            }
        }
        return false;
    }

    public boolean isLeftEmpty() {
        return shadowState.shadowRight == shadowState.noneCornerDp;
    }

    public boolean isTopEmpty() {
        return shadowState.shadowLeft == shadowState.noneCornerDp;
    }

    public boolean isRightEmpty() {
        return shadowState.shadowBottom == shadowState.noneCornerDp;
    }

    public boolean isBottomEmpty() {
        return shadowState.shadowTop == shadowState.noneCornerDp;
    }

    public boolean isEmpty() {
        // Tests all five values against 0, not against noneCornerDp.
        return shadowState.shadowRadius == 0 && shadowState.shadowLeft == 0 && shadowState.shadowRight == 0
                && shadowState.shadowTop == 0 && shadowState.shadowBottom == 0;
    }
}
