/*
 * Slides each bound item up into place from one measured view height below, with a duration that
 * depends on position.
 */
package recycler.animators;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.image.Logger2;

public class SlideFromBottomAdapter extends AnimationAdapter
{

    public SlideFromBottomAdapter(RecyclerView.Adapter baseAdapter)
    {
        super(baseAdapter);
    }

    @Override
    public Animator[] createAnimators(View view)
    {
        return new Animator[]{ObjectAnimator.ofFloat(view, "translationY",
                view.getMeasuredHeight(), 0)};
    }

    @Override
    public int getItemDuration(int position) {
        Logger2.log("anim2", "position: " + position);
        // Integer division groups positions by fives: 0 to 4 give 0 ms, 5 to 9 give 400 ms, and 12
        // gives 800 ms. The result is never -1, so the shared duration is never used.
        return (position / 5) * 400;
    }
}
