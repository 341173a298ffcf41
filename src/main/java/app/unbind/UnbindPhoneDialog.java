/*
 * Unbind dialog for the phone number. Its message shows the current user's number partly masked
 * inside the phone tip, and confirming calls unbindPhone.
 */
package app.unbind;

import android.content.Context;

import com.renvivik.mobile.R;
import com.renvivik.mobile.mvp.presenter.user.bind.BindUnPresenter;

import app.image.ResourceUtils;
import app.user.UserModeManager;
import androidx.annotation.NonNull;

public class UnbindPhoneDialog extends UnbindDialog {
    public UnbindPhoneDialog(@NonNull Context context, BindUnPresenter presenter) {
        super(context, presenter);
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.un_bind_phone);
    }

    @Override
    public void onConfirm() {
        // onClick has already dismissed the dialog before calling this method.
        dismiss();
        presenter.unbindPhone();
    }

    @Override
    public String getContentText() {
        String account = UserModeManager.getInstance().getCurrentUser().phone_number;
        // Hides the middle four digits of each run of eleven digits. For example, "13812345678"
        // becomes "138****5678", while a number with fewer than eleven consecutive digits passes
        // through unchanged.
        account = account.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        account = String.format(
                ResourceUtils.getString(R.string.un_bind_phone_tip),
                account
        );
        return account;
    }
}
