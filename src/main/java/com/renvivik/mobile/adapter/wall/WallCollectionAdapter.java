/*
 * Lists the user's collected wallpapers, each with a more button that slides a cancel button open
 * by animating its width. At most one cancel button is tracked as open, in activeCancelView, and
 * any scroll or click on the list closes it. Pressing cancel asks the presenter to mark that
 * wallpaper as no longer collected. The presenter answers through updateItemState, which removes
 * the row; once the list is empty, it switches to a one-column grid holding a single empty-state
 * item.
 */
package com.renvivik.mobile.adapter.wall;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.renvivik.baselib.widget.recyclerview.holder.BaseHolder;
import com.renvivik.baselib.widget.recyclerview.mode.AdapterEmptyMode;
import com.renvivik.mobile.R;
import com.renvivik.mobile.anim.ViewAnimHelper;
import com.renvivik.mobile.mvp.model.browser.home.WallPaperPageMode;
import com.renvivik.mobile.mvp.presenter.home.background.WallCollectionPresenter;

import androidx.annotation.NonNull;

import mvp.view.ItemStateView;

import java.util.ArrayList;
import java.util.List;

import app.model.list.ListItem;

import app.image.ResourceUtils;

public class WallCollectionAdapter extends WallPaperAdapter implements ItemStateView {

    /**
     * Set through setPresenter after construction; while it is null, cancel taps do nothing.
     */
    private WallCollectionPresenter presenter;

    private RecyclerView recyclerView;

    /**
     * bindItem shows the cancel button open on the row whose id equals this, and records that
     * button as activeCancelView.
     */
    private String selectedId = "";

    /**
     * The one cancel button currently expanded, or null when none is; animateCancelView sets it
     * when expanding and clears it when collapsing.
     */
    private TextView activeCancelView;

    public WallCollectionAdapter(SwipeRecyclerView recyclerView, int recyclerPadding) {
        super(recyclerView.getContext(), recyclerPadding);
        this.recyclerView = recyclerView;
        // Every scroll callback collapses the open cancel button; with none open,
        // animateCancelView returns at once.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                WallCollectionAdapter.this.onScrolled();
            }
        });
        recyclerView.setOnClickListener(this::onListClick);
    }

    private void onScrolled() {
        animateCancelView(activeCancelView, false);
    }

    private void onListClick(View view) {
        animateCancelView(activeCancelView, false);
    }


    /**
     * Tapping more on the row that is already open closes it; tapping it on another row closes the
     * old button and opens this one, so only one stays open.
     */
    private void toggleMoreMenu(TextView cancelButton, View view) {
        if (activeCancelView != null) {
            // 初始状态展开的或者关闭的view 为同一个时 关闭
            if (activeCancelView == cancelButton) {
                animateCancelView(activeCancelView, false);
            } else {
                // The collapse must come first: each call rewrites activeCancelView, so opening
                // first and then collapsing would leave it null while a button is open.
                animateCancelView(activeCancelView, false);
                animateCancelView(cancelButton, true);
            }
        } else {
            animateCancelView(cancelButton, true);
        }
    }

    private void onCancelCollect(WallPaperPageMode pageMode, int position, View view) {
        if (presenter != null) {
            // false requests removal from the collection; the position tells updateItemState which
            // row to drop.
            presenter.updateCollectionState(pageMode._id, false, position);
        }
    }

    /**
     * The open width is the label's text width plus its left and right padding, for example 60 px
     * of text with 12 px each side gives 84. The button is made visible first so the shrink can be
     * seen, then animated to that width or to 0 with the default overshoot set, and hidden with
     * INVISIBLE when a collapse ends.
     */
    private void animateCancelView(TextView cancelButton, boolean expand) {
        if (cancelButton == null) {
            return;
        }
        Paint paint = cancelButton.getPaint();
        cancelButton.setVisibility(View.VISIBLE);
        float textWidth = paint.measureText(cancelButton.getText().toString()) + cancelButton.getPaddingLeft() + cancelButton.getPaddingRight();
        AnimatorSet set = ViewAnimHelper.createDefaultSet();
        AnimatorSet.Builder builder = ViewAnimHelper.playProgress(set);
        ViewAnimHelper.animateWidth(builder, expand ? (int) textWidth : 0, cancelButton);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                cancelButton.setVisibility(expand ? View.VISIBLE : View.INVISIBLE);
            }
        });
        set.start();
        // Updated at once, not when the animation ends, so a quick second tap already sees the new
        // state.
        activeCancelView = expand ? cancelButton : null;
    }

    @Override
    public void bindEmptyState(BaseHolder holder) {
        holder.setText(R.id.tv_tips, ResourceUtils.getString(R.string.wallpaper_collect_not));
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View emptyView = inflater.inflate(R.layout.empty_wall_pager, parent, false);
        // View type 1 gets a wallpaper card and every other type gets the empty layout.
        View wallView = viewType == 1 ? inflater.inflate(R.layout.wallpaper_item, parent, false) : emptyView;
        return new BaseHolder(wallView);
    }


    @Override
    public void bindItem(BaseHolder holder, ListItem item, int position) {
        super.bindItem(holder, item, position);
        // Non-wallpaper items, such as the empty-state item, were already filled by the base
        // bindItem through bindEmptyState.
        if (!(item instanceof WallPaperPageMode)) {
            return;
        }
        WallPaperPageMode pageMode = (WallPaperPageMode) item;
        bindCollectButtons(holder, pageMode, position);
        TextView collectButton = holder.getTextView(R.id.bt_cancel_collect);
        // Collection rows show the more area, whereas WallNormalAdapter hides it.
        holder.getView(R.id.rl_more).setVisibility(View.VISIBLE);
        // 默认状态
        if (selectedId != null && selectedId.equals(pageMode._id)) {
            activeCancelView = collectButton;
            collectButton.setVisibility(View.VISIBLE);
        } else {
            collectButton.setVisibility(View.GONE);
        }
    }

    public void setPresenter(WallCollectionPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Listeners are set again on each bind so they refer to this row's item and bind-time
     * position, not to whatever the recycled view showed before.
     */
    public void bindCollectButtons(BaseHolder holder, WallPaperPageMode pageMode, int position) {
        TextView cancelButton = holder.getTextView(R.id.bt_cancel_collect);
        ImageView moreButton = holder.getImageView(R.id.bt_more);
        moreButton.setOnClickListener(view -> toggleMoreMenu(cancelButton, view));
        cancelButton.setOnClickListener(view -> onCancelCollect(pageMode, position, view));
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void updateItemState(boolean selected, int position) {
        if (!selected) {
            removeItem(position);
        }
        if (getData().size() <= 0) {
            // A single-column grid lets the lone empty item take the full width.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
            List<ListItem> listItems = new ArrayList<>();
            AdapterEmptyMode emptyMode = new AdapterEmptyMode();
            listItems.add(emptyMode);
            setData(listItems);
        }
    }


}
