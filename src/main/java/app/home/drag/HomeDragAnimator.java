/*
 * Drives a pull-down gesture on the home index view. While the finger moves, the logo, pager and
 * indicator slide down and fade, and the search layout slides up by half as much. On release, the
 * search form opens if the fade has reached its floor; otherwise all four views animate back.
 * onDragStart must run first, since it records downY. Every step is skipped while the search
 * controller reports a running animation.
 */
package app.home.drag;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.renvivik.mobile.anim.ViewAnimHelper;

import app.home.HomeFragment;
import app.home.HomeFragmentView;
import app.image.ResourceUtils;

public class HomeDragAnimator extends HomeViewHolder {

    /**
     * Holds the restore animation, rebuilt by resetAnimator so a new gesture or release cancels
     * one still running.
     */
    private AnimatorSet animatorSet;
    private AnimatorSet.Builder animatorBuilder;
    private float downY;

    /**
     * Written by dragTo and read by onDragEnd to choose between opening search and springing back.
     */
    private float currentAlpha = 1.0f;
    private float dragThreshold;
    private float minAlpha = 0.6f;

    public HomeDragAnimator(HomeFragmentView host) {
        super(host);
        // A fifth of the screen height, e.g. 400 px on a 2000 px screen; drags past it are
        // clamped.
        dragThreshold = ResourceUtils.getScreenHeight() / 5f;
    }

    private void resetAnimator() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        animatorSet = ViewAnimHelper.createDefaultSet();
        animatorSet.setInterpolator(new LinearInterpolator());
        // addRestoreAnimators attaches its animators through this builder, so it must be refreshed
        // together with the set.
        animatorBuilder = ViewAnimHelper.playProgress(animatorSet);
    }

    private void dragTo(float toY) {
        if (toY > dragThreshold) {
            toY = dragThreshold;
        }
        // Alpha falls linearly with the distance; with a 400 threshold, 100 gives 0.75 and 200
        // gives 0.5, which the next line raises to 0.6, so the floor is reached at 160 (40% of the
        // threshold).
        currentAlpha = 1 - toY / dragThreshold;
        currentAlpha = Math.max(minAlpha, currentAlpha);
        indexView.logoView.setAlpha(currentAlpha);
        indexView.viewPager.setAlpha(currentAlpha);
        indexView.indicatorView.setAlpha(currentAlpha);

        indexView.logoView.setTranslationY(toY);
        indexView.viewPager.setTranslationY(toY);
        indexView.indicatorView.setTranslationY(toY);
        // The search layout moves the opposite way at half the distance, e.g. -50 for a drag of
        // 100; its alpha is left unchanged.
        indexView.searchLayout.setTranslationY(-toY / 2);
    }

    private void settle() {
        resetAnimator();
        addRestoreAnimators(indexView.logoView);
        addRestoreAnimators(indexView.viewPager);
        addRestoreAnimators(indexView.indicatorView);
        addRestoreAnimators(indexView.searchLayout);
        animatorSet.start();
    }

    private void addRestoreAnimators(View view) {
        // Each animation starts from the view's current value, so the spring-back continues from
        // wherever the drag left the view.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), 1.0f);
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0);
        animatorBuilder.with(translationYAnimator).with(alphaAnimator);
    }

    public void onDragStart(MotionEvent event) {
        downY = event.getY();
        currentAlpha = 1.0f;
        resetAnimator();
    }

    public boolean onDragMove(MotionEvent event) {
        if (!host.getBaseFragment().getBrowser().getSearchController().isRunAnim()) {
            // Negative results are clamped to 0, so dragging above the start point leaves the
            // views in place.
            float moveY = event.getY() + indexView.getTranslationY() - downY;
            if (moveY < 0) {
                moveY = 0;
            }
            dragTo(moveY);
        }
        // The move is always reported as consumed, even when it was ignored.
        return true;
    }

    public void onDragEnd(MotionEvent event) {
        // Cancels any running restore before a new decision is made.
        resetAnimator();
        if (!host.getBaseFragment().getBrowser().getSearchController().isRunAnim()) {
            // Dragged far enough: open the search form, otherwise spring back
            if (currentAlpha <= minAlpha) {
                host.getBaseFragment().getBrowser().getSearchController().showSearchFormHome((HomeFragment) host.getBaseFragment());
            } else {
                settle();
            }
        }
        // Reset after either branch, so the next gesture starts fully opaque.
        currentAlpha = 1.0f;
    }
}
