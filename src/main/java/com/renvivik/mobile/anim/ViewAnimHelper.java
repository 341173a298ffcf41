/*
 * Builds property animations in steps. createSet makes an AnimatorSet with an overshoot
 * interpolator and a duration, and playProgress anchors it with a 0-to-1 value animator and
 * returns the Builder. Each fade and animate method then adds one animator per view to play
 * alongside that anchor, and callers add listeners and start the set themselves. Size, margin and
 * padding go through WrapperView, whose accessors ObjectAnimator finds from the property name;
 * alpha and scale are animated directly on the view. Each animation starts from the value the view
 * has when it is built.
 */
package com.renvivik.mobile.anim;

import android.animation.AnimatorSet;
import android.animation.AnimatorSet.Builder;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class ViewAnimHelper {

    /**
     * In milliseconds; used by createDefaultSet.
     */
    private static final long DEFAULT_DURATION = 200;



    public static AnimatorSet createDefaultSet() {
        return createSet(DEFAULT_DURATION);
    }

    public static AnimatorSet createSet(long duration) {
        AnimatorSet set = new AnimatorSet();

        // A tension of 3 overshoots past the target before settling, and the set's interpolator
        // and duration apply to every child animator.
        OvershootInterpolator interpolator = new OvershootInterpolator(3.f);
        set.setInterpolator(interpolator);
        set.setDuration(duration);

        return set;
    }

    public static Builder playProgress(AnimatorSet animatorSet) {
        // This 0-to-1 animator changes no view; it gives play() an anchor so later with() calls
        // run at the same time.
        return animatorSet.play(ValueAnimator.ofFloat(0, 1f));
    }

    /**
     * 渐隐
     */
    public static void fadeOut(Builder builder, View... views) {
        for (View view : views) {
            if (view == null) {
                continue;
            }
            ObjectAnimator oa = ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), 0);
            ObjectAnimator oaX = ObjectAnimator.ofFloat(view, "scaleX", view.getScaleX(), 0);
            ObjectAnimator oaY = ObjectAnimator.ofFloat(view, "scaleY", view.getScaleY(), 0);
            builder.with(oa).with(oaX).with(oaY);
        }
    }

    /**
     * 渐显
     */
    public static void fadeIn(Builder builder, View... views) {
        for (View view : views) {
            if (view == null) {
                continue;
            }
            ObjectAnimator oa = ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), 1);
            ObjectAnimator oaX = ObjectAnimator.ofFloat(view, "scaleX", view.getScaleX(), 1);
            ObjectAnimator oaY = ObjectAnimator.ofFloat(view, "scaleY", view.getScaleY(), 1);
            builder.with(oa).with(oaX).with(oaY);
        }
    }


    /**
     * ObjectAnimator maps the name Height to setHeight on the wrapper.
     */
    public static void animateHeight(Builder builder, int toHeight, View... views) {
        for (View view : views) {
            WrapperView wrapperView = new WrapperView(view);
            ObjectAnimator oa = ObjectAnimator.ofInt(wrapperView, "Height", wrapperView.getHeight(), toHeight);
            builder.with(oa);
        }
    }

    /**
     * The name marginBottom is matched by ObjectAnimator to setMarginBottom on the wrapper, which
     * a plain View does not have.
     */
    public static void animateMarginBottom(Builder builder, int toMarginBottom, View... views) {
        for (View view : views) {
            WrapperView wrapperView = new WrapperView(view);
            ObjectAnimator oa = ObjectAnimator.ofInt(wrapperView, "marginBottom",
                    wrapperView.getMarginBottom(), toMarginBottom);
            builder.with(oa);
        }
    }

    public static void animateMarginLeft(Builder builder, int toMarginLeft, View... views) {
        for (View view : views) {
            WrapperView wrapperView = new WrapperView(view);
            ObjectAnimator oa = ObjectAnimator.ofInt(wrapperView, "marginLeft",
                    wrapperView.getMarginLeft(), toMarginLeft);
            builder.with(oa);
        }
    }

    public static void animateMarginRight(Builder builder, int toMarginRight, View... views) {
        for (View view : views) {
            WrapperView wrapperView = new WrapperView(view);
            ObjectAnimator oa = ObjectAnimator.ofInt(wrapperView, "marginRight",
                    wrapperView.getMarginRight(), toMarginRight);
            builder.with(oa);
        }
    }

    public static void animateMarginTop(Builder builder, int toMarginTop, View... views) {
        for (View view : views) {
            WrapperView wrapperView = new WrapperView(view);
            ObjectAnimator oa = ObjectAnimator.ofInt(wrapperView, "marginTop",
                    wrapperView.getMarginTop(), toMarginTop);
            builder.with(oa);
        }
    }

    /**
     * The property names for padding likewise map to WrapperView's padding setters, starting from
     * the current padding.
     */
    public static void animatePaddingBottom(Builder builder, int value, View... views) {
        for (View view : views) {
            WrapperView wrapperView = new WrapperView(view);
            ObjectAnimator oa = ObjectAnimator.ofInt(wrapperView, "PaddingBottom",
                    wrapperView.getPaddingBottom(), value);
            builder.with(oa);
        }
    }

    public static void animatePaddingLeft(Builder builder, int value, View... views) {
        for (View view : views) {
            WrapperView wrapperView = new WrapperView(view);
            ObjectAnimator oa = ObjectAnimator.ofInt(wrapperView, "PaddingLeft",
                    wrapperView.getPaddingLeft(), value);
            builder.with(oa);
        }
    }

    public static void animatePaddingRight(Builder builder, int value, View... views) {
        for (View view : views) {
            WrapperView wrapperView = new WrapperView(view);
            ObjectAnimator oa = ObjectAnimator.ofInt(wrapperView, "PaddingRight",
                    wrapperView.getPaddingRight(), value);
            builder.with(oa);
        }
    }

    public static void animatePaddingTop(Builder builder, int value, View... views) {
        for (View view : views) {
            WrapperView wrapperView = new WrapperView(view);
            ObjectAnimator oa = ObjectAnimator.ofInt(wrapperView, "PaddingTop",
                    wrapperView.getPaddingTop(), value);
            builder.with(oa);
        }
    }

    /**
     * ScaleX maps straight to View.setScaleX, so no wrapper is needed.
     */
    public static void animateScaleX(Builder builder, float value, View... views) {
        for (View view : views) {
            ObjectAnimator oa = ObjectAnimator.ofFloat(view, "ScaleX", view.getScaleX(), value);
            builder.with(oa);
        }
    }

    public static void animateScaleY(Builder builder, float value, View... views) {
        for (View view : views) {
            ObjectAnimator oa = ObjectAnimator.ofFloat(view, "ScaleY", view.getScaleY(), value);
            builder.with(oa);
        }
    }

    /**
     * WallCollectionAdapter uses this to open and close the cancel button. Because the start width
     * is read when the animation is built, a collapse that begins mid-expand starts from the
     * current width.
     */
    public static void animateWidth(Builder builder, int toWidth, View... views) {
        for (View view : views) {
            WrapperView wrapperView = new WrapperView(view);
            ObjectAnimator oa = ObjectAnimator.ofInt(wrapperView, "Width", wrapperView.getWidth(), toWidth);
            builder.with(oa);
        }
    }
}
