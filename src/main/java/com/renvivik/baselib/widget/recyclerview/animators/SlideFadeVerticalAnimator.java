package com.renvivik.baselib.widget.recyclerview.animators;

import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * preAnimateAddImpl passes the item's own height and 0, the same values the remove call uses. The
 * add call goes back to 0 and 1.
 */
public class SlideFadeVerticalAnimator extends BaseItemAnimator {
    public SlideFadeVerticalAnimator() {
        super();
    }

    public SlideFadeVerticalAnimator(Interpolator interpolator) {
        this();
        // Set after this() so it replaces any interpolator the base constructor set.
        this.interpolator = interpolator;
    }

    @Override
    public void animateAddImpl(final RecyclerView.ViewHolder holder) {
        ViewCompat.g(holder.itemView).z(0)
                .a(1).q(m())
                .r(interpolator)
                .s(new AddAnimatorListener(holder))
                .u(getAddDelay(holder)).w();
    }

    @Override
    public void animateRemoveImpl(final RecyclerView.ViewHolder holder) {
        ViewCompat.g(holder.itemView).z(holder.itemView.getHeight()).a(0).q(p())
                .r(interpolator)
                .s(new RemoveAnimatorListener(holder))
                .u(getRemoveDelay(holder)).w();
    }

    @Override
    public void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        ViewCompat.v2(holder.itemView, holder.itemView.getHeight());
        ViewCompat.G1(holder.itemView, 0);
    }
}
