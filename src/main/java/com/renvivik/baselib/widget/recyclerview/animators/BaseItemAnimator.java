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
    protected Interpolator interpolator = getInterpolator();

    /** Reports the add to the RecyclerView and, when it was the last animation, that all are done. */
    protected class AddAnimatorListener extends ViewPropertyAnimatorListenerAdapter {
        private final RecyclerView.ViewHolder holder;

        public AddAnimatorListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
            dispatchAddStarting(holder);
        }

        @Override
        public void onAnimationCancel(View view) {
            ViewResetUtils.resetView(view);
        }

        @Override
        public void onAnimationEnd(View view) {
            ViewResetUtils.resetView(view);
            dispatchAddFinished(holder);
            getAddAnimations().remove(holder);
            if (!isRunning()) dispatchAnimationsFinished();
        }
    }

    /** Reports the remove to the RecyclerView, which then takes the view away. */
    protected class RemoveAnimatorListener extends ViewPropertyAnimatorListenerAdapter {
        private final RecyclerView.ViewHolder holder;

        public RemoveAnimatorListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
            dispatchRemoveStarting(holder);
        }

        @Override
        public void onAnimationCancel(View view) {
            ViewResetUtils.resetView(view);
        }

        @Override
        public void onAnimationEnd(View view) {
            ViewResetUtils.resetView(view);
            dispatchRemoveFinished(holder);
            getRemoveAnimations().remove(holder);
            if (!isRunning()) dispatchAnimationsFinished();
        }
    }
}
