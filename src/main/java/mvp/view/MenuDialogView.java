/*
 * Dialog view contract that adds an edit-mode switch and a confirm action to dismiss and click
 * listening.
 */
package mvp.view;

import android.view.View;

import com.renvivik.mobile.widget.dialog.DismissListener;

public interface MenuDialogView extends DismissListener, View.OnClickListener  {
    void setEditMode(boolean isEdit);

    /**
     * 当用户点击了确认按钮
     */
    void onConfirm();
}
