/*
 * Shows ReadMode entries in a swipeable list, along with empty-page and spacer rows. Types come
 * from getViewType2, and onCreateViewHolder builds an entry row for type 1, an empty page for type
 * 3 and a default spacer otherwise. bindItem fills entry rows, turns the swipe menu on only for
 * ReadMode positions, and forwards row clicks to the inherited itemClickListener.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.renvivik.baselib.widget.recyclerview.holder.BaseHolder;
import com.renvivik.mobile.R;
import com.renvivik.mobile.adapter.base.SelectableAdapter;
import com.renvivik.mobile.db.read.ReadMode;
import com.renvivik.mobile.widget.StrikeTextView;
import com.renvivik.mobile.widget.broswer.FontDefaultImageView;
import com.renvivik.mobile.widget.show.ItemEmptyPage;

import app.image.ResourceUtils;
import app.model.list.ListItem;

import androidx.annotation.NonNull;

/**
 * ReadMode 适配器
 */
public class ReadModeAdapter extends SelectableAdapter {
    private SwipeRecyclerView recyclerView3;

    public ReadModeAdapter(SwipeRecyclerView recyclerView) {
        super(recyclerView);
        recyclerView.setSwipeItemMenuEnabled(true);
        this.recyclerView3 = recyclerView;
    }

    private void dispatchModeClick(ReadMode mode, int position, View view) {
        if (itemClickListener != null) {
            // The click is forwarded through onItemLongClick with the entry and the position
            // captured at bind time; with a null listener it is dropped.
            itemClickListener.onItemLongClick(mode, position);
        }
    }


    /**
     * 绑定数据
     */
    private void bindReadMode(BaseHolder holder, final ReadMode readMode, int position) {
        FontDefaultImageView iv = (FontDefaultImageView) holder.getView(R.id.logo);
        iv.setIconWithSize(readMode.icon, readMode.url, ResourceUtils.getDimensionPixelSize(R.dimen.dp_14));
        StrikeTextView titleTextView = (StrikeTextView) holder.getView(R.id.title);
        StrikeTextView contentTextView = (StrikeTextView) holder.getView(R.id.tips);
        titleTextView.setText(readMode.name);
        contentTextView.setText(readMode.url);
        // An entry with type 2 marks both text views selected, and any other type clears them, so
        // a recycled row never keeps the previous state.
        titleTextView.setSelected(readMode.type == 2);
        contentTextView.setSelected(readMode.type == 2);
        holder.itemView.setOnClickListener(view -> dispatchModeClick(readMode, position, view));
    }

    @Override
    public void bindItem(BaseHolder holder, final ListItem item, int position) {
        super.bindItem(holder, item, position);
        if (item instanceof ReadMode) {
            // Every branch sets the swipe state for this position, so only ReadMode rows can be
            // swiped.
            recyclerView3.setSwipeItemMenuEnabled(position, true);
            bindReadMode(holder, (ReadMode) item, position);
        } else {
            recyclerView3.setSwipeItemMenuEnabled(position, false);
        }
    }


    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than 1 or 3 keeps this spacer.
        View mView = createDefaultSpacer();
        if (viewType == 3) {
            mView = new ItemEmptyPage(context);
        } else if (viewType == 1) {
            mView = LayoutInflater.from(context).inflate(R.layout.a_layout_web_page_item_default, parent, false);
        }
        return new BaseHolder(mView);
    }


    @Override
    public int getItemViewType(int position) {
        return getViewType2(position, getData());
    }

}
