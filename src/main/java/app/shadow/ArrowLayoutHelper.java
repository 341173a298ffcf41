/*
 * Clamps the arrow margins held in a shared ArrowShadowHelper and turns them into view padding.
 * calculatePadding runs updateLayout, which picks one adjust method by arrow direction and writes
 * the clamped margins back into the state. The getPadding methods compute from that state on every
 * read, so they should follow calculatePadding. The state instance is the one that params exposes.
 * Margin changes made here therefore also change the direction checks in ArrowParams.
 */
package app.shadow;

import android.graphics.Color;
import android.view.View;

import shadow.ArrowShadowHelper;

public class ArrowLayoutHelper implements ArrowPadding {

    public ArrowParams params;
    public ArrowShadowHelper state;
    public View view;

    public ArrowLayoutHelper(View view, ArrowParams attributes) {
        this.params = attributes;
        this.state = attributes.getState();
        this.view = view;
    }

    /**
     * Clamps the arrow margins so that the arrow fits the view for the current arrow direction.
     */
    private void updateLayout() {

        // Negative marginRight is floored to 0 before any branch, even when no arrow direction
        // matches.
        if (state.marginRight < 0) {
            state.marginRight = 0;
        }

        // As wired here, a left arrow runs adjustForBottomArrow, a right arrow adjustForLeftArrow,
        // a top arrow adjustForTopArrow and a bottom arrow adjustForHorizontalArrow. If marginLeft
        // or marginTop is not positive, no branch runs.
        if (params.isLeftArrow()) {
            adjustForBottomArrow();
        } else if (params.isRightArrow()) {
            adjustForLeftArrow();
        } else if (params.isTopArrow()) {
            adjustForTopArrow();
        } else if (params.isBottomArrow()) {
            adjustForHorizontalArrow();
        }

    }

    /**
     * Span is the width minus the left and right offsets, truncated, then reduced by shadowSize
     * for each hidden top or right shadow. Example: width 200, offsets 10 and 10, topShadowHidden
     * with shadowSize 8 gives a span of 172. A marginTop of 50 leaves 122, so a marginRight of 150
     * becomes 122. A height of 80 caps marginLeft at 20.
     */
    private void adjustForHorizontalArrow() {
        // An unmeasured view is left unclamped.
        if (view.getWidth() == 0) return;
        float contentWidth = view.getWidth() - params.getLeftOffset() - params.getRightOffset();
        contentWidth = (int)contentWidth;
        if (state.topShadowHidden) {
            contentWidth = contentWidth - state.shadowSize;
        }
        if (state.rightShadowHidden) {
            contentWidth = contentWidth - state.shadowSize;
        }
        if (state.marginLeft > view.getHeight() / 4) {
            state.marginLeft = view.getHeight() / 4;
        }
        if (state.marginTop > contentWidth) {
            // If the span is negative, marginTop becomes negative. ArrowParams then sees no arrow
            // on the next call.
            state.marginTop = (int)contentWidth;
        }

        contentWidth = contentWidth - state.marginTop;
        if (state.marginRight > contentWidth) {
            state.marginRight = (int)contentWidth;
        }
    }

    private void adjustForBottomArrow() {
        if (view.getHeight() == 0) return;
        // Same clamping along the height using the top and left offsets; this span is not
        // truncated before subtraction, only on assignment.
        float contentWidth = view.getHeight() - params.getTopOffset() - params.getLeftOffset();
        if (state.arrowHidden) {
            contentWidth = contentWidth - state.shadowSize;
        }
        if (state.bottomShadowHidden) {
            contentWidth = contentWidth - state.shadowSize;
        }
        if (state.marginTop > view.getWidth() / 4) {
            state.marginTop = view.getWidth() / 4;
        }
        if (state.marginLeft > contentWidth) {
            state.marginLeft = (int)contentWidth;
        }

        contentWidth = contentWidth - state.marginLeft;
        if (state.marginRight > contentWidth) {
            state.marginRight = (int)contentWidth;
        }
    }

    private void adjustForLeftArrow() {
        if (view.getHeight() == 0) return;

        // Like adjustForBottomArrow, but the span comes from the bottom and right offsets and is
        // truncated first.
        float contentWidth = view.getHeight() - params.getBottomOffset() - params.getRightOffset();
        contentWidth = (int)contentWidth;
        if (state.arrowHidden) {
            contentWidth = contentWidth - state.shadowSize;
        }
        if (state.bottomShadowHidden) {
            contentWidth = contentWidth - state.shadowSize;
        }
        if (state.marginTop > view.getWidth() / 4) {
            state.marginTop = view.getWidth() / 4;
        }
        if (state.marginLeft > contentWidth) {
            state.marginLeft = (int)contentWidth;
        }
        contentWidth = contentWidth - state.marginLeft;
        if (state.marginRight > contentWidth) {
            state.marginRight = (int)contentWidth;
        }
    }

    private void adjustForTopArrow() {
        if (view.getWidth() == 0) return;
        // Like adjustForHorizontalArrow, but the span subtracts the bottom and top offsets from
        // the width.
        float contentWidth = view.getWidth() - params.getBottomOffset() - params.getTopOffset();
        contentWidth = (int)contentWidth;
        if (state.topShadowHidden) {
            contentWidth = contentWidth - state.shadowSize;
        }
        if (state.rightShadowHidden) {
            contentWidth = contentWidth - state.shadowSize;
        }
        if (state.marginLeft > view.getHeight() / 4) {
            state.marginLeft = view.getHeight() / 4;
        }
        if (state.marginTop > contentWidth) {
            state.marginTop = (int)contentWidth;
        }
        contentWidth = contentWidth - state.marginTop;
        if (state.marginRight > contentWidth) {
            state.marginRight = (int)contentWidth;
        }
    }

    @Override
    public void calculatePadding() {
        // Only clamps the margins; the padding values themselves are computed when read.
        updateLayout();
    }

    @Override
    public void initialize() {
        // Zero padding and a transparent background leave the drawing entirely to the arrow
        // drawer. postInvalidate may be called off the UI thread.
        view.setPadding(0, 0, 0,0);
        view.setBackgroundColor(Color.TRANSPARENT);
        view.postInvalidate();
    }

    /**
     * Shadow padding, plus the arrow margin on the side the arrow points to.
     */
    @Override
    public int getPaddingBottom() {
        // Example: bottomShadowHidden with shadowSize 6 and a bottom arrow with marginLeft 12
        // gives 18; fractions are truncated.
        float top = 0;
        if (state.bottomShadowHidden) {
            top += state.shadowSize;
        }
        if (params.isBottomArrow()) {
            top += state.marginLeft;
        }
        return (int)top;
    }

    @Override
    public int getPaddingLeft() {
        // Adds shadowSize when the top shadow is hidden, and marginTop for a left arrow.
        float top = 0;
        if (state.topShadowHidden) {
            top += state.shadowSize;
        }
        if (params.isLeftArrow()) {
            top += state.marginTop;
        }
        return (int)top;
    }

    @Override
    public int getPaddingRight() {
        float top = 0;
        if (state.rightShadowHidden) {
            top += state.shadowSize;
        }
        if (params.isRightArrow()) {
            top += state.marginTop;
        }
        return (int)top;
    }

    @Override
    public int getPaddingTop() {
        // Top padding adds shadowSize when arrowHidden is set, and marginLeft for a top arrow.
        float top = 0;
        if (state.arrowHidden) {
            top += state.shadowSize;
        }
        if (params.isTopArrow()) {
            top += state.marginLeft;
        }
        return (int) top;
    }
}
