package com.renvivik.baselib.widget.recyclerview.animators;

import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The remove call and preAnimateAddImpl both use the root view's width, not the list's width, so
 * the two horizontal distances always match.
 */
public class SlideHorizontalAnimator extends BaseItemAnimator {
    public SlideHorizontalAnimator() {
        super();
    }

    public SlideHorizontalAnimator(Interpolator interpolator) {
        this();
        // Set after this() so it replaces any interpolator the base constructor set.
        this.interpolator = interpolator;
    }

    @Override
    public void animateAddImpl(final RecyclerView.ViewHolder holder) {
        ViewCompat.g(holder.itemView).x(0).q(m())
                .r(interpolator)
                .s(new AddAnimatorListener(holder))
                .u(getAddDelay(holder)).w();
    }

    @Override
    public void animateRemoveImpl(final RecyclerView.ViewHolder holder) {
        ViewCompat.g(holder.itemView).x(holder.itemView.getRootView().getWidth()).q(p())
                .r(interpolator)
                .s(new RemoveAnimatorListener(holder))
                .u(getRemoveDelay(holder)).w();
    }

    @Override
    public void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        ViewCompat.u2(holder.itemView, holder.itemView.getRootView().getWidth());
    }
}
