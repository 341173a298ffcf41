package ui.listener;

import android.view.View;

/**
 * Callback that passes an id, position, index and View together.
 */
public interface IndexedViewListener {
    public void onIndexedView(int id, int position, int index, View view);
}
