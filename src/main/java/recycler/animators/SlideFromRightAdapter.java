/*
 * Slides each bound item in from the right, animating translationX from the root view's width to
 * 0, so the item starts one root width right of its place.
 */
package recycler.animators;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SlideFromRightAdapter extends AnimationAdapter
{

    public SlideFromRightAdapter(RecyclerView.Adapter baseAdapter)
    {
        super(baseAdapter);
    }

    @Override
    public Animator[] createAnimators(View view) {
        return new Animator[]{ObjectAnimator.ofFloat(view, "translationX",
                view.getRootView().getWidth(), 0)};
    }
}
