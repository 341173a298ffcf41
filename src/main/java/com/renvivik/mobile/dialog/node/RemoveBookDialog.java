/*
 * Confirmation dialog for removing a book, built on the same pattern as the read-entry delete
 * dialog. A Runnable handed to showWithCallback runs only when the delete button is tapped. Cancel
 * just closes the dialog.
 */
package com.renvivik.mobile.dialog.node;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvivik.baselib.dialog.BaseTimeButtonDialog;
import com.renvivik.mobile.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RemoveBookDialog extends BaseTimeButtonDialog implements View.OnClickListener {
    private Runnable callback;
    private TextView deleteButton;

    public RemoveBookDialog(@NonNull Activity context) {
        super(context);
    }

    /**
     * Each call replaces the stored callback; storing it after show is enough because it is read
     * only on a later tap.
     */
    public void showWithCallback(Runnable callback) {
        super.show();
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // Dismisses on either button before deciding whether to run the callback.
        this.dismiss();
        if (view.getId() == R.id.deleted_button) {
            if (callback != null) {
                callback.run();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deleteButton = findViewById(R.id.deleted_button);
        setCountdownButton(deleteButton);
        deleteButton.setOnClickListener(this);
        findViewById(R.id.cancel_button).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.note_book_dialog_del;
    }


    @Override
    public boolean shouldCountdown() {
        return false;
    }


}
