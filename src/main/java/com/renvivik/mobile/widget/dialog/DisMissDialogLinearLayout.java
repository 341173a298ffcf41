/*
 * Lets a LinearLayout be dragged downward and dismissed. onTouchEvent offers each press to the
 * base layout first. When the base layout does not consume it, moves drag the view through
 * setTranslationMoveY, and the release calls onDragReleased. That method animates the view off
 * past its height and then calls the DismissListener, or animates it back to zero. Every press
 * cancels the shared animator, so a running animation never fights a new drag.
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
import android.widget.LinearLayout;

import app.image.Logger2;

import com.renvivik.mobile.anim.ViewAnimHelper;

import androidx.annotation.Nullable;

public class DisMissDialogLinearLayout extends LinearLayout {

    /**
     * Y of the last ACTION_DOWN in this view's coordinates; each move is measured against it, and
     * it is not updated while dragging.
     */
    private float finishDrag;

    private DismissListener dismissListener;

    /**
     * Whether the base handler took ACTION_DOWN; this fixes, for the whole gesture, whether events
     * go to the base layout or drive the drag.
     */
    private boolean touchConsumed;

    private AnimatorSet animator = ViewAnimHelper.createDefaultSet();

    public DisMissDialogLinearLayout(Context context) {
        this(context, null);
    }

    public DisMissDialogLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 800);
    }

    public DisMissDialogLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void onDragReleased(float translationY) {
        setTranslationMoveY(translationY);
        // The threshold is an integer third of the height: height 900 gives 300, so a release at
        // translation 350 slides to 900 and dismisses, while 250 slides back to 0.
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
        animator.cancel();
        ViewAnimHelper.playProgress(animator)
                .with(ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), endY));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Self-removal keeps listeners from piling up on the reused set across drags.
                animation.removeListener(this);
                if (onEnd != null) {
                    onEnd.onAnimationEnd(animation);
                }
                // Posted, so the reset to zero runs after the end callback, and any dismiss, has
                // returned.
                post(() -> resetTranslation());
            }

            private void resetTranslation() {
                DisMissDialogLinearLayout.this.setTranslationY(0f);
            }
        });
        animator.start();
    }

    private void setTranslationMoveY(float eY) {
        // Touch Y is given in the translated view's coordinates, so eY minus the press point is
        // how far the finger has moved past the current offset: pressed at 100 and now at 130, the
        // translation grows by 30.
        float dy = eY - finishDrag;

        float transY = getTranslationY() + dy;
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
            case MotionEvent.ACTION_UP:
                if (!touchConsumed) {
                    onDragReleased(eY);
                } else {
                    super.onTouchEvent(event);
                }
            default:
                break;
        }
        // Always true, so the rest of the gesture reaches this view even when the base handler
        // declined the press.
        return true;
    }

    public void setDisMissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
