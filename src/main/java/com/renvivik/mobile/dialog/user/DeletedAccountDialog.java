/*
 * Confirmation dialog for deleting the account, with a toggle for also removing local files; the
 * delete button reports that toggle's state to the listener given at construction. Tapping the
 * toggle only flips its selected state and keeps the dialog open, while every other click closes
 * the dialog first.
 */
package com.renvivik.mobile.dialog.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvivik.baselib.dialog.BaseTimeButtonDialog;
import com.renvivik.mobile.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import progress.ProgressViewExtended;

public class DeletedAccountDialog extends BaseTimeButtonDialog implements View.OnClickListener {
    private TextView deleteButton;
    private ProgressViewExtended deleteListener;
    private View removeFileSelect;

    public DeletedAccountDialog(@NonNull Activity context, ProgressViewExtended listener) {
        super(context);
        this.deleteListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.remove_button) {
            removeFileSelect.setSelected(!removeFileSelect.isSelected());
            return;
        }
        dismiss();
        if (view.getId() == R.id.deleted_button) {
            if (deleteListener != null) {
                // The listener receives the toggle's state at the moment of confirming, so true
                // means files should be removed too; with no listener, confirming only closes the
                // dialog.
                deleteListener.setLoadingEnabled(removeFileSelect.isSelected());
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deleteButton = findViewById(R.id.deleted_button);
        removeFileSelect = findViewById(R.id.remove_file_select);

        // The delete button is handed to the base class through setCountdownButton before it gets
        // this dialog as its click listener.
        setCountdownButton(deleteButton);

        findViewById(R.id.remove_button).setOnClickListener(this);
        findViewById(R.id.cancel_button).setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_delete_account_dialog;
    }
}
