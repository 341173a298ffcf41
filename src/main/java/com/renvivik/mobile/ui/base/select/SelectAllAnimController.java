/*
 * Switches a list screen's top bar and bottom delete bar between normal mode and select mode,
 * animating each group and reporting changes to a Selectable view. The more button enters select
 * mode, cancel leaves it, and select-all toggles every item. Each change cancels that group's
 * running AnimatorSet and makes its views visible so the fade or height change can be seen. The
 * final visibility is set when the new set ends. The controller starts in normal mode and cancels
 * all three sets on destroy.
 */
package com.renvivik.mobile.ui.base.select;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import app.keyboard.KeyboardUtils;
import app.image.ResourceUtils;

import com.renvivik.baselib.mvp.BaseLifecycleObserver;
import com.renvivik.mobile.R;
import com.renvivik.mobile.anim.ViewAnimHelper;

public class SelectAllAnimController extends BaseLifecycleObserver<Selectable> implements View.OnClickListener {

    public Context context;
    public View rootView;
    public View backButton;
    public View moreButton;
    public View cancelButton;
    public View selectAllView;
    public View selectAllIcon;
    public View delButtonLayout;

    /**
     * True from a tap on more until a tap on cancel. SelectBaseAct reads it to decide whether a
     * long press should enter select mode.
     */
    public boolean selectMode = false;

    public AnimatorSet topAnimator;
    public AnimatorSet delAnimator;
    public AnimatorSet moreAnimator;

    public SelectAllAnimController(Selectable view, View rootView) {
        super(view);

        this.rootView = rootView;
        this.context = rootView.getContext();
        backButton = rootView.findViewById(R.id.back_iv_button);
        cancelButton = rootView.findViewById(R.id.cancel_button);
        selectAllView = rootView.findViewById(R.id.select_all_view);
        selectAllIcon = rootView.findViewById(R.id.select_all_icon_view);
        delButtonLayout = rootView.findViewById(R.id.del_button_layout);
        moreButton = rootView.findViewById(R.id.more_iv_button);

        moreButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        selectAllView.setOnClickListener(this);

        // Puts the top bar in its normal state from the start: back is shown, while cancel and
        // select-all are invisible.
        animateTopButtons(false);
    }

    public void animateDelButtons(boolean show) {
        // 删除按钮动画
        if (delAnimator != null) {
            // AnimatorSet.cancel also fires onAnimationEnd. The old set's final visibility is
            // therefore applied here and then overridden by the lines below.
            delAnimator.cancel();
        }
        delButtonLayout.setVisibility(View.VISIBLE);
        delAnimator = ViewAnimHelper.createDefaultSet();
        // The layout expands to dp_70 or collapses to 0. It becomes GONE only after the collapse
        // has finished.
        int delButtonHeight = show ? ResourceUtils.getDimenPx(R.dimen.dp_70) : 0;
        ViewAnimHelper.animateHeight(ViewAnimHelper.playProgress(delAnimator), delButtonHeight, delButtonLayout);
        delAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                delButtonLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
        delAnimator.start();
    }

    public void animateMoreButton(boolean show) {
        if (moreAnimator != null) {
            moreAnimator.cancel();
        }
        // Made visible first so a fade-in has something to show. A fade-out ends with the button
        // GONE.
        moreButton.setVisibility(View.VISIBLE);
        moreAnimator = ViewAnimHelper.createDefaultSet();
        final AnimatorSet.Builder builder = ViewAnimHelper.playProgress(moreAnimator);
        if (show) {
            ViewAnimHelper.fadeIn(builder, moreButton);
        } else {
            ViewAnimHelper.fadeOut(builder, moreButton);
        }
        moreAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                moreButton.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
        moreAnimator.start();
    }

    public void setSelectMode(boolean isSelectMode) {
        // Entering select mode hides more and shows cancel and select-all. The delete bar only
        // appears later, once something is selected, but leaving select mode collapses it.
        selectMode = isSelectMode;

        animateTopButtons(isSelectMode);
        animateMoreButton(!isSelectMode);

        // 所有选中状态清空
        setSelectAllChecked(false);
        // The view switches its adapter's selection mode to match.
        view.setEditMode(isSelectMode);

        if (!isSelectMode) {
            animateDelButtons(false);
        }
    }

    public void animateTopButtons(boolean isSelectMode) {
        // 顶部导航动画
        if (topAnimator != null) {
            topAnimator.cancel();
        }
        cancelButton.setVisibility(View.VISIBLE);
        selectAllView.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);

        topAnimator = ViewAnimHelper.createDefaultSet();
        final AnimatorSet.Builder builder = ViewAnimHelper.playProgress(topAnimator);
        if (isSelectMode) {
            ViewAnimHelper.fadeOut(builder, backButton);
            ViewAnimHelper.fadeIn(builder, cancelButton, selectAllView);
        } else {
            ViewAnimHelper.fadeIn(builder, backButton);
            ViewAnimHelper.fadeOut(builder, cancelButton, selectAllView);
        }

        topAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isSelectMode) {
                    // In select mode, back is INVISIBLE rather than GONE, so it keeps its space in
                    // the bar.
                    cancelButton.setVisibility(View.VISIBLE);
                    selectAllView.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.INVISIBLE);
                } else {
                    backButton.setVisibility(View.VISIBLE);
                    cancelButton.setVisibility(View.INVISIBLE);
                    selectAllView.setVisibility(View.INVISIBLE);
                }
            }
        });

        topAnimator.start();
    }


    public void setSelectAllChecked(boolean isChecked) {
        selectAllIcon.setSelected(isChecked);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.select_all_view) {
            // The icon is flipped first and its new state is then passed on. For example, an
            // unselected icon becomes selected and every item is marked.
            selectAllIcon.setSelected(!selectAllIcon.isSelected());
            view.setAllSelected(selectAllIcon.isSelected());
        } else {
            // The only other clicks registered here are more and cancel. More enters select mode,
            // cancel leaves it, and the keyboard is hidden in both cases.
            setSelectMode(R.id.more_iv_button == v.getId());
            KeyboardUtils.hideKeyboardDelayed(rootView);
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        // Cancelling stops sets that would otherwise keep changing views after the owner has been
        // destroyed.
        if (topAnimator != null) {
            topAnimator.cancel();
        }
        if (delAnimator != null) {
            delAnimator.cancel();
        }
        if (moreAnimator != null) {
            moreAnimator.cancel();
        }
    }

}
