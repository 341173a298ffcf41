/*
 * Animates RecyclerView items in and out along the vertical axis with a fade, filling in the
 * per-item hooks of BaseItemAnimator. preAnimateAddImpl puts an added item one item-height below
 * its slot and fully transparent. animateAddImpl then runs it back to translationY 0 and alpha 1.
 * Removal runs the reverse, sliding down by its own height while fading to 0.
 */
package com.renvivik.baselib.widget.recyclerview.animators;

import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class SlideFadeVerticalAnimator extends BaseItemAnimator {
    public SlideFadeVerticalAnimator() {
        super();
    }

    public SlideFadeVerticalAnimator(Interpolator interpolator) {
        this();
        // this() runs first, so the interpolator set here is the one both the add and remove
        // animations read.
        this.interpolator = interpolator;
    }

    @Override
    public void animateAddImpl(final RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView).translationY(0)
                .alpha(1).setDuration(getAddDuration())
                .setInterpolator(interpolator)
                .setListener(new AddAnimatorListener(holder))
                .setStartDelay(getAddDelay(holder)).start();
    }

    @Override
    public void animateRemoveImpl(final RecyclerView.ViewHolder holder) {
        // The distance is read from getHeight() when the animation starts; for example, a 120 px
        // row ends at translationY 120 with alpha 0.
        ViewCompat.animate(holder.itemView).translationY(holder.itemView.getHeight()).alpha(0).setDuration(getRemoveDuration())
                .setInterpolator(interpolator)
                .setListener(new RemoveAnimatorListener(holder))
                .setStartDelay(getRemoveDelay(holder)).start();
    }

    @Override
    public void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        ViewCompat.setTranslationY(holder.itemView, holder.itemView.getHeight());
        ViewCompat.setAlpha(holder.itemView, 0);
    }
}
