/*
 * Adds listener classes to the wasabeef item animator, and subclasses attach them to the view
 * animations of added and removed rows. Each listener reports the start and end of its holder's
 * animation back to the RecyclerView through the dispatch methods. When the animation ends, the
 * listener takes the holder off the matching running list. It then signals that all animations are
 * finished once none are left.
 */
package com.renvivik.baselib.widget.recyclerview.animators;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The served item animator (pending lists, moves, changes, delays), with the interpolator as a
 * field and the add and remove listeners that the slide animators hand to ViewCompat.animate.
 */
public abstract class BaseItemAnimator extends jp.wasabeef.recyclerview.animators.BaseItemAnimator {
    /**
     * Assigned once, from getInterpolator(), while the animator is being constructed; this class
     * never reassigns it.
     */
    protected Interpolator interpolator = getInterpolator();

    /** Reports the add to the RecyclerView and, when it was the last animation, that all are done. */
    protected class AddAnimatorListener extends ItemAnimatorListener {
        public AddAnimatorListener(RecyclerView.ViewHolder holder) {
            super(holder, true);
        }
    }

    /** Reports the remove to the RecyclerView, which then takes the view away. */
    protected class RemoveAnimatorListener extends ItemAnimatorListener {
        public RemoveAnimatorListener(RecyclerView.ViewHolder holder) {
            super(holder, false);
        }
    }

    /**
     * The add flag picks both the dispatch methods and the running list to clear, so one class
     * serves additions and removals alike.
     */
    private class ItemAnimatorListener extends ViewPropertyAnimatorListenerAdapter {
        private final RecyclerView.ViewHolder holder;
        private final boolean add;

        ItemAnimatorListener(RecyclerView.ViewHolder holder, boolean add) {
            this.holder = holder;
            this.add = add;
        }

        @Override
        public void onAnimationStart(View view) {
            if (add) dispatchAddStarting(holder); else dispatchRemoveStarting(holder);
        }

        @Override
        public void onAnimationCancel(View view) {
            // On cancel the view is only reset here; the dispatch calls and the list removal are
            // all in onAnimationEnd.
            ViewResetUtils.resetView(view);
        }

        @Override
        public void onAnimationEnd(View view) {
            ViewResetUtils.resetView(view);
            if (add) dispatchAddFinished(holder); else dispatchRemoveFinished(holder);
            (add ? getAddAnimations() : getRemoveAnimations()).remove(holder);
            // The holder is taken off its list just above, before this check, so isRunning() no
            // longer counts the animation that has just ended.
            if (!isRunning()) dispatchAnimationsFinished();
        }
    }
}
