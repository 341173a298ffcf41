/*
 * Slides each bound item in from the left, animating translationX from minus the root view's width
 * to 0, so the item starts one root width left of its place.
 */
package recycler.animators;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SlideFromLeftAdapter extends AnimationAdapter
{

    public SlideFromLeftAdapter(RecyclerView.Adapter baseAdapter)
    {
        super(baseAdapter);
    }

    @Override
    public Animator[] createAnimators(View view)
    {
        return new Animator[]{ObjectAnimator.ofFloat(view, "translationX",
                -view.getRootView().getWidth(), 0)};
    }
}
