/*
 * Builds the view states and property animators for the search enter and exit transitions; it is a
 * singleton that holds no state besides its instance. createTopParameter and createBottomParameter
 * lay out the search fragment for a home or browser entry and return an EnterSearchParameter
 * describing the start look of the animated enter view. prepareEnterLayout copies those values
 * into the enter view and queues animators toward percent 1. resetToBrowser queues animators
 * toward 0, and postShowSearch later swaps the enter view for the real edit. Every animator goes
 * into a builder passed in by the caller, so nothing here starts an animation.
 */
package com.renvivik.mobile.ui.browser.searching.anim;

import app.browser.BrowserFragment;
import app.home.HomeFragment;
import app.image.ResourceUtils;
import app.keyboard.KeyboardUtils;
import app.search.BrowserSearchFragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.renvivik.mobile.R;
import com.renvivik.mobile.ui.browser.searching.EnterSearchParameter;
import com.renvivik.mobile.widget.broswer.bottom.BottomTitleTextView;
import com.renvivik.mobile.widget.broswer.search.edit.BrowserSearchContainerView;
import com.renvivik.mobile.widget.broswer.search.edit.BrowserSearchEditView;
import com.renvivik.mobile.widget.broswer.search.enter.BrowserSearchEnterView;

public class SearchAnimator {

    private static SearchAnimator instance;


    /**
     * Adds three animators that play together through the builder: the enter view's Percent
     * property (set through setPercent), the type view's scaleX, and the bottom search
     * background's alpha. Each of them ends at the given percent, widened to float, so 1 ends at
     * 1f and 0 at 0f.
     */
    private void animatePercent(BrowserSearchFragment fragment, BrowserSearchEnterView enterView, AnimatorSet.Builder builder, int percent) {
        ObjectAnimator percentAnimator = ObjectAnimator.ofFloat(enterView, "Percent", enterView.getPercent(), percent);
        View typeView = fragment.getSearchTypeView();
        ObjectAnimator typeAnimator = ObjectAnimator.ofFloat(typeView, "scaleX", typeView.getScaleX(), percent);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(fragment.getBottomSearchBg(), "alpha", typeView.getAlpha(), percent);
        builder.with(typeAnimator).with(alphaAnimator).with(percentAnimator);
    }


    public static synchronized SearchAnimator getInstance() {
        if (instance == null) {
            instance = new SearchAnimator();
        }
        return instance;
    }


    /**
     * Final step of entering, reached through postShowSearch after the enter animation. It hides
     * the enter view, shows the suggestions, clears the history and shows a real edit at percent
     * 1. The top edit is used only when the parameter is top and that edit exists; otherwise the
     * bottom edit is shown on a gray content background. enterSearchMode then fills in the text,
     * focuses the edit and opens the keyboard.
     */
    private void showSearchContainer(BrowserSearchEnterView enterView, BrowserSearchFragment fragment, EnterSearchParameter parameter, BrowserSearchContainerView containerView) {
        enterView.setVisibility(View.GONE);
        fragment.getSuggestionLayout().setVisibility(View.VISIBLE);
        fragment.getBottomSpace().setVisibility(View.GONE);
        fragment.clearHistory();
        if (parameter.isTop() && fragment.getTopSearchEdit() != null) {
            fragment.getTopSearchEdit().setPercent(1.0f);
            fragment.getTopSearchEdit().setVisibility(View.VISIBLE);
        } else {
            fragment.getBottomSearchEdit().setPercent(1.0f);
            fragment.getBottomSearchEdit().setVisibility(View.VISIBLE);
            fragment.getContentLayout().setBackgroundColor(ResourceUtils.getColor(R.color.color_gray_f8));
        }
        enterSearchMode(fragment, enterView, parameter, containerView);
    }


    /**
     * Inverse of the entered state: the enter view replaces both edits, the suggestions hide, the
     * content background turns transparent, and animators back to percent 0 are queued for the
     * caller to start.
     */
    public void resetToBrowser(BrowserSearchFragment fragment, BrowserSearchEnterView enterView, AnimatorSet.Builder builder) {
        enterView.setVisibility(View.VISIBLE);
        fragment.getSuggestionLayout().setVisibility(View.GONE);
        fragment.getBottomSpace().setVisibility(View.VISIBLE);
        fragment.getBottomSearchEdit().setVisibility(View.GONE);
        fragment.getTopSearchEdit().setVisibility(View.GONE);
        fragment.getContentLayout().setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        animatePercent(fragment, enterView, builder, 0);
    }


    /**
     * Same as applySearchState with the keyboard requested.
     */
    public void enterSearchMode(BrowserSearchFragment fragment, BrowserSearchEnterView enterView, EnterSearchParameter parameter, BrowserSearchContainerView containerView) {
        applySearchState(fragment, enterView, parameter, containerView, true);
    }

    /**
     * Writes the keyword into the enter view and into both the top and bottom edits, so they agree
     * whichever one is shown later. It then moves the cursor to the end of the chosen container's
     * text; for keyword "abc" the selection is 3. Focus and keyboard follow only when
     * isShowKeyboard is true.
     */
    public void applySearchState(BrowserSearchFragment fragment, BrowserSearchEnterView enterView, EnterSearchParameter parameter, BrowserSearchContainerView containerView, Boolean isShowKeyboard) {
        containerView.setVisibility(View.VISIBLE);
        enterView.getSearchEdit().setText(parameter.getKeyWord());
        BrowserSearchEditView searchEdit = containerView.getSearchEdit();
        fragment.getBottomSearchEdit().getSearchEdit().setText(parameter.getKeyWord());
        fragment.getTopSearchEdit().getSearchEdit().setText(parameter.getKeyWord());
        searchEdit.setSelection(searchEdit.getText().toString().length());
        if (isShowKeyboard) {
            searchEdit.requestFocus();
            KeyboardUtils.showKeyboard(fragment.getContext(), searchEdit);
        }
    }

    /**
     * Sets up the starting frame of the enter animation. The real edits become INVISIBLE, not
     * GONE, so they keep their layout space while the enter view is drawn. The parameter's
     * container, text, cancel, delete and engine values become the enter view's start state before
     * animators toward percent 1 are queued.
     */
    public void prepareEnterLayout(FrameLayout layout, BrowserSearchFragment fragment, BrowserSearchEnterView enterView, EnterSearchParameter parameter, int height, AnimatorSet.Builder builder) {
        layout.setVisibility(View.VISIBLE);
        enterView.setVisibility(View.VISIBLE);
        fragment.getSuggestionLayout().setVisibility(View.GONE);
        fragment.getBottomSpace().setVisibility(View.VISIBLE);
        fragment.getTopSearchEdit().setVisibility(View.INVISIBLE);
        fragment.getBottomSearchEdit().setVisibility(View.INVISIBLE);
        int containerH = parameter.getContainerHeight();
        int marginBottom = parameter.getContainerMarginBottom();
        // start above the keyboard when the margin covers it
        if (marginBottom > height) {
            // For example, a margin of 900 with a 700 keyboard becomes 200, while a margin of 500
            // or of exactly 700 is kept.
            marginBottom = marginBottom - height;
        }
        enterView.setStartValues(containerH, parameter.getContainerMarginLeft(), parameter.getContainerMarginRight(), marginBottom, parameter.getContainerMarginTop(),
                parameter.getContainerBackgroundColor(), parameter.getContainerRadius(), parameter.getContainerStokeColor(), parameter.getContainerStokeWidth());
        enterView.getSearchEdit().setStartValues(parameter.getEditColor(), parameter.getEditTextSize(), parameter.getEditHintTextColor());
        enterView.getTextView().setStartState(parameter.getEditColor(), parameter.getEditTextSize(), parameter.getEditHintTextColor());
        enterView.getCancelTextView().setStartState(parameter.getCancelPaddingLeft(), parameter.getCancelPaddingRight(), parameter.getCancelTextColor(), parameter.getCancelTextSize());
        enterView.getDelIvButton().setStartValues(parameter.getDeleteWidth(), parameter.getDeletePaddingHorizontal(), parameter.getDeleteAlpha());
        enterView.getSearchEngineIv().setStartState(parameter.getEngineBackgroundColor(), parameter.getEngineSize(), parameter.getEnginePadding(), parameter.getContainerMarginLeft(), parameter.getEngineAlpha());
        animatePercent(fragment, enterView, builder, 1);
    }


    /**
     * Posting to the enter view defers the swap to a later message on the main thread; the
     * controller already calls this from a post on the searching layout.
     */
    public void postShowSearch(BrowserSearchFragment fragment, BrowserSearchEnterView enterView, EnterSearchParameter parameter, BrowserSearchContainerView containerView) {
        enterView.post(() -> {
            showSearchContainer(enterView, fragment, parameter, containerView);
        });
    }

    public void hideLayout(FrameLayout layout) {
        layout.setVisibility(View.GONE);
    }


    /**
     * Lays out the fragment for an entry from the home page: action bar and top layout shown,
     * bottom layout and spacer hidden, and the enter view pinned to the top. The returned
     * parameter takes the home search bar as its container, with a color_white_60 background, no
     * stroke and the bar's radius. The engine icon starts visible at dp_28 with a dp_16 margin.
     * The delete button, edit text and cancel text start at zero size or in transparent color, and
     * the keyword starts empty.
     */
    public EnterSearchParameter createTopParameter(BrowserSearchFragment fragment, HomeFragment homeFragment, BrowserSearchEnterView startView) {
        fragment.setActionBarVisible(true);
        fragment.getTopSearchLayout().setVisibility(View.VISIBLE);
        fragment.getBottomSearchLayout().setVisibility(View.GONE);
        fragment.getContentLayout().setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        fragment.getSpaceView().setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) startView.getLayoutParams();
        layoutParams.gravity = Gravity.TOP;
        startView.setLayoutParams(layoutParams);
        int transparent = ResourceUtils.getColor(R.color.transparent);
        int left = ResourceUtils.getDimensionPixelSize(R.dimen.dp_16);
        int left2 = ResourceUtils.getDimensionPixelSize(R.dimen.dp_28);
        int white60 = ResourceUtils.getColor(R.color.color_white_60);
        EnterSearchParameter parameter = new EnterSearchParameter(fragment.getContext())
                .setTop(true)
                .setKeyWord("")
                .setContainerView(homeFragment.getSearchLayout())
                .setContainerBackgroundColor(white60)
                .setContainerStokeColor(transparent)
                .setContainerStokeWidth(0)
                .setContainerRadius(homeFragment.getSearchLayout().getRadius())
                .setEngineAlpha(1)
                .setEnginePadding(0)
                .setEngineMarginLeft(left)
                .setEngineBackgroundColor(transparent)
                .setEngineSize(left2)
                .setDeleteAlpha(0)
                .setDeletePaddingHorizontal(0)
                .setDeleteWidth(0)
                .setEditColor(transparent)
                .setEditHintTextColor(transparent)
                .setEditTextSize(0)
                .setCancelPaddingLeft(0)
                .setCancelPaddingRight(0)
                .setCancelTextColor(transparent)
                .setCancelTextSize(0);
        return parameter;
    }


    /**
     * Lays out the fragment for an entry from a browser page: bottom layout and spacer shown, and
     * the enter view pinned to the bottom. The start look copies the browser's bottom title view,
     * including its stroke color and width, radius and text size, with the edit color taken from
     * the stroke color, over a transparent background. The engine icon, delete button and cancel
     * text start hidden, and keyword becomes the initial text.
     */
    public EnterSearchParameter createBottomParameter(BrowserSearchFragment fragment, BrowserSearchEnterView startView, BrowserFragment browserFragment, String keyword) {
        fragment.getTopSearchLayout().setVisibility(View.GONE);
        fragment.getBottomSearchLayout().setVisibility(View.VISIBLE);
        fragment.setActionBarVisible(true);
        fragment.getSpaceView().setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) startView.getLayoutParams();
        layoutParams.gravity = Gravity.BOTTOM;
        startView.setLayoutParams(layoutParams);
        BottomTitleTextView titleTextView = browserFragment.getTitleTextView2();
        int transparent = ResourceUtils.getColor(R.color.transparent);
        EnterSearchParameter parameter = new EnterSearchParameter(fragment.getContext())
                .setTop(false)
                .setKeyWord(keyword)
                .setContainerView(titleTextView)
                .setContainerBackgroundColor(transparent)
                .setContainerStokeColor(titleTextView.getStokeColor())
                .setContainerStokeWidth(titleTextView.getStokeSize())
                .setContainerRadius(titleTextView.getRadius())
                .setEngineAlpha(0)
                .setEnginePadding(0)
                .setEngineMarginLeft(0)
                .setEngineSize(0)
                .setEngineBackgroundColor(transparent)
                .setDeleteAlpha(0)
                .setDeletePaddingHorizontal(0)
                .setDeleteWidth(0)
                .setEditColor(titleTextView.getStokeColor())
                .setEditHintTextColor(transparent)
                .setEditTextSize(titleTextView.getTextSize())
                .setCancelPaddingLeft(0)
                .setCancelPaddingRight(0)
                .setCancelTextColor(transparent)
                .setCancelTextSize(0);
        return parameter;
    }


}
