/*
 * Wraps another adapter so that each bound item fades in, animating the view's alpha from a start
 * value to 1. The default start of 0 begins fully transparent, and the second constructor accepts
 * any other start alpha.
 */
package recycler.animators;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AlphaInAdapter extends AnimationAdapter
{
    private static final float DEFAULT_ALPHA = 0.f;

    private final float startAlpha;

    public AlphaInAdapter(RecyclerView.Adapter baseAdapter)
    {
        this(baseAdapter, DEFAULT_ALPHA);
    }

    public AlphaInAdapter(RecyclerView.Adapter baseAdapter, float startAlpha)
    {
        super(baseAdapter);
        this.startAlpha = startAlpha;
    }

    @Override
    public Animator[] createAnimators(View view)
    {
        return new Animator[]{ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1.f)};
    }
}
