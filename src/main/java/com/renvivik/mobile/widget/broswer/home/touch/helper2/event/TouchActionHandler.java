/*
 * Turns the touch type recorded at touch-down into an action when the finger lifts. performAction
 * releases the touch state and cancels the long-press timer. Then, by type, it closes or renames
 * the open folder, opens an icon or folder through IconActionHandler, removes an icon through
 * RemoveDispatcher, or ends a drag, and finally settles the move view. Types without a case, such
 * as NONO, run no action and return false, while every listed type returns true.
 */
package com.renvivik.mobile.widget.broswer.home.touch.helper2.event;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.home.HomeFragmentView;
import app.keyboard.KeyboardUtils;

import com.renvivik.mobile.widget.broswer.home.MoveView;
import com.renvivik.mobile.widget.broswer.home.dir.DirView;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.remove.RemoveDispatcher;
import com.renvivik.mobile.widget.broswer.home.touch.type.TouchEventType;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;

import home.action.IconActionHandler;

import widget.listener.ActionCallback;

public class TouchActionHandler {
    private static TouchActionHandler instance;

    private Handler handler = new Handler(Looper.getMainLooper());

    public static final TouchActionHandler getInstance() {
        if (instance == null) {
            instance = new TouchActionHandler();
        }
        return instance;
    }

    private static void runDirAction(DirView dir, HomeFragmentView homeView) {
        dir.getDirHelper().closeDir(homeView);
    }

    public boolean performAction(TouchEventType type, LongPressTimer longPressTimer, HomeFragmentView homeView, boolean pressPending, ActionCallback callback) {
        if (homeView == null) return false;
        // The pressed view is read before the release below drops it from the move view.
        IconItemBaseView ibiv = homeView.getIndexView().moveView.getTouchView();
        // This resets the listener's type to NONO, but type was passed in by value beforehand, so
        // the switch still sees the type recorded at touch-down.
        homeView.getIndexView().touchEventHandler.onRelease();
        boolean handled = false;
        // Stops a pending long press so edit mode is not switched on after the finger has lifted.
        longPressTimer.cancel();
        MoveView moveView = homeView.getIndexView().moveView;
        DirView dir = homeView.getIndexView().dirView;
        Context context = moveView.getContext();
        switch (type) {
            case DIR_OTHER: {
                KeyboardUtils.hideKeyboardDelayed(dir.getDirTitleView().editText);
                handled = true;
                // Closing is deferred 100 ms on the main thread instead of running right after the
                // keyboard hide request.
                handler.postDelayed(() -> runDirAction(dir, homeView), 100);
                break;
            }

            case DIR_TITLE: {
                dir.getDirTitleView().editText.setVisibility(View.VISIBLE);
                dir.getDirTitleView().titleText.setVisibility(View.GONE);
                AppCompatEditText editText = dir.getDirTitleView().editText;
                handled = true;
                KeyboardUtils.showKeyboard(context, editText);
                // Puts the cursor after the last character, e.g. a five-character title gets
                // selection 5.
                editText.setSelection(editText.getText().toString().length());
                break;
            }

            case ITEM: {
                IconActionHandler.getInstance().onIconClick(ibiv, homeView);
                handled = true;
                break;
            }

            case DIR: {
                IconActionHandler.getInstance().openFolder(ibiv, homeView);
                if (callback != null) {
                    // Opens the pending-press window, during which new touch-downs are ignored and
                    // REMOVE does nothing.
                    callback.schedulePress();
                }
                handled = true;
                break;
            }

            case REMOVE: {
                // A remove is skipped while a press is pending, but the case still reports
                // handled.
                if (!pressPending) {
                    RemoveDispatcher.getInstance().dispatchRemove(ibiv, true, homeView);
                    moveView.settle();
                    if (callback != null) {
                        callback.schedulePress();
                    }
                }
                handled = true;
                break;
            }

            case LONG:
            case MOVE: {
                handled = true;
                break;
            }

            case MORE:
                IconActionHandler.getInstance().onDragEnd(ibiv, homeView);
                handled = true;
                break;
        }
        // Runs for every type, including cases that already settled above and types with no case.
        moveView.settle();
        return handled;
    }
}
