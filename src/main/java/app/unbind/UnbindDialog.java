/*
 * Bottom-sheet confirmation dialog with a title, a message, a cancel button and a next button,
 * laid out from user_un_bind_dialog. Subclasses supply the title, the message and onConfirm, which
 * calls the shared BindUnPresenter. Cancel only dismisses, while next dismisses and then runs
 * onConfirm.
 */
package app.unbind;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvivik.baselib.dialog.BaseNewBottomDialog;
import com.renvivik.mobile.R;
import com.renvivik.mobile.mvp.presenter.user.bind.BindUnPresenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class UnbindDialog extends BaseNewBottomDialog implements View.OnClickListener {
    public BindUnPresenter presenter;
    /**
     * Set only by showWithAccountId.
     */
    public String accountId;

    public UnbindDialog(@NonNull Context context, BindUnPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_un_bind_dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button:
                dismiss();
                break;
            case R.id.next_button:
                // The dialog is dismissed before onConfirm, so it is already closed when the
                // presenter's unbind call starts.
                dismiss();
                onConfirm();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Title and message are read here, which happens only when the dialog is first created.
        super.onCreate(savedInstanceState);
        TextView titleTV = findViewById(R.id.title_tv);
        TextView contentTV = findViewById(R.id.content_tv);

        titleTV.setText(getTitleText());
        contentTV.setText(getContentText());

        findViewById(R.id.cancel_button)
                .setOnClickListener(this);

        findViewById(R.id.next_button)
                .setOnClickListener(this);
    }

    public abstract String getTitleText();

    public abstract void onConfirm();

    public abstract String getContentText();

    /**
     * accountId is assigned after super.show(), so code running during show, including a first
     * onCreate, still sees the previous value.
     */
    public void showWithAccountId(String accountId) {
        super.show();
        this.accountId = accountId;
    }
}
