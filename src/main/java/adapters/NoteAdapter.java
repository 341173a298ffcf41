/*
 * Lists notes in a RecyclerView, inflating a note row for viewType 1 and an empty page for
 * viewType 3, with a spacer built from layoutType for any other type. Only items that are Note
 * instances get data bound; the type of each position comes from the base adapter's getViewType2
 * over the current data.
 */
package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.renvivik.baselib.widget.recyclerview.adapters.BaseRecyclerAdapter;
import com.renvivik.baselib.widget.recyclerview.holder.BaseHolder;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.note.Note;
import com.renvivik.mobile.utils.DateUtils;

import androidx.annotation.NonNull;
import app.image.ResourceUtils;
import app.model.list.ListItem;

/**
 * 我的笔记 适配器
 */
public class NoteAdapter extends BaseRecyclerAdapter<ListItem, BaseHolder> {
    private int layoutType;

    public NoteAdapter(Context context, int layoutType) {
        super(context);
        this.layoutType = layoutType;
    }

    @Override
    public @NonNull
    BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The spacer is built first and kept only when viewType is neither 1 nor 3.
        View view = createSpacer(layoutType);

        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.note_node_item, parent, false);
                break;
            case 3:
                view = inflater.inflate(R.layout.note_node_emtry, parent, false);
                break;
        }
        return new BaseHolder(view);
    }

    @Override
    public void bindItem(BaseHolder holder, ListItem t, int position) {
        super.bindItem(holder, t, position);
        if (t instanceof Note)
        {
            // Pinned (sticky) notes show top_iv and others hide it, which also clears it on a
            // recycled row.
            holder.getView(R.id.top_iv).setVisibility(((Note)t).sticky ? View.VISIBLE : View.GONE);
            // A null or empty title shows the untitled string instead.
            holder.setText(R.id.title_tv, TextUtils.isEmpty(((Note) t).title) ? ResourceUtils.getString(R.string.title_un) : ((Note) t).title);
            holder.setText(R.id.time_iv, DateUtils.formatDateMinute(((Note) t).updatetime));
            // Taps reach the listener's onItemLongClick through onItemClick.
            holder.itemView.setOnClickListener(v -> onItemClick(t, position, v));
        }
    }


    private void onItemClick(ListItem listItem, int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemLongClick(listItem, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType2(position, getData());
    }
}
