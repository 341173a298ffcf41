/*
 * Detects when the soft keyboard opens or closes by comparing the window's visible height after
 * each global layout. The first layout only records a starting height. Later, if the height
 * shrinks by more than 200 pixels, listeners get keyBoardShow; if it grows by more than 200, they
 * get keyboardHide. Each call passes the difference, and the new height becomes the next starting
 * height. KeyboardUtils attaches one watcher to each activity's decor view.
 */
package app.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the visible height of the window and tells the listeners
 * when the soft keyboard is shown or hidden.
 */
public class KeyboardHeightWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Last measured visible height. Zero means nothing has been measured yet. Changes of 200
     * pixels or less do not update it, so small changes add up against the old value.
     */
    private int lastVisibleHeight;
    private List<KeyboardListener> listeners = new ArrayList<>();
    private View rootView;


    public KeyboardHeightWatcher(View rootView, KeyboardListener listener) {
        this.rootView = rootView;

        addListener(listener);
    }

    public void removeListener(KeyboardListener listener) {
        listeners.remove(listener);
    }

    /**
     * Listeners are matched by identity, so the same listener is never added twice. A null
     * listener is ignored.
     */
    public void addListener(KeyboardListener listener) {
        for (KeyboardListener item:listeners) {
            if (item == listener)
                return;
        }
        if (listener == null){
            return;
        }
        listeners.add(listener);
    }

    @Override
    public void onGlobalLayout() {
        // The loops below run over this copy, so a listener can remove itself during a callback,
        // as SavedKeyboardHeight does, without breaking the iteration.
        List<KeyboardListener> list = new ArrayList<>();
        list.addAll(listeners);

        final Rect visibleDisplayFrame = new Rect();
        this.rootView.getWindowVisibleDisplayFrame(visibleDisplayFrame);

        int visibleHeight = visibleDisplayFrame.height();

        if (lastVisibleHeight == 0) {
            //第一次获取可用高度
            lastVisibleHeight = visibleHeight;
            return;
        }
        //键盘显示或隐藏
        // no change in visible height, ignore the message
        if (lastVisibleHeight == visibleHeight)
            return;

        // Example: the starting height is 2000 and the new height is 1200, so the difference is
        // 800, which is over 200, and each listener gets keyBoardShow(800).
        if (lastVisibleHeight - visibleHeight > 200) {
            //show soft keyboard
            for (KeyboardListener listener : list) {
                listener.keyBoardShow(lastVisibleHeight - visibleHeight);
            }
            lastVisibleHeight = visibleHeight;
            return;
        }
        if (visibleHeight - lastVisibleHeight > 200) {
            //hide soft keyboard
            for (KeyboardListener listener : list) {
                listener.keyboardHide(visibleHeight - lastVisibleHeight);
            }
            lastVisibleHeight = visibleHeight;
        }
    }
}
