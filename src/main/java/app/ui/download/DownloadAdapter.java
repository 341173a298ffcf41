/*
 * Picks holders by view type on top of the base adapter's did lookup: download rows, an empty
 * page, time-title rows and spacers. getItemViewType passes the data to getViewType2,
 * onCreateViewHolder turns the type into a holder, and bindItem fills the holder after the
 * superclass has bound it. The search field given to the constructor is only handed on to the
 * empty-page holder.
 */
package app.ui.download;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.renvivik.baselib.widget.recyclerview.holder.BaseHolder;
import com.renvivik.baselib.widget.recyclerview.mode.AdapterTitleMode;
import com.renvivik.mobile.R;
import com.renvivik.mobile.adapter.node.download.DownLoadEmptyHolder;
import com.renvivik.mobile.adapter.node.download.DownloadContentHolder;
import com.renvivik.mobile.db.download.Download;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.model.list.ListItem;

public class DownloadAdapter extends BaseDownloadAdapter {
    private AppCompatEditText searchEditText;

    /**
     * Holder types are tested before view type 8; an item of type 8 is cast to AdapterTitleMode,
     * so items with that view type must be of that class.
     */
    @Override
    public void bindItem(BaseHolder baseHolder, ListItem item, int index) {
        super.bindItem(baseHolder, item, index);
        if (baseHolder instanceof DownloadContentHolder && (item instanceof Download)) {
            DownloadContentHolder downloadContentHolder = (DownloadContentHolder) baseHolder;
            downloadContentHolder.update((Download) item, index);
        } else if (baseHolder instanceof DownLoadEmptyHolder) {
            ((DownLoadEmptyHolder) baseHolder).actionEmpty();
        } else if (item.viewType == 8) {
            baseHolder.setText(R.id.title, ((AdapterTitleMode) item).title);
        }
    }

    public DownloadAdapter(AppCompatEditText appCompatEditText, LinearLayoutManager linearLayoutManager, SwipeRecyclerView swipeRecyclerView) {
        super(linearLayoutManager, swipeRecyclerView);
        this.searchEditText = appCompatEditText;
    }

    /**
     * Returns a new list of selected Download items in data order; it is empty when nothing is
     * selected.
     */
    public List<Download> getSelectedDownloads() {
        ArrayList<Download> list = new ArrayList<>();
        for (ListItem item : getData()) {
            if ((item instanceof Download) && item.isSelected) {
                list.add((Download) item);
            }
        }
        return list;
    }

    @Override
    @NonNull
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The spacer is created on every call but returned only for types other than 1, 3 and 8.
        // Type 1 gives a content holder bound to this adapter, and type 3 gives the empty page.
        View gap = createDefaultSpacer();
        if (viewType != 1) {
            if (viewType != 3) {
                if (viewType == 8) {
                    view = this.inflater.inflate(R.layout.note_down_load_item_time, parent, false);
                    return new BaseHolder(view);
                }
                return new BaseHolder(gap);
            }
            view = this.inflater.inflate(R.layout.note_down_load_empty_page, parent, false);
            return new DownLoadEmptyHolder(view, this.searchEditText);
        }
        view = this.inflater.inflate(R.layout.note_down_load_item, parent, false);
        return new DownloadContentHolder(view, this);
    }

    @Override
    public int getItemViewType(int i) {
        return getViewType2(i, getData());
    }
}
