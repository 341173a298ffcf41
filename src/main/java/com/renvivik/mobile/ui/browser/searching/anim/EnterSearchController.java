/*
 * Drives the enter and exit transitions of the search screen, coming from either the home page or
 * a browser page. Each show or dismiss call builds a fresh 200 ms linear AnimatorSet and lets
 * SearchAnimator and SearchTransitionHelper add their property animators to its builder. It then
 * starts the set, either at once with the saved keyboard height or later through keyBoardShow once
 * the keyboard opens. The animatorSet field doubles as a busy flag: it stays non-null from
 * resetAnimator until an end listener clears it, and each show and dismiss method returns early
 * while it is set.
 */
package com.renvivik.mobile.ui.browser.searching.anim;

import app.browser.BrowserFragment;
import app.home.HomeFragment;
import app.image.ResourceUtils;
import app.browser2.PageStack;
import app.keyboard.KeyboardDispatcher;
import app.keyboard.KeyboardListener;
import app.keyboard.KeyboardUtils;
import app.keyboard.SavedKeyboardHeight;
import app.search.BrowserSearchFragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.renvivik.mobile.R;
import com.renvivik.mobile.anim.ViewAnimHelper;
import com.renvivik.mobile.mvp.presenter.browser.SearchEngineManager;
import com.renvivik.mobile.ui.browser.searching.EnterSearchParameter;
import com.renvivik.mobile.widget.broswer.search.edit.BrowserSearchContainerView;
import com.renvivik.mobile.widget.broswer.search.enter.BrowserSearchEnterView;

import ui.fragment.BrowserChildFragment;

import java.io.Serializable;

import fragment.BaseFragment;

public class EnterSearchController implements Serializable, LifecycleObserver, KeyboardListener {
    /**
     * Taken from the searching layout; showSearch casts it to Activity for the keyboard check.
     */
    private Context context;
    private BrowserSearchFragment searchingFragment;
    private FrameLayout searchingFrameLayout;
    /**
     * Set by showSearchFormHome or showSearchFromBrowser. getContainerView reads isTop from it, so
     * it must be assigned before any step that picks the container.
     */
    private EnterSearchParameter enterSearchParameter;
    private final long duration = 200;
    private FrameLayout fragmentContainer;
    /**
     * Non-null while a transition is being built or is running; cleared by the end listeners in
     * startEnterAnimator and startQuitAnimator.
     */
    private AnimatorSet animatorSet;
    /**
     * Builder for the current set; the helpers attach their animators with builder.with so that
     * they all play together.
     */
    private AnimatorSet.Builder builder;


    public EnterSearchController(BrowserSearchFragment searchingFragment, FrameLayout frameLayout, FrameLayout fragmentContainer) {
        this.searchingFragment = searchingFragment;
        this.searchingFrameLayout = frameLayout;
        this.fragmentContainer = fragmentContainer;
        this.context = frameLayout.getContext();
    }


    /**
     * Top edit for entries from the home page, bottom edit for entries from a browser page; needs
     * enterSearchParameter to be set.
     */
    private BrowserSearchContainerView getContainerView() {
        return enterSearchParameter.isTop() ? searchingFragment.getTopSearchEdit() : searchingFragment.getBottomSearchEdit();
    }

    private BrowserSearchEnterView getEnterView() {
        return searchingFragment.getEnterView();
    }

    /**
     * Replaces the previous set, so it must run before any helper receives builder, because the
     * builder belongs to this new set.
     */
    private void resetAnimator() {
        this.animatorSet = ViewAnimHelper.createSet(duration);
        this.animatorSet.setInterpolator(new LinearInterpolator());
        this.builder = ViewAnimHelper.playProgress(animatorSet);
    }

    /**
     * If the keyboard is already up, the animation starts at once with the saved height. Otherwise
     * the controller registers as a keyboard listener, and enterSearchMode focuses the edit and
     * opens the keyboard, which later calls keyBoardShow.
     */
    private void showSearch() {
        if (KeyboardUtils.isKeyboardShowing((Activity) context)) {
            keyBoardShow(SavedKeyboardHeight.getSavedKeyboardHeight());
        } else {
            // wait for the keyboard to open before running the enter animation
            if (context instanceof Activity)
                KeyboardUtils.addListener((Activity) context, this);
            SearchAnimator.getInstance().enterSearchMode(searchingFragment, getEnterView(), enterSearchParameter, getContainerView());
        }
    }


    /**
     * When the set ends, finishEnter is posted to the searching layout. It swaps the animated
     * enter view for the real edit, hides the home bottom bar if the home page is on top, and then
     * clears animatorSet, so new transitions stay blocked until the swap has been queued.
     */
    private void startEnterAnimator() {
        searchingFragment.onEngineChanged(SearchEngineManager.getInstance().getCurrentEngine());
        this.animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                searchingFrameLayout.post(() -> finishEnter());

            }

            private void finishEnter() {
                SearchAnimator.getInstance().postShowSearch(searchingFragment, getEnterView(), enterSearchParameter, getContainerView());
                BrowserChildFragment topFragment = PageStack.getInstance().getTopChild();
                if (topFragment instanceof HomeFragment) {
                    SearchTransitionHelper.getInstance().hideBottomView((HomeFragment) topFragment);
                }
                animatorSet = null;
            }
        });
        this.animatorSet.start();
    }


    /**
     * Unlike the enter path, animatorSet is cleared directly in onAnimationEnd, and hiding the
     * searching layout is posted to run afterwards.
     */
    private void startQuitAnimator() {
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                searchingFrameLayout.post(() -> finishQuit());
                animatorSet = null;
            }

            private void finishQuit() {
                SearchAnimator.getInstance().hideLayout(searchingFrameLayout);
            }
        });
        this.animatorSet.start();
    }


    /**
     * Builds the exit transition: the enter view animates back to percent 0, and if the home page
     * is on top, its hidden views fade back in. The listener added here is registered before the
     * one in startQuitAnimator, so restoreHome and onResume run first.
     */
    public void dismissSearch() {
        if (this.animatorSet != null) {
            return;
        }
        resetAnimator();
        searchingFragment.setActionBarVisible(false);
        SearchAnimator.getInstance().resetToBrowser(searchingFragment, getEnterView(), builder);
        BrowserChildFragment current = PageStack.getInstance().getTopChild();
        if (current instanceof HomeFragment) {
            // Offsets the enter view's start top by the negated translationY of the home search
            // bar; for example, a start top of 300 with translationY -40 becomes 340, with the
            // float result truncated to int.
            getEnterView().setStartMarginTop((int) (getEnterView().getStartMarginTop() - ((HomeFragment) current).getIndexView().searchLayout.getTranslationY()));
            SearchTransitionHelper.getInstance().animateShowBrowser((HomeFragment) current, builder);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    SearchTransitionHelper.getInstance().restoreHome(searchingFrameLayout, (HomeFragment) current);
                    BaseFragment topPage1 = PageStack.getInstance().getTopChild();
                    if (topPage1 != null) {
                        topPage1.onResume();
                    }
                }
            });
        }
        startQuitAnimator();
    }


    /**
     * True from resetAnimator until an end listener clears the set, including while a browser
     * entry waits for the keyboard.
     */
    public boolean isRunAnim() {
        return this.animatorSet != null;
    }

    /**
     * Reached either directly with the saved height or from KeyboardUtils when the keyboard opens.
     * It unregisters first so that a later keyboard show cannot start a second run, and hides the
     * real edit so that only the animated enter view is seen. It then queues the enter animators
     * sized by height and starts the set.
     */
    @Override
    public void keyBoardShow(int height) {
        if (context instanceof Activity)
            KeyboardUtils.removeListener((Activity) context, this);
        getContainerView().setVisibility(View.INVISIBLE);
        SearchAnimator.getInstance().prepareEnterLayout(searchingFrameLayout, searchingFragment, getEnterView(), enterSearchParameter, height, builder);
        startEnterAnimator();
    }

    /**
     * AnimatorSet.cancel still delivers onAnimationEnd, so the end listeners' cleanup runs on
     * destroy too.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }


    /**
     * Only forwards the height to KeyboardDispatcher; no animation state changes here.
     */
    @Override
    public void keyboardHide(int height) {
        KeyboardDispatcher.dispatchHeight(this, height);
    }


    /**
     * Entry from the home page. resetAnimator must run before animateShowHome adds the home
     * fade-out to the builder. applySearchState fills in the texts without focusing, and the
     * animation starts at once with the saved keyboard height instead of waiting for the keyboard.
     */
    public void showSearchFormHome(HomeFragment fragment) {
        if (this.animatorSet != null) {
            return;
        }
        resetAnimator();
        this.enterSearchParameter = SearchAnimator.getInstance().createTopParameter(searchingFragment, fragment, getEnterView());
        searchingFragment.scrollSuggestionTo(ResourceUtils.getColor(R.color.white));
        searchingFragment.getSearchTypeView().setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        SearchTransitionHelper.getInstance().animateShowHome(fragment, builder);
        SearchAnimator.getInstance().applySearchState(searchingFragment, getEnterView(), enterSearchParameter, getContainerView(), false);
        keyBoardShow(SavedKeyboardHeight.getSavedKeyboardHeight());
    }

    /**
     * Entry from a browser page, with url as the initial keyword. The parameter is built first
     * because getContainerView reads it, and resetAnimator runs before showSearch because
     * keyBoardShow adds animators to the builder.
     */
    public void showSearchFromBrowser(BrowserFragment fragment, String url) {
        if (this.animatorSet != null) {
            return;
        }
        this.enterSearchParameter = SearchAnimator.getInstance().createBottomParameter(searchingFragment, getEnterView(), fragment, url);
        searchingFragment.scrollSuggestionTo(ResourceUtils.getColor(R.color.color_back_1c1c));
        searchingFragment.setActionBarVisible(true);
        searchingFragment.getSearchTypeView().setBackgroundColor(ResourceUtils.getColor(R.color.color_gray_f8));
        resetAnimator();
        showSearch();
    }
}
