/*
 * Animates the home screen between the index page, the collection page and a directory overlay by
 * fading and sliding views that the host fragment view supplies. Each switch cancels the running
 * set, builds a fresh linear AnimatorSet, plays its alpha and translation animators together, and
 * resets visibility or offsets in an end listener. Only one set is held at a time. A new switch
 * therefore interrupts the previous one and starts from each view's current alpha and offset
 * rather than from fixed values.
 */
package com.renvivik.mobile.widget.broswer.home.touch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.renvivik.mobile.anim.ViewAnimHelper;
import com.renvivik.mobile.widget.broswer.home.IndexView;
import com.renvivik.mobile.widget.broswer.home.collection.CollectionContentView;

import app.home.HomeFragmentView;

import app.image.ResourceUtils;

public class HomeTransitionAnimator implements TransitionListener {
    private HomeFragmentView host;
    private AnimatorSet animatorSet;
    /**
     * Slide distances are taken once from the screen size at construction: a fifth of the height
     * for the index page and a quarter of the width for the collection page. For example, a screen
     * 2000 pixels tall gives a vertical offset of 400.
     */
    private float showOffsetY;
    private float showOffsetX;

    public HomeTransitionAnimator(HomeFragmentView host) {
        this.host = host;
        this.showOffsetY = ResourceUtils.getScreenHeight() / 5f;
        this.showOffsetX = ResourceUtils.getScreenWidth() / 4f;
    }

    @Override
    public void onDirectorySwitch(boolean show) {
        if (host == null) return;
        // Cancelling first stops the old set from fighting over the same properties. Android still
        // calls the old set's onAnimationEnd after cancel, so its resets run before the new set
        // starts.
        if (animatorSet != null) {
            animatorSet.cancel();
        }

        FrameLayout indexView = host.getIndexView();
        CollectionContentView collectionView = host.getCollectionView();
        View markView = host.getMarkView();

        animatorSet = ViewAnimHelper.createDefaultSet();
        animatorSet.setInterpolator(new LinearInterpolator());
        // When show is true, the index page fades in and the mark fades out while the collection
        // page fades and slides off sideways. When show is false, the collection page comes back.
        if (show) {
            host.getIndexView().setVisibility(View.VISIBLE);

            ObjectAnimator alphaMarkAni = ObjectAnimator.ofFloat(markView, "alpha", markView.getAlpha(), 0f);
            ObjectAnimator showIndexAni = ObjectAnimator.ofFloat(indexView, "alpha", indexView.getAlpha(), 1f);
            ObjectAnimator hideCollectionAni = ObjectAnimator.ofFloat(collectionView, "alpha", collectionView.getAlpha(), 0f);
            // The collection page keeps sliding the way it already leans. A positive offset
            // continues right to +showOffsetX, and a zero or negative offset goes left to
            // -showOffsetX.
            boolean direct = collectionView.getTranslationX() > 0;
            ObjectAnimator hideCollectionTransAni = ObjectAnimator.ofFloat(collectionView, "translationX", collectionView.getTranslationX(), direct ? showOffsetX : -showOffsetX);

            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    // Once faded out, the collection page is hidden and its offset cleared so the
                    // next reveal starts centred. The index page's vertical offset is cleared as
                    // well.
                    collectionView.setVisibility(View.INVISIBLE);
                    collectionView.setTranslationX(0f);

                    getHost(HomeTransitionAnimator.this).getIndexView().setTranslationY(0f);
                }
            });

            animatorSet.play(showIndexAni).with(hideCollectionAni).with(hideCollectionTransAni).with(alphaMarkAni);
        } else {
            // The view is made visible before animating because alpha changes on an invisible view
            // are not seen. It then returns from its current horizontal offset to zero while the
            // mark fades in.
            collectionView.setVisibility(View.VISIBLE);
            ObjectAnimator alphaMarkAni = ObjectAnimator.ofFloat(markView, "alpha", markView.getAlpha(), 1f);
            ObjectAnimator showCollectionAni = ObjectAnimator.ofFloat(collectionView, "alpha", collectionView.getAlpha(), 1f);
            ObjectAnimator hideIndexTransAni = ObjectAnimator.ofFloat(collectionView, "translationX", collectionView.getTranslationX(), 0f);

            animatorSet.play(showCollectionAni).with(hideIndexTransAni).with(alphaMarkAni);
        }
        animatorSet.start();
    }

    /**
     * Static accessor that the end listener uses to reach the host field of the given instance.
     */
    public static HomeFragmentView getHost(HomeTransitionAnimator instance) {
        return instance.host;
    }

    @Override
    public void onCollectionSwitch(boolean show) {
        if (host == null) return;
        if (animatorSet != null) {
            animatorSet.cancel();
        }

        IndexView indexView = host.getIndexView();
        CollectionContentView collectionView = host.getCollectionView();
        View markView = host.getMarkView();

        animatorSet = ViewAnimHelper.createDefaultSet();
        animatorSet.setInterpolator(new LinearInterpolator());

        // host was already checked above. A null collection page falls through to the else branch,
        // which reveals the index page instead.
        if (host != null && collectionView != null && show) {
            host.getCollectionView().setVisibility(View.VISIBLE);
            host.getCollectionView().getTopBarView().onShow();
            collectionView.getContentRecyclerView().setShowing(true);

            ObjectAnimator alphaMarkAni = ObjectAnimator.ofFloat(markView, "alpha", markView.getAlpha(), 1f);
            // The collection page always starts from fully transparent here, unlike the other
            // animators, which start from the view's current alpha.
            ObjectAnimator showCollectionAni = ObjectAnimator.ofFloat(collectionView, "alpha", 0f, 1f);
            ObjectAnimator hideIndexAni = ObjectAnimator.ofFloat(indexView, "alpha", indexView.getAlpha(), 0f);
            // The index page drops by showOffsetY while it fades. The end listener then hides it
            // and clears the offset so it reappears in place.
            ObjectAnimator hideIndexTransAni = ObjectAnimator.ofFloat(indexView, "translationY", indexView.getTranslationY(), showOffsetY);

            animatorSet.play(hideIndexAni).with(hideIndexTransAni).with(showCollectionAni).with(alphaMarkAni);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    indexView.setVisibility(View.INVISIBLE);
                    indexView.setTranslationY(0f);
                }
            });
        } else {
            // In the reverse case, the index page fades back in and rises to zero offset while the
            // mark fades out. The collection page's visibility is left as it is.
            indexView.setVisibility(View.VISIBLE);
            ObjectAnimator alphaMarkAni = ObjectAnimator.ofFloat(markView, "alpha", markView.getAlpha(), 0f);
            ObjectAnimator showCollectionAni = ObjectAnimator.ofFloat(indexView, "alpha", indexView.getAlpha(), 1f);
            ObjectAnimator hideIndexTransAni = ObjectAnimator.ofFloat(indexView, "translationY", indexView.getTranslationY(), 0f);

            animatorSet.play(showCollectionAni).with(hideIndexTransAni).with(alphaMarkAni);
        }
        animatorSet.start();
    }
}
