/*
 * Lets a RelativeLayout be dragged down and dismissed. Presses the base layout does not consume
 * move the view through setTranslationMoveY. On release, onDragReleased animates the view off past
 * a third of its height and calls the DismissListener, or animates it back to zero. Every new
 * press cancels the shared animator. The end callback runs inside a posted step, after the
 * translation has already been reset to zero.
 */
package com.renvivik.mobile.widget.dialog;

import app.keyboard.KeyboardUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.image.Logger2;

import com.renvivik.mobile.anim.ViewAnimHelper;

import androidx.annotation.Nullable;

public class DisMissDialogRelativeLayout extends RelativeLayout {

    /**
     * Press Y in this view's coordinates, fixed for the whole drag.
     */
    private float finishDrag;

    private DismissListener dismissListener;

    /**
     * Decided once per gesture, at ACTION_DOWN.
     */
    private boolean touchConsumed;

    private AnimatorSet animator = ViewAnimHelper.createDefaultSet();


    public DisMissDialogRelativeLayout(Context context) {
        this(context, null);
    }

    public DisMissDialogRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 800);
    }

    public DisMissDialogRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void onDragReleased(float translationY) {
        setTranslationMoveY(translationY);
        // getHeight() / 3 is integer division: height 600 gives 200, so a translation of 250
        // dismisses and 150 returns to rest.
        if (getTranslationY() > getHeight() / 3) {
            animateTranslationTo(getHeight(), new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (dismissListener != null) {
                        dismissListener.dismiss();
                    }
                }
            });
        } else {
            animateTranslationTo(0, null);
        }
    }

    private void animateTranslationTo(float endY, AnimatorListenerAdapter onEnd) {
        // Stops any running animation before the reused set is reconfigured for the new target.
        animator.cancel();
        ViewAnimHelper.playProgress(animator)
                .with(ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), endY));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.removeListener(this);
                // Posted, so the reset and then onEnd run on a later main-loop pass, after the
                // animation end has finished dispatching.
                post(() -> resetTranslation(onEnd, animation));
            }

            private void resetTranslation(AnimatorListenerAdapter onEnd, Animator animation) {
                DisMissDialogRelativeLayout.this.setTranslationY(0f);
                if (onEnd != null) {
                    onEnd.onAnimationEnd(animation);
                }
            }
        });
        animator.start();
    }

    private void setTranslationMoveY(float eY) {
        float dy = eY - finishDrag;

        float transY = getTranslationY() + dy;
        // Clamped at zero, so the view never moves above its rest position.
        if (transY < 0) {
            transY = 0;
        }
        setTranslationY(transY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger2.logWithTag("==``", event.getX() + "=====");
        float eY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                animator.cancel();
                finishDrag = eY;
                touchConsumed = super.onTouchEvent(event);
                // Hides the keyboard only when this view itself will handle the drag.
                if (!touchConsumed) {
                    KeyboardUtils.hideKeyboardDelayed(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!touchConsumed) {
                    setTranslationMoveY(eY);
                } else {
                    super.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            // Cancel settles the view the same way as a lift.
            case MotionEvent.ACTION_UP:
                if (!touchConsumed) {
                    onDragReleased(eY);
                } else {
                    super.onTouchEvent(event);
                }
            default:
                break;
        }
        return true;
    }

    public void setDisMissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }


}
