package com.renvivik.mobile.widget.broswer.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import com.renvivik.mobile.anim.ViewAnimHelper;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.MenuPageHelper;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;
import com.renvivik.mobile.widget.broswer.navi.home.show.icon.IconItemView;

import app.home.menu.IconMenuItemView;

import app.image.BitmapUtils;

/**
 * Overlay that draws a snapshot of the dragged icon centered on position while the original icon
 * is hidden. startDrag, finishDrag and setTouchView keep the rule that the overlay and the touched
 * view are not both visible.
 */
public class MoveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap dragBitmap;
    private PointF position = new PointF();
    private ViewGroup parentView;
    private IconItemBaseView touchView;

    private ValueAnimator moveAnimator;

    public MoveView(Context context) {
        this(context, null);
    }

    public MoveView(Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoveView(Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setDither(true);
    }

    /**
     * Update position of view during animation.
     * Moves the current position towards the target point by the animation's progress.
     *
     * @param absolutePoint Absolute target point on screen
     * @param animation Value animator providing animation progress (1.0 down to 0.0)
     */
    private void updatePosition(PointF absolutePoint, ValueAnimator animation) {
        // Progress runs from 1 to 0. At 1 the position stays where it is, and at 0 it lands
        // exactly on absolutePoint.
        float progress = (Float) animation.getAnimatedValue();
        float newX = absolutePoint.x + (position.x - absolutePoint.x) * progress;
        float newY = absolutePoint.y + (position.y - absolutePoint.y) * progress;
        setPosition(newX, newY);
    }

    /**
     * Animate return of view back to original position.
     * The animation moves the move view from current touch position to its original location.
     * After the animation completes, the move view is hidden and the touch view is shown again.
     */
    private void startReturnAnimation() {
        // The target is read once, so layout changes to the touched view during the animation do
        // not move it.
        final PointF absolutePoint = getCenterPoint();
        // Cancel any running return so two update listeners never write position at once.
        if (moveAnimator != null) {
            moveAnimator.cancel();
        }
        moveAnimator = ObjectAnimator.ofFloat(1f, 0f);
        moveAnimator.addUpdateListener(animation -> updatePosition(absolutePoint, animation));
        moveAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(INVISIBLE);
                if (touchView != null) {
                    MenuPageHelper.getInstance().setItemVisibility(touchView, VISIBLE);
                    touchView.setVisibility(View.VISIBLE);
                    ObjectAnimator alphaTouchH = ObjectAnimator.ofFloat(touchView, "alpha",
                            0.8f, 1f);
                    ObjectAnimator scaleXTouchH = ObjectAnimator.ofFloat(touchView, "scaleX",
                            0.8f, 1f);
                    ObjectAnimator scaleYTouchH = ObjectAnimator.ofFloat(touchView, "scaleY",
                            0.8f, 1f);

                    AnimatorSet animatorSet = ViewAnimHelper.createSet(100L);
                    animatorSet.setInterpolator(new OvershootInterpolator(3f));
                    // The two scale animations run together, and alpha starts only after both have
                    // ended.
                    animatorSet.play(alphaTouchH).after(scaleXTouchH).after(scaleYTouchH);
                    animatorSet.start();
                }
            }
        });
        moveAnimator.start();
    }

    /**
     * Get CENTER position of the touched view in screen.
     *
     * @return Absolute center position of the touched view
     */
    private PointF getCenterPoint() {
        if (touchView == null) {
            // With no touched view the screen origin is used as the center.
            return new PointF(0, 0);
        }
        int[] viewLocation = new int[2];
        touchView.itemFrame.getLocationOnScreen(viewLocation);
        // This uses integer division, so a frame 101 px wide gives an offset of 50.
        float centerX = viewLocation[0] + touchView.itemFrame.getWidth() / 2;
        float centerY = viewLocation[1] + touchView.itemFrame.getHeight() / 2;
        return new PointF(centerX, centerY);
    }

    /**
     * Ends the drag.
     * Animates the snapshot back when the touched view still belongs to the parent view
     * and the drop point is at least the snapshot's size away from it; otherwise restores it at once.
     */
    public void settle() {
        // If nothing is dragged or the overlay is hidden, only the touched view is cleared, and it
        // is made visible again if one was set.
        if (touchView == null || getVisibility() != View.VISIBLE) {
            setTouchView(null);
            return;
        }
        PointF imagePoint = getCenterPoint();
        float disX = Math.abs(position.x - imagePoint.x);
        float disY = Math.abs(position.y - imagePoint.y);
        IconItemBaseView itemView = touchView;
        // If the touched view has moved to another parent, or no parent was set, it is restored in
        // place without animating.
        if (parentView != itemView.getParent() || parentView == null) {
            finishDrag();
        } else if (touchView.getParent() == null) {
            finishDrag();
        } else if (dragBitmap == null || disX >= dragBitmap.getWidth() || disY >= dragBitmap.getHeight()) {
            startReturnAnimation();
        } else {
            finishDrag();
        }
    }

    /**
     * Complete drag operation.
     * Cleans up touch state and restores visibility of all related views.
     */
    public void finishDrag() {
        //clean up states
        if (touchView == null) return;
        MenuPageHelper.getInstance().setItemVisibility(touchView, VISIBLE);
        setVisibility(View.INVISIBLE);
        if (touchView != null) {
            touchView.setVisibility(View.VISIBLE);
            touchView.setScaleX(1);
            touchView.setScaleY(1);
            touchView.setAlpha(1);
            // touchView is cleared first, so the setTouchView(null) call below only stores null
            // and restores nothing a second time.
            touchView = null;
        }
        setTouchView(null);
    }

    /**
     * Prepare view for drag mode.
     * Creates bitmap snapshot of the touched view and hides original view.
     * Updates touch point and invalidates view for drawing.
     */
    public void startDrag() {
        // Resets any alpha left over from an earlier fade.
        setAlpha(1.0f);
        if (dragBitmap != null) {
            // The previous snapshot is released before it is replaced. If touchView is neither
            // type below, no new snapshot is captured.
            dragBitmap.recycle();
            dragBitmap = null;
        }
        if (touchView instanceof IconMenuItemView) {
            // Menu items capture their whole frame, while icon items capture only their content
            // view.
            dragBitmap = BitmapUtils.captureView(touchView.itemFrame);
        } else if (touchView instanceof IconItemView) {
            dragBitmap = BitmapUtils.captureView(((IconItemView) touchView).contentView);
        }
        PointF centerPoint = getCenterPoint();
        setPosition(centerPoint.x, centerPoint.y);

        invalidate();
        setVisibility(View.VISIBLE);
        if (touchView != null) {
            // The original is hidden only after the snapshot has been taken and the overlay has
            // been shown.
            touchView.setVisibility(View.INVISIBLE);
            MenuPageHelper.getInstance().setItemVisibility(touchView, INVISIBLE);
        }
    }

    /**
     * Get current touch view.
     *
     * @return touched view or null if non-selected
     */
    public IconItemBaseView getTouchView() {
        return touchView;
    }

    /**
     * Moves the center of the snapshot to the given position.
     *
     * @param x Absolute value of x
     * @param y Absolute value of y
     */
    public void setPosition(float x, float y) {
        this.position.x = x;
        this.position.y = y;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dragBitmap == null) return;
        // The bitmap is drawn centered on position. A 120 px bitmap at x 300 gives a left edge of
        // 240.
        float left = position.x - dragBitmap.getWidth() / 2;
        float top = position.y - dragBitmap.getHeight() / 2;
        canvas.drawBitmap(dragBitmap, left, top, paint);
    }

    /**
     * Set parent view. The return animation only runs while the touched view still belongs to it.
     *
     * @param parent Parent of the touched view
     */
    public void setParentView(ViewGroup parent) {
        this.parentView = parent;
    }

    /**
     * Set touched view.
     *
     * @param view Touched view
     */
    public void setTouchView(IconItemBaseView view) {
        // When switching to a different view, only the old view is restored. The new view's
        // visibility is not changed in this branch.
        if (touchView != null && view != touchView) {
            touchView.setVisibility(View.VISIBLE);
            MenuPageHelper.getInstance().setItemVisibility(touchView, VISIBLE);
        } else if (view != null) {
            // For the first view, or the same view again, it is hidden while the overlay shows and
            // visible otherwise.
            boolean isShowing = getVisibility() == View.VISIBLE;
            view.setVisibility(isShowing ? View.INVISIBLE : View.VISIBLE);
            MenuPageHelper.getInstance().setItemVisibility(view, isShowing ? INVISIBLE : VISIBLE);
        }
        touchView = view;
    }
}
