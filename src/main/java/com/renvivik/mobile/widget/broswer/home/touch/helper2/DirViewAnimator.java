/*
 * Opens and closes a directory overlay, cross-fading its title and scroll area against the index
 * page's pager, logo, search bar and indicator while the mark view fades alongside. openDir stores
 * the menu item, fills the title and content, then runs animateShow. closeDir either hides the
 * overlay at once or runs animateHide, then empties the content. Both paths share one AnimatorSet
 * that resetAnimator cancels and replaces, so a close interrupts an open in progress and vice
 * versa. currentInfo, which bindItem can also set, decides whether the close is animated.
 */
package com.renvivik.mobile.widget.broswer.home.touch.helper2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.renvivik.mobile.anim.ViewAnimHelper;
import com.renvivik.mobile.widget.broswer.home.IndexView;
import com.renvivik.mobile.widget.broswer.home.dir.DirView;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;

import app.home.HomeFragmentView;

import icon.IconSizeHelper;

import app.home.menu.IconMenuItemView;

public class DirViewAnimator {
    /**
     * Handler on the main looper, used to post the final hide from the end listener.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public DirView dirView;
    public AnimatorSet animatorSet;
    private IconMenuItemView currentInfo;

    public DirViewAnimator(DirView dirView) {
        this.dirView = dirView;
    }

    /**
     * Expects resetAnimator to have just created a fresh set; closeDir calls it first.
     */
    private void animateHide(HomeFragmentView homeFragmentView) {
        View mark = homeFragmentView.getMarkView();

        AnimatorSet.Builder builder = ViewAnimHelper.playProgress(animatorSet);
        IndexView indexView = homeFragmentView.getIndexView();

        ViewAnimHelper.fadeOut(builder, dirView.getDirTitleView(), dirView.getScrollView());
        ViewAnimHelper.fadeIn(builder, indexView.viewPager, indexView.logoView, indexView.searchLayout, indexView.indicatorView);

        ObjectAnimator hideDirAni = ObjectAnimator.ofFloat(dirView, "alpha", dirView.getAlpha(), 0f);
        ObjectAnimator markHideAni = ObjectAnimator.ofFloat(mark, "alpha", mark.getAlpha(), 0f);

        builder.with(hideDirAni).with(markHideAni);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The end listener also fires on cancel; an interrupted hide leaves the state and
                // visibility to the run that replaced it.
                if (canceled) return;
                // The menu state returns to default only when the hide runs to completion.
                MenuPageHelper.getInstance().setState(MenuPageHelper.DEFAULT_STATE);

                // Hiding is posted rather than done inline, so it runs after the current animation
                // callback returns.
                mainHandler.post(this::hideDirView);
            }

            private void hideDirView() {
                dirView.setVisibility(View.INVISIBLE);
            }
        });

        animatorSet.start();
    }

    private void resetAnimator() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        animatorSet = ViewAnimHelper.createDefaultSet();
        animatorSet.setInterpolator(new LinearInterpolator());
    }

    private void updateScrollHeight() {
        int paddingHeight = dirView.getScrollView().getPaddingBottom() + dirView.getScrollView().getPaddingTop();
        // Sizes the scroll area to show three rows of icons plus its own vertical padding. With
        // items 80 tall, spacing 10 and padding 20 in total, the height is (80+10)*3+20 = 290.
        int targetHeight = (IconSizeHelper.getItemHeight() + IconSizeHelper.getItemSpacing()) * 3 + paddingHeight;

        ViewGroup.LayoutParams params = dirView.getScrollView().getLayoutParams();
        // Without layout params, the height is left unchanged.
        if (params != null) {
            params.height = targetHeight;
            dirView.getScrollView().setLayoutParams(params);
        }
    }

    private void animateShow(HomeFragmentView homeFragmentView) {
        // The overlay is made visible before the null check, so a missing item or host still shows
        // the directory, just without animation.
        dirView.setVisibility(View.VISIBLE);

        if (currentInfo == null || homeFragmentView == null) return;

        View mark = homeFragmentView.getMarkView();

        IndexView indexView = homeFragmentView.getIndexView();

        // Any running hide is cancelled here. Its listener sees the cancel flag and skips
        // resetting the state and hiding the view.
        resetAnimator();

        updateScrollHeight();

        AnimatorSet.Builder builder = ViewAnimHelper.playProgress(animatorSet);

        ViewAnimHelper.fadeIn(builder, dirView.getDirTitleView(), dirView.getScrollView());
        ViewAnimHelper.fadeOut(builder, indexView.viewPager, indexView.logoView, indexView.searchLayout, indexView.indicatorView);

        ObjectAnimator showDirAni = ObjectAnimator.ofFloat(dirView, "alpha", dirView.getAlpha(), 1.0f);
        ObjectAnimator markShowAni = ObjectAnimator.ofFloat(mark, "alpha", mark.getAlpha(), 1f);

        builder.with(showDirAni).with(markShowAni);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The end listener also runs on cancel, so the pager's scale returns to 1 even if
                // a close interrupts the show.
                super.onAnimationEnd(animation);

                //恢复动画
                indexView.viewPager.setScaleX(1.0f);
                indexView.viewPager.setScaleY(1.0f);
            }
        });

        animatorSet.start();
    }

    public void closeDir(HomeFragmentView homeFragmentView) {
        // With no bound item, the overlay is hidden immediately without animating.
        if (currentInfo == null) {
            dirView.setVisibility(View.INVISIBLE);
        } else {
            resetAnimator();
            animateHide(homeFragmentView);
        }

        // The content is cleared right away, even though the hide animation may still be running.
        dirView.getContentView().removeAllViews();
    }

    public IconMenuItemView getCurrentInfo() {
        return currentInfo;
    }

    public void openDir(IconMenuItemView info, HomeFragmentView homeFragmentView) {
        // A null item while the overlay is already shown is ignored, and the current contents
        // stay.
        if (dirView.getVisibility() == View.VISIBLE && info == null) return;
        currentInfo = info;
        // With a null item, the previous title and content remain and currentInfo becomes null, so
        // animateShow only makes the overlay visible.
        if (dirView != null && info != null) {
            dirView.getDirTitleView().setTextViewVisibility(View.VISIBLE);
            dirView.getDirTitleView().setText(info.getRecord().name);
            dirView.getContentView().setMenuData(info.getRecord().menuDataList);
        }
        animateShow(homeFragmentView);
    }

    /**
     * Only menu items are bound. Any other view leaves currentInfo unchanged, and closeDir later
     * uses currentInfo to choose between an animated and an immediate close.
     */
    public void bindItem(IconItemBaseView iconItemBaseView) {
        if (iconItemBaseView instanceof IconMenuItemView) {
            currentInfo = (IconMenuItemView) iconItemBaseView;
        }
    }
}
