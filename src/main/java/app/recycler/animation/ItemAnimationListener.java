/*
 * Callback contract for the start and end of RecyclerView item add and remove animations.
 */
package app.recycler.animation;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link RecyclerView} item itemAnimation listener
 */
public interface ItemAnimationListener {

  public void onAddStarting(RecyclerView.ViewHolder viewHolder);

  public void onAddFinished(RecyclerView.ViewHolder viewHolder);

  /**
   * The remove callbacks also receive the ViewPropertyAnimatorCompat for that removal, unlike the
   * add callbacks.
   */
  public void onRemoveStarting(RecyclerView.ViewHolder viewHolder, ViewPropertyAnimatorCompat animatorCompat);

  public void onRemoveFinished(RecyclerView.ViewHolder viewHolder, ViewPropertyAnimatorCompat animatorCompat);
}
