/*
 * Wraps another adapter so that each bound item grows into place, animating scaleX and scaleY
 * together from a start scale to 1. The default start of 0.5 begins at half size, and both
 * animators take the same duration and interpolator from the base adapter.
 */
package recycler.animators;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ScaleInAdapter extends AnimationAdapter
{
    private static final float DEFAULT_SCALE = 0.5f;

    private final float startScale;

    public ScaleInAdapter(RecyclerView.Adapter baseAdapter)
    {
        this(baseAdapter, DEFAULT_SCALE);
    }

    public ScaleInAdapter(RecyclerView.Adapter baseAdapter, float startScale)
    {
        super(baseAdapter);
        this.startScale = startScale;
    }

    @Override
    public Animator[] createAnimators(View view) {
        return new ObjectAnimator[]{ObjectAnimator.ofFloat(view, "scaleX", startScale,
                1.f), ObjectAnimator.ofFloat(view, "scaleY", startScale, 1.f)};
    }
}
