/*
 * A click listener that can also be told to refresh itself.
 */
package engine;

import android.view.View;

public interface Refreshable extends View.OnClickListener {
    void refresh();

}
