/*
 * Animates the home page's own views when the search screen opens over it or closes back to it.
 * animateShowHome and animateShowBrowser are mirror images that add slide and fade animators to
 * the caller's builder. hideBottomView and restoreHome set the final visibility after the
 * controller's animation ends. It is a singleton that holds no state besides its instance.
 */
package com.renvivik.mobile.ui.browser.searching.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.home.HomeFragment;
import app.image.ResourceUtils;

import com.renvivik.mobile.R;
import com.renvivik.mobile.widget.broswer.bottom.BottomHomeView;
import com.renvivik.mobile.widget.broswer.home.MenuHomeViewPager;
import com.renvivik.mobile.widget.show.IndicatorView;

public class SearchTransitionHelper {

    private static final String translationYProperty = "translationY";
    private static final String alphaProperty = "alpha";

    /**
     * Slides the view down to a translation of dp_100 pixels while fading it to alpha 0, starting
     * from its current values.
     */
    private void fadeOutView(View view, AnimatorSet.Builder builder) {
        float to = ResourceUtils.getDimensionPixelSize(R.dimen.dp_100);
        ObjectAnimator objectAnimator0 = ObjectAnimator.ofFloat(view,
                translationYProperty, view.getTranslationY(), to);
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(view,
                alphaProperty, view.getAlpha(), 0f);
        builder.with(objectAnimator0).with(objectAnimator1);
    }

    /**
     * Reverse of fadeOutView: back to zero translation and full alpha from the view's current
     * values, so an exit started mid-transition still ends at rest.
     */
    private void fadeInView(View view, AnimatorSet.Builder builder) {
        ObjectAnimator objectAnimator0 = ObjectAnimator.ofFloat(view, translationYProperty, view.getTranslationY(), 0f);
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(view, alphaProperty, view.getAlpha(), 1f);
        builder.with(objectAnimator0).with(objectAnimator1);
    }


    private static SearchTransitionHelper instance;

    public static final synchronized SearchTransitionHelper getInstance() {
        if (instance == null) {
            instance = new SearchTransitionHelper();
        }
        return instance;
    }


    /**
     * Hides the home search bar at once with INVISIBLE, so it keeps its space while the enter view
     * takes its place. It fades out the logo, indicator and pager, brings the mark view to full
     * alpha and fades the bottom bar to 0.
     */
    public void animateShowHome(HomeFragment homeFragment, AnimatorSet.Builder builder) {
        homeFragment.getMarkView().setVisibility(View.VISIBLE);
        MenuHomeViewPager viewPager = homeFragment.getIndexView().viewPager;
        ImageView topIcon = homeFragment.getIndexView().logoView;
        IndicatorView indicator = homeFragment.getIndexView().indicatorView;
        View mark = homeFragment.getMarkView();
        BottomHomeView bottomHomeView = homeFragment.getBottomHomeView();
        homeFragment.getIndexView().searchLayout.setVisibility(View.INVISIBLE);
        fadeOutView(topIcon, builder);
        fadeOutView(indicator, builder);
        fadeOutView(viewPager, builder);
        ObjectAnimator markAnimator = ObjectAnimator.ofFloat(mark, alphaProperty, mark.getAlpha(), 1f);
        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomHomeView, alphaProperty, mark.getAlpha(), 0f);
        builder.with(markAnimator).with(bottomAnimator);
    }


    /**
     * Mirror of animateShowHome for leaving search: the bottom bar becomes visible before it fades
     * in, the logo, indicator and pager return to rest, and the mark view fades to 0. The search
     * bar stays hidden here; restoreHome shows it after the animation.
     */
    public void animateShowBrowser(HomeFragment homeFragment, AnimatorSet.Builder builder) {
        homeFragment.getMarkView().setVisibility(View.VISIBLE);
        MenuHomeViewPager viewPager = homeFragment.getIndexView().viewPager;
        ImageView topIcon = homeFragment.getIndexView().logoView;
        IndicatorView indicator = homeFragment.getIndexView().indicatorView;
        View mark = homeFragment.getMarkView();
        View bottomHomeView = homeFragment.getBottomHomeView();
        bottomHomeView.setVisibility(View.VISIBLE);
        fadeInView(topIcon, builder);
        fadeInView(indicator, builder);
        fadeInView(viewPager, builder);
        ObjectAnimator markAnimator = ObjectAnimator.ofFloat(mark, alphaProperty, mark.getAlpha(), 0f);
        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomHomeView, alphaProperty, mark.getAlpha(), 1f);
        builder.with(markAnimator).with(bottomAnimator);
    }


    /**
     * Called after the enter animation, so the bottom bar leaves the layout only once its fade-out
     * is done.
     */
    public void hideBottomView(HomeFragment fragment) {
        fragment.getBottomHomeView().setVisibility(View.GONE);
    }

    /**
     * Clears the search bar's translation before showing it again, then hides the searching
     * layout.
     */
    public void restoreHome(FrameLayout searchingFrameLayout, HomeFragment homeFragment) {
        homeFragment.getIndexView().searchLayout.setTranslationY(0);
        homeFragment.getIndexView().searchLayout.setVisibility(View.VISIBLE);
        searchingFrameLayout.setVisibility(View.GONE);
    }


}
