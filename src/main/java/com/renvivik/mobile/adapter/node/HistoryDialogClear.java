/*
 * Confirmation dialog with a delete and a cancel button, built from the note_history_dialog_clear
 * layout. Either button closes it, and only the delete button then asks the supplied
 * ReloadableView to reload.
 */
package com.renvivik.mobile.adapter.node;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvivik.baselib.dialog.BaseTimeButtonDialog;
import com.renvivik.mobile.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.contract.ReloadableView;

public class HistoryDialogClear extends BaseTimeButtonDialog implements View.OnClickListener {
    private ReloadableView listener;
    private TextView deleteButton;

    public HistoryDialogClear(@NonNull Activity context, ReloadableView reloadableView) {
        super(context);
        listener = reloadableView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.note_history_dialog_clear;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the id check, so cancel and delete both close it.
        dismiss();
        if (v.getId() == R.id.deleted_button) {
            // A null listener is tolerated, and the dialog then just closes.
            if (listener != null) listener.reload();
        }
    }

    @Override
    public boolean shouldCountdown() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deleteButton = findViewById(R.id.deleted_button);
        setCountdownButton(deleteButton);
        deleteButton.setOnClickListener(this);
        findViewById(R.id.cancel_button).setOnClickListener(this);
    }
}
