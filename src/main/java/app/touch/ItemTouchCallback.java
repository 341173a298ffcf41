/*
 * Turns RecyclerView drag and swipe gestures into ItemTouchListener calls that carry adapter
 * positions. Long-press drag and swipe both start off and must be enabled with setCanDrag and
 * setCanSwipe. Allowed directions depend on the layout manager: grids drag in all directions and
 * never swipe, linear lists drag along their orientation and swipe across it, and any other
 * manager gets no movement. With no listener, moves are refused and swipes and selection changes
 * are ignored.
 */
package app.touch;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;
import app.image.Logger2;

public class ItemTouchCallback extends ItemTouchHelper.Callback {

    // 回调接口
    public interface ItemTouchListener {

        /**
         * 当某个Item被滑动删除的时候
         *
         * @param adapterPosition item的position
         */
        void onItemSwiped(int adapterPosition);
        /**
         * 当拖动ItemView时触发
         *
         * @param srcPosition  拖动的Item的position
         * @param targetPosition 目标位置的Item的position
         * @return true 表示需要的移动的ItemView和目标ItemView进行交换
         */
        boolean onMove(int srcPosition, int targetPosition);
        /**
         *  拖动完成
         */
        void onDragFinished();
    }

    /**
     * May be null or replaced later through setListener; every callback checks it before use.
     */
    private ItemTouchListener listener;

    private boolean canDrag = false;
    private boolean canSwipe = false;

    public ItemTouchCallback(ItemTouchListener listener) {
        this.listener = listener;
    }
    public void setListener(ItemTouchListener listener) {
        this.listener = listener;
    }

    /**
     * 是否可以滑动
     *
     * @return False 不能滑动，True 可以滑动
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return canSwipe;
    }

    /**
     * 是否可以拖动
     *
     * @return False 不能拖动，True 可以拖动
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return canDrag;
    }


    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    public void setCanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
    }

    /**
     * 当Item被滑动删除掉的时候，通知外面更新数据
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Logger2.log("move2","onSwiped2");
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while adapter updates are
        // pending; the listener receives it unchanged.
        if (listener != null) {
            // 回调
            listener.onItemSwiped(viewHolder.getAdapterPosition());

        }
    }
    /**
     * 按布局方向返回可拖动、滑动的方向
     *
     * @return 返回值为 int 类型flag
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so it must be tested first or grids would
        // take the orientation branch. 15 is UP 1 | DOWN 2 | LEFT 4 | RIGHT 8.
        if (layoutManager instanceof GridLayoutManager) {
            // 网格布局：四个方向都可拖动，不可滑动
            return makeMovementFlags(15, 0);
        }
        if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            int dragFlags;
            int swipeFlags;
            // 0 and 1 are LinearLayoutManager.HORIZONTAL and VERTICAL; 12 is LEFT 4 | RIGHT 8, and
            // 3 is UP 1 | DOWN 2.
            if (orientation == 0) {
                // 横向：左右拖动，上下滑动
                dragFlags = 12;
                swipeFlags = 3;
            } else if (orientation == 1) {
                // 纵向：上下拖动，左右滑动
                dragFlags = 3;
                swipeFlags = 12;
            } else {
                // Any other orientation value gives no drag and no swipe.
                dragFlags = 0;
                swipeFlags = 0;
            }
            return makeMovementFlags(dragFlags, swipeFlags);
        }
        Logger2.log("move2", "getMovementFlags");
        // Returning 0 makes items in any other layout manager immovable.
        return 0;
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Logger2.log("move2","onMove2222");
        // The listener's result decides whether ItemTouchHelper counts the move as done and keeps
        // tracking from the new position.
        if (listener != null) {
            // 回调
            return listener.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        } else {
            return false;
        }
    }


    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Runs on every selection change whatever actionState is, both when an item is picked up
        // and when it is released (viewHolder null, idle state).
        if (listener != null) {
            // 回调
            listener.onDragFinished();
        }
    }
}
