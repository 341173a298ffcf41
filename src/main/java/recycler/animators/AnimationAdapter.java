/*
 * Decorator adapter that forwards creation, binding, counts, ids, view types, observers and
 * lifecycle calls to a wrapped adapter, and plays animators supplied by a subclass on each bound
 * item view. While onlyAnimateNewItems is on, which is the default, only items past the last
 * animated position animate, so binding an earlier position again does not replay its animation;
 * those views go through ViewResetUtils.resetView instead. Subclasses supply createAnimators and
 * may override getItemDuration for each position.
 */
package recycler.animators;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivik.baselib.widget.recyclerview.animators.ViewResetUtils;

public abstract class AnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;

    private int duration = 300;
    private Interpolator interpolator = new LinearInterpolator();
    /**
     * -1 means nothing has been animated yet, so position 0 qualifies on the first bind;
     * setLastAnimatedPosition(-1) lets every item animate again.
     */
    private int lastAnimatedPosition = -1;
    private boolean onlyAnimateNewItems = true;

    public AnimationAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> baseAdapter)
    {
        wrappedAdapter = baseAdapter;
    }

    /**
     * Returning -1 makes onBindViewHolder fall back to the adapter-wide duration, which is 300 ms
     * unless setDuration changed it.
     */
    public int getItemDuration(int position) {
        return -1;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder)
    {
        wrappedAdapter.onViewRecycled(holder);
        super.onViewRecycled(holder);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView)
    {
        super.onDetachedFromRecyclerView(recyclerView);
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder)
    {
        super.onViewAttachedToWindow(holder);
        wrappedAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder)
    {
        super.onViewDetachedFromWindow(holder);
        wrappedAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemViewType(int position)
    {
        return wrappedAdapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int i)
    {
        return wrappedAdapter.getItemId(i);
    }

    /**
     * Observers are registered on both this adapter and the wrapped one, so change notifications
     * fired through either reach the RecyclerView.
     */
    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        wrappedAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        wrappedAdapter.unregisterAdapterDataObserver(observer);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The wrapped adapter binds the content first. The animation check uses
        // holder.getAdapterPosition(), while the duration lookup uses the bind position.
        wrappedAdapter.onBindViewHolder(holder, position);
        int adapterPosition = holder.getAdapterPosition();
        // With onlyAnimateNewItems on, positions 0 to 4 animate as they bind; binding 3 again then
        // takes the reset branch, while 5 animates. With it off, every bind animates.
        if (!onlyAnimateNewItems || adapterPosition > lastAnimatedPosition) {
            for (Animator anim : createAnimators(holder.itemView)) {
                int itemDuration = getItemDuration(position);
                if (itemDuration == -1) itemDuration = duration;
                anim.setDuration(itemDuration).start();
                anim.setInterpolator(interpolator);
            }
            lastAnimatedPosition = adapterPosition;
        } else {
            // Views that are not animated are reset, because a recycled holder may still carry
            // view properties that an earlier animator changed.
            ViewResetUtils.resetView(holder.itemView);
        }
    }

    public RecyclerView.Adapter<RecyclerView.ViewHolder> getWrappedAdapter() {
        return wrappedAdapter;
    }

    public RecyclerView.Adapter<RecyclerView.ViewHolder> getOriginalAdapter() {
        return wrappedAdapter;
    }

    public abstract Animator[] createAnimators(View view);

    public void setDuration(int duration)
    {
        this.duration = duration;
    }

    @Override
    public int getItemCount()
    {
        return wrappedAdapter.getItemCount();
    }

    public void setOnlyAnimateNewItems(boolean onlyAnimateNewItems)
    {
        this.onlyAnimateNewItems = onlyAnimateNewItems;
    }

    public void setInterpolator(Interpolator interpolator)
    {
        this.interpolator = interpolator;
    }

    public void setLastAnimatedPosition(int lastAnimatedPosition) {
        this.lastAnimatedPosition = lastAnimatedPosition;
    }
}
