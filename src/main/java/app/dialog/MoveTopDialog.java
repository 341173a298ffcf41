/*
 * Keeps one view clear of the keyboard by changing its top margin. onCreate registers the dialog
 * with KeyboardUtils and onDismiss removes it again. In between, keyBoardShow lowers the margin
 * and keyboardHide restores the margin recorded by setMoveTopView, which a subclass calls with the
 * view to move. Without that call both keyboard callbacks do nothing.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvivik.baselib.dialog.BaseDialog;
import com.renvivik.mobile.widget.dialog.DismissListener;

import app.image.ResourceUtils;
import app.keyboard.KeyboardListener;
import app.keyboard.KeyboardUtils;

/**
 * Full-width bottom dialog whose "move top" view is pushed up while the soft keyboard would cover
 * the focused field, the way SearchEngineBaseEditAct does for its screen. Swiping its
 * DisMissDialog layout down dismisses it (DismissListener), and taps outside reach onClick.
 */
public abstract class MoveTopDialog extends BaseDialog implements DismissListener, View.OnClickListener, KeyboardListener {

    /**
     * The inflated layout, available from onCreate on.
     */
    public View rootView;
    private View moveTopView;
    /**
     * The margin recorded by setMoveTopView, the base both keyboard callbacks start from; it stays
     * 0 if the view has no MarginLayoutParams.
     */
    private int moveTopViewMargin;

    public MoveTopDialog(@NonNull Activity context) {
        super(context);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Zero gives the full screen width.
     */
    @Override
    public double getWidthRatio() {
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = contentView;
        if (activity != null) {
            KeyboardUtils.addListener(activity, this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (activity != null) {
            // Removed here to balance the addListener in onCreate, so a dismissed dialog is no
            // longer registered.
            KeyboardUtils.removeListener(activity, this);
        }
    }

    /**
     * Records the view to move and its starting top margin, which keyboardHide restores.
     */
    public void setMoveTopView(View view) {
        moveTopView = view;
        if (moveTopView != null && moveTopView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            moveTopViewMargin = ((ViewGroup.MarginLayoutParams) moveTopView.getLayoutParams()).topMargin;
        }
    }

    @Override
    public void keyboardHide(int height) {
        setMoveTopMargin(moveTopViewMargin);
    }

    /**
     * Moves the view up by the part of the keyboard that would cover the focused field.
     */
    @Override
    public void keyBoardShow(int height) {
        View focus = getCurrentFocus();
        if (focus == null) {
            return;
        }
        Rect rect = ResourceUtils.getViewRect(focus);
        // Pixels between the focused field's bottom and the screen's bottom. Example: a 2000-pixel
        // screen, field top 1500 and height 100 give 400. A 600-pixel keyboard then sets the
        // margin to the base minus 200, lifting the view by 200.
        int below = ResourceUtils.getScreenHeight() - rect.top - rect.height();
        if (below < height) {
            // Computed from the recorded base, not the current margin, so repeated keyboard events
            // do not lift the view further.
            setMoveTopMargin(moveTopViewMargin + below - height);
        }
    }

    private void setMoveTopMargin(int margin) {
        if (moveTopView != null && moveTopView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) moveTopView.getLayoutParams()).topMargin = margin;
            moveTopView.requestLayout();
        }
    }
}
