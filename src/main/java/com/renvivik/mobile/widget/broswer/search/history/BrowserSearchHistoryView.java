/*
 * Shows saved search history from SearchHistoryStore as a title row followed by item rows that
 * wrap to the inner width. refresh reloads the list, then layoutItems rebuilds all children
 * through addTitle, addItemViews and findOrCreateRow; a width change rebuilds from the list
 * already loaded. A long press toggles edit mode and the clean button turns it on; animateEditMode
 * then reveals or hides the delete buttons. Item taps go to the OnHistoryClickListener, and
 * deletions update the store and call refresh.
 */
package com.renvivik.mobile.widget.broswer.search.history;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvivik.mobile.R;
import com.renvivik.mobile.anim.ViewAnimHelper;

import app.search.SearchHistoryStore;

import java.util.ArrayList;
import java.util.List;

public class BrowserSearchHistoryView extends LinearLayout {
    /**
     * In-memory copy of the store's records, in load order, refilled by reloadHistory on each
     * refresh.
     */
    private List<String> history = new ArrayList<>();
    /**
     * Decides whether newly built delete buttons start shown, so a rebuild during edit mode keeps
     * them visible.
     */
    private boolean editMode = false;
    private AnimatorSet animatorSet;
    private OnHistoryClickListener clickListener;

    public BrowserSearchHistoryView(@NonNull Context context) {
        this(context, null);
    }

    public BrowserSearchHistoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrowserSearchHistoryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Width an item needs in a row: its label text plus padding plus the dp_6 gap, or 0 if it has
     * no text_tv.
     */
    private float measureItemWidth(View child) {
        TextView tvText = child.findViewById(R.id.text_tv);
        if (tvText != null) {
            int right = getResources().getDimensionPixelSize(R.dimen.dp_6);
            float textWidth = measureTextWidth(tvText);
            return textWidth + right;
        }
        return 0f;
    }

    /**
     * Called before the item is added, and works from text-paint widths rather than laid-out
     * widths.
     */
    private LinearLayout findOrCreateRow(View childView, int boundWidth) {
        int spaceWidth = getResources().getDimensionPixelSize(R.dimen.dp_6);
        // Row 0 is the title; only the last item row is checked for free space.
        for (int index = getChildCount() - 1; index >= 1 && index < getChildCount(); index++) {
            LinearLayout existRow = (LinearLayout) getChildAt(index);
            float rowWidth = 0f;
            for (int rowIndex = 0; rowIndex < existRow.getChildCount(); rowIndex++) {
                View childItemView = existRow.getChildAt(rowIndex);
                rowWidth += measureItemWidth(childItemView) + (rowIndex > 0 ? spaceWidth : 0);
            }
            rowWidth += measureItemWidth(childView);
            rowWidth += existRow.getChildCount() > 0 ? spaceWidth : 0;
            // The width must stay strictly below the bound. With a spacing of 12, existing items
            // of 100 and 90 give 100 + 90 + 12 = 202. A new 80 adds 80 + 12 to reach 294, which
            // fits 300; a new 90 reaches 306 and opens a new row.
            if (rowWidth < boundWidth) {
                return existRow;
            }
        }
        // Reached when the last row is full or only the title exists; each new row fills the width
        // and sits dp_5 below the one above.
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
        LinearLayout rowLinear = new LinearLayout(getContext());
        rowLinear.setLayoutParams(lp);
        addView(rowLinear);
        return rowLinear;
    }

    private float measureTextWidth(TextView text) {
        if (text != null) {
            final String textValue = text.getText().toString();
            final float textWidth = text.getPaint().measureText(textValue);
            return textWidth + text.getPaddingLeft() + text.getPaddingRight();
        }
        return 0;
    }

    private void reloadHistory() {
        history.clear();
        List<String> records = SearchHistoryStore.getInstance().load();
        history.addAll(records);
    }

    private void onDeleteClick(String removeHistory, View callback) {
        removeHistory(removeHistory);
    }

    private void onItemClick(String clickedHistory, View callback) {
        if (clickListener != null) {
            clickListener.onHistoryClick(clickedHistory);
        }
    }

    private boolean onItemLongClick(View callback) {
        toggleEditMode();
        return true;
    }

    private void onCleanClick(View callback) {
        animateEditMode(true);
    }

    private void onDeleteAllClick(View callback) {
        clearHistory();
    }

    private void relayout(int oldWidth) {
        layoutItems(oldWidth - getPaddingLeft() - getPaddingRight());
    }

    private void addItemViews(int width) {
        for (int index = 0; index < history.size(); index++) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.browser_search_history_item_view, null);
            TextView textView = itemView.findViewById(R.id.text_tv);
            final String historyValue = history.get(index);
            textView.setText(historyValue);
            View delButton = itemView.findViewById(R.id.del_iv_button);
            // Delete buttons start in their edit-mode end state: at full scale when editing,
            // otherwise invisible and scaled to 0 for animateEditMode to bring in.
            delButton.setVisibility(editMode ? VISIBLE : INVISIBLE);
            delButton.setScaleX(editMode ? 1 : 0);
            delButton.setScaleY(editMode ? 1 : 0);
            LinearLayout rowLinear = findOrCreateRow(itemView, width);
            rowLinear.addView(itemView);
            // Each listener captures this item's string, so delete and click report the text the
            // item was built with.
            delButton.setOnClickListener(view -> onDeleteClick(historyValue, view));
            textView.setOnClickListener(view -> onItemClick(historyValue, view));
            textView.setOnLongClickListener(this::onItemLongClick);
        }
    }

    private void addTitle() {
        // An empty history gets no title. Because removeAllViews ran just before, the title
        // becomes child 0, which the row loops skip.
        if (history.size() > 0) {
            LayoutInflater.from(getContext()).inflate(R.layout.browser_search_history_title_layout,
                    this, true);
            View cleanButton = findViewById(R.id.clean_button);
            cleanButton.setOnClickListener(this::onCleanClick);
            View delCleanButton = findViewById(R.id.del_all_tv);
            delCleanButton.setVisibility(editMode ? VISIBLE : INVISIBLE);
            delCleanButton.setOnClickListener(this::onDeleteAllClick);
        }
    }

    private synchronized void layoutItems(int boundWidth) {
        // Before the first layout the width is 0 and nothing is built; the later onSizeChanged
        // rebuilds at the real width.
        if (boundWidth <= 0) {
            return;
        }
        removeAllViews();
        addTitle();
        addItemViews(boundWidth);
    }

    private void toggleEditMode() {
        editMode = !editMode;
        animateEditMode(editMode);
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Height-only changes keep the rows, since wrapping depends only on width.
        if (w == oldw) {
            return;
        }
        // Posted so the rebuild runs after the current layout pass instead of inside it.
        post(() -> relayout(w));
    }

    public void setClickedListener(OnHistoryClickListener listener) {
        this.clickListener = listener;
    }

    public synchronized void refresh() {
        reloadHistory();
        layoutItems(getWidth() - getPaddingLeft() - getPaddingRight());
    }

    public void clearHistory() {
        // Empties both the list and the store; refresh then reloads nothing, which drops the title
        // and all rows.
        history.clear();
        SearchHistoryStore.getInstance().clear();
        refresh();
    }

    public void removeHistory(String removeHistory) {
        history.remove(removeHistory);
        SearchHistoryStore.getInstance().remove(removeHistory);
        refresh();
    }

    /**
     * Sets edit mode instead of toggling it, so the clean button always enters edit mode while
     * toggleEditMode flips it.
     */
    public void animateEditMode(boolean delShow) {
        editMode = delShow;
        if (animatorSet != null) {
            // Cancelled first so an earlier show or hide animation stops before the new one
            // starts.
            animatorSet.cancel();
        }
        animatorSet = ViewAnimHelper.createDefaultSet();
        AnimatorSet.Builder progressBuilder = ViewAnimHelper.playProgress(animatorSet);
        final List<View> animated = new ArrayList<>();
        TextView delAll = findViewById(R.id.del_all_tv);
        if (delAll != null) {
            delAll.setVisibility(VISIBLE);
            int width = (int) measureTextWidth(delAll);
            if (delShow) {
                ViewAnimHelper.animateWidth(progressBuilder, width, delAll);
            } else {
                ViewAnimHelper.animateWidth(progressBuilder, 0, delAll);
            }
            animated.add(delAll);
        }
        // Starts at 1 to skip the title and treats each later child as a row LinearLayout.
        for (int i = 1; i < getChildCount(); i++) {
            LinearLayout row = (LinearLayout) getChildAt(i);
            for (int rowIndex = 0; rowIndex < row.getChildCount(); rowIndex++) {
                View item = row.getChildAt(rowIndex);
                View delIv = item.findViewById(R.id.del_iv_button);
                delIv.setVisibility(VISIBLE);
                animated.add(delIv);
                if (delShow) {
                    ViewAnimHelper.fadeIn(progressBuilder, delIv);
                } else {
                    ViewAnimHelper.fadeOut(progressBuilder, delIv);
                }
            }
        }
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After the set ends, the animated views are left VISIBLE after a show and GONE
                // after a hide.
                post(() -> {
                    for (View view : animated) {
                        view.setVisibility(delShow ? VISIBLE : GONE);
                    }
                });
            }
        });
        animatorSet.start();
    }
}
