package app.recycler.animation;

import androidx.core.view.x0_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link RecyclerView} item itemAnimation listener
 */
public interface ItemAnimationListener {

  public void onAddStarting(RecyclerView.c0_2 viewHolder);

  public void onAddFinished(RecyclerView.c0_2 viewHolder);

  /**
   * Only the remove callbacks take a second argument besides the view holder.
   */
  public void onRemoveStarting(RecyclerView.c0_2 viewHolder, x0_2 animatorCompat);

  public void onRemoveFinished(RecyclerView.c0_2 viewHolder, x0_2 animatorCompat);
}
