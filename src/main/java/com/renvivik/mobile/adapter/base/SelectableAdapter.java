/*
 * Abstract list adapter with a selection mode. In selection mode each row shows its select and
 * edit icons, hides its go icon and has its content shifted right by dp_28. Switching the mode
 * clears every item's selection, animates the rows currently on screen together in one
 * AnimatorSet, and rebinds off-screen rows through notifyItemChanged, where bindItem applies the
 * final state without animation. When the animation ends, the icon views it touched get their
 * final visibility from the mode in effect at that moment.
 */
package com.renvivik.mobile.adapter.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.renvivik.baselib.widget.recyclerview.adapters.BaseRecyclerAdapter;
import com.renvivik.baselib.widget.recyclerview.holder.BaseHolder;
import com.renvivik.mobile.R;
import com.renvivik.mobile.anim.ViewAnimHelper;
import com.renvivik.mobile.widget.SelectImageView;

import java.util.ArrayList;
import java.util.List;

import app.image.ResourceUtils;
import app.model.list.ListItem;

public abstract class SelectableAdapter extends BaseRecyclerAdapter<ListItem, BaseHolder> {

    /**
     * Holds a dimension resource id, not a pixel value.
     */
    public int defaultMargin = R.dimen.dp_20;
    private boolean selectionMode;
    private SwipeRecyclerView recyclerView;
    private AnimatorSet selectAnimator;

    public SelectableAdapter(SwipeRecyclerView recyclerView) {
        super(recyclerView.getContext());
        // Swipe item menus are turned off for every list that uses this adapter.
        recyclerView.setSwipeItemMenuEnabled(false);
        this.recyclerView = recyclerView;
    }

    /**
     * The animation-end listener calls this, so it reads the mode at the time the animation ends.
     */
    public static boolean isSelectionModeOf(SelectableAdapter adapter) {
        return adapter.selectionMode;
    }

    /**
     * Makes the view visible first so a fade-out can be seen, then records it so the end listener
     * can set its final visibility; rows without this view are skipped.
     */
    private void animateIconView(List<View> collector, AnimatorSet.Builder builder, BaseHolder holder, int viewId, boolean isSelectionModeOn) {
        View view = holder.getView(viewId);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            if (isSelectionModeOn) {
                ViewAnimHelper.fadeIn(builder, view);
            } else {
                ViewAnimHelper.fadeOut(builder, view);
            }
            collector.add(view);
        }
    }

    /**
     * Animates the left margin to dp_28 in selection mode and to 0 otherwise, the same values
     * bindItem sets.
     */
    private void animateContentLayout(AnimatorSet.Builder builder, BaseHolder holder) {
        View view = holder.getView(R.id.content_layout);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            if (selectionMode) {
                ViewAnimHelper.animateMarginLeft(builder, ResourceUtils.getDimension(R.dimen.dp_28), view);
            } else {
                ViewAnimHelper.animateMarginLeft(builder, 0, view);
            }
        }
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(boolean isSelectionMode) {
        this.selectionMode = isSelectionMode;
        // Selections are cleared both when entering and when leaving the mode, so none carry over
        // from one session to the next.
        for (ListItem item : getData()) {
            item.isSelected = false;
        }
        animateSelectionChange();
    }

    public void animateSelectionChange() {
        List<View> selectIconViews = new ArrayList<>();
        List<View> goIconViews = new ArrayList<>();
        // Cancelling an Android animator also fires its end listener, so views from the
        // interrupted run get the visibility of the current mode.
        if (selectAnimator != null) selectAnimator.cancel();
        // The recycler view must use a LinearLayoutManager, or this cast throws.
        LinearLayoutManager lm = ((LinearLayoutManager) recyclerView.getLayoutManager());
        int firstVisible = lm.findFirstVisibleItemPosition();
        int lastVisible = lm.findLastVisibleItemPosition();
        selectAnimator = ViewAnimHelper.createDefaultSet();
        AnimatorSet.Builder builder = ViewAnimHelper.playProgress(selectAnimator);
        for (int i = 0; i < getItemCount(); i++) {
            BaseHolder holder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(i);
            // Visible rows are animated; the others are simply rebound.
            if (firstVisible <= i && lastVisible >= i && holder != null) {
                SelectImageView selectView = (SelectImageView) holder.getView(R.id.select_icon_view);
                if (selectView != null) selectView.setSelected(false);
                // Select and edit icons share one list because both are shown only in selection
                // mode. Entering the mode fades both in and fades the go icon out; at the end they
                // are VISIBLE and the go icon is GONE.
                animateIconView(selectIconViews, builder, holder, R.id.select_icon_view, selectionMode);
                animateIconView(selectIconViews, builder, holder, R.id.src_edt_iv, selectionMode);
                animateIconView(goIconViews, builder, holder, R.id.src_go_iv, !selectionMode);
                animateContentLayout(builder, holder);
            } else {
                notifyItemChanged(i);
            }
        }
        selectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                for (View view : selectIconViews) {
                    // Uses the mode as it is at the end, not a captured value, so a mode switch
                    // during the animation still leaves the right visibility.
                    view.setVisibility(isSelectionModeOf(SelectableAdapter.this) ? View.VISIBLE : View.GONE);
                }
                for (View view : goIconViews) {
                    view.setVisibility(isSelectionModeOf(SelectableAdapter.this) ? View.GONE : View.VISIBLE);
                }
            }
        });
        selectAnimator.start();
    }

    @Override
    public void bindItem(BaseHolder holder, ListItem item, int index) {
        super.bindItem(holder, item, index);
        SelectImageView selectView = (SelectImageView) holder.getView(R.id.select_icon_view);
        View contentLayout = holder.getView(R.id.content_layout);
        if (selectView != null) {
            selectView.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
            selectView.setSelected(item.isSelected);
        }
        if (contentLayout != null) {
            // The item's parent layout must supply MarginLayoutParams, or this cast throws.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
            params.leftMargin = selectionMode ? ResourceUtils.getDimension(R.dimen.dp_28) : 0;
            contentLayout.setLayoutParams(params);
        }
        View editView = holder.getView(R.id.src_edt_iv);
        View goView = holder.getView(R.id.src_go_iv);
        if (goView != null) {
            goView.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
        }
        if (editView != null) {
            editView.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        }
    }
}
