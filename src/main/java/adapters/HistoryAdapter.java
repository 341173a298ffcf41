/*
 * Shows browsing history in a SwipeRecyclerView as a flat list where the item's viewType picks the
 * row: a date title (8), a history entry (1) or an empty page (3). Each bind turns the swipe menu
 * on only for entry rows, fills entry rows from History fields and sends taps to the base
 * adapter's itemClickListener. The empty page reads the current search text so it can tell "no
 * history" apart from "no match".
 */
package adapters;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatEditText;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.renvivik.baselib.widget.recyclerview.adapters.BaseRecyclerAdapter;
import com.renvivik.baselib.widget.recyclerview.holder.BaseHolder;
import com.renvivik.baselib.widget.recyclerview.mode.AdapterTitleMode;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.history.History;
import com.renvivik.mobile.widget.broswer.FontDefaultImageView;

import androidx.annotation.NonNull;
import app.image.ResourceUtils;
import app.model.list.ListItem;

/**
 * 历史记录适配器
 */
public class HistoryAdapter extends BaseRecyclerAdapter<ListItem, BaseHolder> {
    private SwipeRecyclerView recyclerView;
    private AppCompatEditText searchInput;
    public HistoryAdapter(SwipeRecyclerView recyclerView,AppCompatEditText searchInput) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
    }

    @Override
    public @NonNull
    BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Fallback for any viewType other than 8, 1 or 3: a blank Space, full width and 20dp high,
        // so unknown types still get a holder.
        View view = new Space(context);
        int pt_20 = context.getResources().getDimensionPixelSize(R.dimen.dp_20);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, pt_20));

        switch (viewType) {
            case 8:
                view = inflater.inflate(R.layout.note_history_item_title, parent, false);
                break;
            case 1:
                view = inflater.inflate(R.layout.note_history_item_content, parent, false);
                break;
            case 3:
                view = inflater.inflate(R.layout.note_history_empty_page, parent, false);
                break;
        }
        return new BaseHolder(view);
    }

    @Override
    public void bindItem(BaseHolder holder, ListItem t, int position) {
        super.bindItem(holder, t, position);
        if (recyclerView!=null){
            // The swipe menu is set on every bind, on for entry rows (viewType 1) and off for
            // titles and the empty page, so a recycled position never keeps a stale setting.
            boolean isSpacerItem = getItemViewType(position) == 1;
            recyclerView.setSwipeItemMenuEnabled(position,isSpacerItem);
        }
        if (t.viewType == 1) {
            // A viewType 1 item that is not a History keeps only what super bound, with no click
            // listener.
            History history = t instanceof History ? (History) t : null;
            if (history != null) {
                bindHistoryItem(holder, history, position);
            }
            return;
        }
        if (t.viewType == 8 && t instanceof AdapterTitleMode) {
            holder.setText(R.id.title, ((AdapterTitleMode) t).title);
            return;
        }
        if (t.viewType == 3) {
            bindEmptyState(holder);
            return;
        }
    }

    private void bindHistoryItem(BaseHolder holder, History history, int position) {
        ((FontDefaultImageView) holder.getView(R.id.logo)).setIconWithSize(history.icon,history.url, ResourceUtils.getDimen(R.dimen.dp_14));
        // A null or empty title falls back to the URL, so the title line is never blank; the URL
        // is also shown below it as tips.
        String title = TextUtils.isEmpty(history.title) ? history.url : history.title;
        holder.setText(R.id.title, title);
        holder.setText(R.id.tips, history.url);
        holder.itemView.setOnClickListener(v -> onItemClick(history, position, v));
    }

    private void bindEmptyState(BaseHolder holder) {
        // searchInput is read without a null check, so it must be non-null whenever an empty page
        // is bound; the two branches differ only in text, not icon.
        String filterStr = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(filterStr)) {
            holder.setText(R.id.desc_tv, ResourceUtils.getString(R.string.x_recycler_data_empty));
            holder.getImageView(R.id.icon_iv).setImageResource(R.mipmap.icon_empty_search);
        } else {
            holder.setText(R.id.desc_tv, ResourceUtils.getString(R.string.history_tips_search_empty));
            holder.getImageView(R.id.icon_iv).setImageResource(R.mipmap.icon_empty_search);
        }
    }

    private void onItemClick(History history, int position, View v) {
        if (itemClickListener != null) {
            // A tap is reported through the listener's onItemLongClick, with the History and its
            // position at bind time.
            itemClickListener.onItemLongClick(history, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType2(position, getData());
    }
}
