/*
 * Unbind dialog for the account's email address. Its message formats the current user's email into
 * the email tip string, and confirming calls the presenter's unbindEmail.
 */
package app.unbind;

import android.content.Context;

import com.renvivik.mobile.R;
import com.renvivik.mobile.mvp.presenter.user.bind.BindUnPresenter;

import app.image.ResourceUtils;
import app.user.UserModeManager;
import androidx.annotation.NonNull;

public class UnbindEmailDialog extends UnbindDialog {
    public UnbindEmailDialog(@NonNull Context context, BindUnPresenter presenter) {
        super(context, presenter);
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.un_bind_email);
    }

    @Override
    public void onConfirm() {
        presenter.unbindEmail();
    }

    @Override
    public String getContentText() {
        // Unlike the phone dialog, this inserts the address into the tip without masking any of
        // it.
        String account = UserModeManager.getInstance().getCurrentUser().email;
        account = String.format(
                ResourceUtils.getString(R.string.un_bind_email_tip),
                account
        );
        return account;
    }
}
