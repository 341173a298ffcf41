/*
 * Builds each page-switcher cell in code: a white FrameLayout sized from the screen and the column
 * count, a full-size snapshot image and a close button over it. Binding sets a WindowItem's bitmap
 * and routes taps to the WindowItemListener. A tap on the cell reports the item for opening. A tap
 * on the close button reports it for closing, and the cell's removal is left to whoever updates
 * the list.
 */
package windowlist;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvivik.baselib.widget.recyclerview.adapters.BaseRecyclerAdapter;
import com.renvivik.baselib.widget.recyclerview.holder.BaseHolder;
import com.renvivik.mobile.R;
import com.renvivik.mobile.widget.window.WindowItemListener;

import app.image.ResourceUtils;

/**
 * Page snapshots for the page switcher. Each cell keeps the screen's proportions at the width of
 * one column and has a close button in its top corner.
 */
public class WindowAdapter extends BaseRecyclerAdapter<WindowItem, BaseHolder> {
    private final WindowItemListener listener;
    private final int columns;

    public WindowAdapter(Context context, WindowItemListener listener, int columns) {
        super(context);
        this.listener = listener;
        this.columns = columns;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int margin = ResourceUtils.dp2px(8);
        // Cell width is the screen width split over the columns, less the margin on both sides.
        // With a 1080 px screen, 2 columns and a density where 8 dp is 24 px, that gives 540 - 48
        // = 492 px.
        int width = ResourceUtils.getScreenWidth() / columns - margin * 2;
        // Height keeps the screen's aspect ratio: on a 2340 px tall screen, 492 * 2340 / 1080
        // gives 1066 px. Math.max keeps the divisor from being zero.
        int height = width * ResourceUtils.getScreenHeight() / Math.max(1, ResourceUtils.getScreenWidth());
        FrameLayout cell = new FrameLayout(context);
        RecyclerView.LayoutParams cellParams = new RecyclerView.LayoutParams(width, height);
        cellParams.setMargins(margin, margin, margin, margin);
        cell.setLayoutParams(cellParams);
        cell.setBackgroundColor(0xFFFFFFFF);

        ImageView snapshot = new ImageView(context);
        snapshot.setId(R.id.image_iv);
        // FIT_START scales the snapshot to fit inside the cell without distortion and aligns it to
        // the top and start.
        snapshot.setScaleType(ImageView.ScaleType.FIT_START);
        cell.addView(snapshot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView close = new ImageView(context);
        close.setId(R.id.del_iv);
        close.setScaleType(ImageView.ScaleType.CENTER);
        close.setImageResource(R.mipmap.icon_del_black_2);
        int closeSize = ResourceUtils.dp2px(32);
        // The close button is added after the snapshot, so it is drawn above it and gets touches
        // in its corner first.
        cell.addView(close, new FrameLayout.LayoutParams(closeSize, closeSize, Gravity.TOP | Gravity.END));
        return new BaseHolder(cell);
    }

    @Override
    public void bindItem(BaseHolder holder, WindowItem item, int position) {
        super.bindItem(holder, item, position);
        ImageView snapshot = holder.getImageView(R.id.image_iv);
        snapshot.setImageBitmap(item.bitmap);
        // The position is read when tapped, since closing a page shifts the cells after it.
        holder.itemView.setOnClickListener(view -> listener.onItemClick(item, holder.getAdapterPosition(), view));
        holder.getImageView(R.id.del_iv).setOnClickListener(view -> onCloseClick(item, holder.getAdapterPosition()));
    }

    private void onCloseClick(WindowItem item, int position) {
        // A holder that is no longer attached to a position reports NO_POSITION, and such a tap is
        // dropped.
        if (position == RecyclerView.NO_POSITION) return;
        // The cell itself goes when PageStack removes the page from the switcher's list.
        listener.onItemClosed(item, position);
    }
}
