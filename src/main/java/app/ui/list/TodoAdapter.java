package app.ui.list;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.renvivik.baselib.widget.recyclerview.adapters.BaseRecyclerAdapter;
import com.renvivik.baselib.widget.recyclerview.holder.BaseHolder;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.todo.Todo;
import com.renvivik.mobile.utils.DateUtils;

import app.image.ResourceUtils;
import app.contract.TodoListener;
import app.model.list.ListItem;

import androidx.annotation.NonNull;

/**
 * 待办事项的适配器
 */
public class TodoAdapter extends BaseRecyclerAdapter<ListItem, BaseHolder> implements Runnable {
    private TodoListener listener;
    private SwipeRecyclerView recyclerView;
    /**
     * The handler runs on the main looper, so run and notifyDataSetChanged always happen on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public TodoAdapter(SwipeRecyclerView recyclerView, TodoListener listener) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
        this.listener = listener;
        handler.post(this);
    }


    private void dispatchTodoClick(ListItem item, View view) {
        listener.onItemClick((Todo) item);
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Rows of types other than 1 or 3 stay a spacer built from the dp_90 dimension.
        View mView = createSpacer(R.dimen.dp_90);
        switch (i) {
            case 1:
                mView = inflater.inflate(R.layout.note_todo_item_content, parent, false);
                break;
            case 3:
                mView = inflater.inflate(R.layout.note_todo_empty_page, parent, false);
                break;
        }
        return new BaseHolder(mView);
    }

    public void cancelTicker() {
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    @Override
    public void bindItem(BaseHolder holder, ListItem item, int position) {
        if (item.viewType == 1 && item instanceof Todo) {
            Todo mode = (Todo) item;
            holder.setText(R.id.title_tv, mode.text);
            holder.setText(R.id.time_tv, DateUtils.formatDateMinute(mode.dueTimestamp));
            holder.getView(R.id.title_tv).setSelected(mode.done);
            holder.getView(R.id.icon_iv).setSelected(mode.done);
            // A dueTimestamp of 0 or less means no due time, and both time views are then hidden.
            boolean isHaveTime = mode.dueTimestamp > 0;
            holder.getView(R.id.time_tv).setVisibility(isHaveTime ? View.VISIBLE : View.GONE);
            holder.getView(R.id.time_iv).setVisibility(isHaveTime ? View.VISIBLE : View.GONE);
            if (mode.dueTimestamp < System.currentTimeMillis() && !mode.done) {
                holder.getTextView(R.id.time_tv).setTextColor(ResourceUtils.getColor(R.color.color_red_ff3b));
            } else {
                holder.getTextView(R.id.time_tv).setTextColor(ResourceUtils.getColor(R.color.color_gray_8e8e));
            }
            holder.itemView.setOnClickListener(view -> dispatchTodoClick(item, view));
            recyclerView.setSwipeItemMenuEnabled(position, true);
        } else {
            recyclerView.setSwipeItemMenuEnabled(position, false);
        }
    }


    @Override
    public int getItemViewType(int position) {
        return getViewType2(position, getData());
    }


    @Override
    public void run() {
        // Clearing pending callbacks first keeps just one scheduled refresh, even if run is posted
        // more than once.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this, 10000);
        notifyDataSetChanged();
    }
}
