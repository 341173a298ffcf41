/*
 * Confirmation dialog for deleting downloads, with a toggle for also removing the file. The
 * toggle's state is the selected flag of selectView and is reset to unselected each time the
 * dialog is shown. When the delete button is tapped, that state is handed to the EditModeListener.
 */
package com.renvivik.mobile.dialog.node;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import adapters.EditModeListener;

import com.renvivik.baselib.dialog.BaseTimeButtonDialog;
import com.renvivik.mobile.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DownLoadRemoveDialog extends BaseTimeButtonDialog implements View.OnClickListener {
    private EditModeListener callback;
    private View selectView;
    private TextView deleteButton;

    public DownLoadRemoveDialog(@NonNull Activity context, EditModeListener callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // The select button only flips selectView's selected state and leaves the dialog open; the
        // cancel and delete buttons close it.
        if (view.getId() == R.id.deleted_file_select_button) {
            selectView.setSelected(!selectView.isSelected());
        } else {
            this.dismiss();
            if (view.getId() == R.id.deleted_button) {
                if (callback != null) {
                    // Passes the toggle state as it stands at the moment of the tap; a null
                    // listener is skipped.
                    callback.onDeleteConfirm(selectView.isSelected());
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deleteButton = findViewById(R.id.deleted_button);
        selectView = findViewById(R.id.remove_file_select);
        setCountdownButton(deleteButton);
        findViewById(R.id.cancel_button).setOnClickListener(this);
        findViewById(R.id.deleted_file_select_button).setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() because selectView is found in onCreate, which the first show
        // triggers. Each opening starts unselected.
        selectView.setSelected(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.note_down_load_dialog_remove;
    }

    @Override
    public boolean shouldCountdown() {
        return false;
    }


}
