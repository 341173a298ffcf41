/*
 * Shows bookmarks and bookmark folders in a swipeable list, along with empty-page and spacer rows.
 * getItemViewType maps each entry to a view type, onCreateViewHolder builds the matching view, and
 * bindItem fills it, sets the swipe menu for that position and wires clicks. Clicks on bookmarks
 * and on folders both go to the inherited itemClickListener, and the folder whose id equals
 * selectedDirId is drawn selected.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.renvivik.baselib.widget.recyclerview.holder.BaseHolder;
import com.renvivik.mobile.R;
import com.renvivik.mobile.adapter.base.SelectableAdapter;
import com.renvivik.mobile.db.bookmark.Bookmark;
import com.renvivik.mobile.db.bookmark.BookmarkDir;
import com.renvivik.mobile.widget.broswer.FontDefaultImageView;
import com.renvivik.mobile.widget.show.ItemEmptyPage;

import app.image.ResourceUtils;
import app.model.list.ListItem;

import androidx.annotation.NonNull;
import androidx.annotation.Px;

/**
 * 书签适配器 
 */
public class BookmarkAdapter extends SelectableAdapter {
    public static final int TYPE_BOOKMARK = 1008;

    public static final int TYPE_BOOKMARK_DIR = 1009;
    /**
     * Id of the folder to draw as selected; it is set through setSelectedDirId and read only when
     * a folder row is bound.
     */
    private long selectedDirId;
    private SwipeRecyclerView recyclerView2;

    public BookmarkAdapter(SwipeRecyclerView recyclerView, @Px int defaultMargin) {
        super(recyclerView);
        recyclerView.setSwipeItemMenuEnabled(true);
        this.recyclerView2 = recyclerView;
        // defaultMargin is inherited and is passed to createSpacer for view types this adapter
        // does not build itself.
        this.defaultMargin = defaultMargin;
    }

    private void dispatchDirClick(ListItem item, int position, View view) {
        if (itemClickListener != null) {
            // Folder clicks are forwarded through onItemLongClick with the folder and the position
            // captured at bind time; with a null listener the click is dropped.
            itemClickListener.onItemLongClick(item, position);
        }
    }

    private void dispatchBookmarkClick(Bookmark bookmark, int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemLongClick(bookmark, position);
        }
    }

    /**
     * 绑定数据
     */
    private void bindBookmark(BaseHolder holder, Bookmark bookmark, int position) {
        FontDefaultImageView iv = (FontDefaultImageView) holder.getView(R.id.logo);
        iv.setIconWithSize(bookmark.icon, bookmark.url, ResourceUtils.getDimensionPixelSize(R.dimen.dp_14));
        holder.setText(R.id.title, bookmark.name);
        holder.setText(R.id.tips, bookmark.url);
        holder.itemView.setOnClickListener(view -> dispatchBookmarkClick(bookmark, position, view));
    }

    @Override
    public void bindItem(BaseHolder holder, final ListItem item, int position) {
        super.bindItem(holder, item, position);
        // Every branch sets the swipe state for this position, so bookmark and folder rows can be
        // swiped and any other row cannot.
        if (item instanceof Bookmark) {
            recyclerView2.setSwipeItemMenuEnabled(position, true);
            bindBookmark(holder, (Bookmark) item, position);
        } else if (item instanceof BookmarkDir) {
            recyclerView2.setSwipeItemMenuEnabled(position, true);
            BookmarkDir dir = (BookmarkDir) item;
            holder.setText(R.id.tips, dir.name);
            // Selection is set on every bind so a recycled row does not keep an old highlight; a
            // new selectedDirId shows only after rows are bound again.
            holder.itemView.setSelected(selectedDirId == dir.id);
            holder.itemView.setOnClickListener(view -> dispatchDirClick(item, position, view));
        } else {
            recyclerView2.setSwipeItemMenuEnabled(position, false);
        }

    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The spacer is the fallback: type 3 gets the empty page, 1008 a bookmark row, 1009 a
        // folder row, and any other type, such as 1, stays a spacer.
        View view = createSpacer(defaultMargin);
        if (viewType == 3) {
            view = new ItemEmptyPage(context);
        } else if (viewType == TYPE_BOOKMARK) {
            view = LayoutInflater.from(context).inflate(R.layout.a_layout_web_page_item_default, parent, false);
        } else if (viewType == TYPE_BOOKMARK_DIR) {
            view = LayoutInflater.from(context).inflate(R.layout.note_book_mark_item_dir, parent, false);
        }
        return new BaseHolder(view);
    }

    public void setSelectedDirId(long selectedDirId) {
        this.selectedDirId = selectedDirId;
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = getData().get(position);
        if (item instanceof Bookmark) {
            return TYPE_BOOKMARK;
        }
        if (item instanceof BookmarkDir) {
            return TYPE_BOOKMARK_DIR;
        }
        // Other entries keep their own type, so an item with type 3 reaches the empty-page view.
        return item.getViewType();
    }
}
