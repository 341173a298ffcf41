/*
 * Slides RecyclerView items horizontally by the width of the root view, using the hooks of
 * BaseItemAnimator. preAnimateAddImpl parks an added item one root-view width to the right, and
 * animateAddImpl brings it back to translationX 0. animateRemoveImpl pushes a removed item out by
 * the same width. Alpha is never changed.
 */
package com.renvivik.baselib.widget.recyclerview.animators;

import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class SlideHorizontalAnimator extends BaseItemAnimator {
    public SlideHorizontalAnimator() {
        super();
    }

    public SlideHorizontalAnimator(Interpolator interpolator) {
        this();
        this.interpolator = interpolator;
    }

    @Override
    public void animateAddImpl(final RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView).translationX(0).setDuration(getAddDuration())
                .setInterpolator(interpolator)
                .setListener(new AddAnimatorListener(holder))
                .setStartDelay(getAddDelay(holder)).start();
    }

    @Override
    public void animateRemoveImpl(final RecyclerView.ViewHolder holder) {
        // The root view's width is used rather than the item's, so even a narrow item moves the
        // full width of the root view.
        ViewCompat.animate(holder.itemView).translationX(holder.itemView.getRootView().getWidth()).setDuration(getRemoveDuration())
                .setInterpolator(interpolator)
                .setListener(new RemoveAnimatorListener(holder))
                .setStartDelay(getRemoveDelay(holder)).start();
    }

    @Override
    public void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        ViewCompat.setTranslationX(holder.itemView, holder.itemView.getRootView().getWidth());
    }
}
