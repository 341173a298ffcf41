/*
 * ItemTouchHelper that keeps the Callback it was built with in a field, so subclasses can cast it
 * back through getCallback.
 */
package app.touch;

import androidx.recyclerview.widget.ItemTouchHelper;

public class CallbackTouchHelper extends ItemTouchHelper {

    public CallbackTouchHelper(Callback callback) {
        super(callback);
        this.callback = callback;
    }

    public Callback callback;

    public Callback getCallback() {
        return callback;
    }

}
