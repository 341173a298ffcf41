/*
 * Unbind dialog for a linked Sina account. It matches the third_account entry with platform
 * "sina", shows its nickname in the Sina tip, and confirming calls unbindSina.
 */
package app.unbind;

import android.content.Context;

import com.renvivik.mobile.R;
import com.renvivik.mobile.mvp.presenter.user.bind.BindUnPresenter;

import app.image.ResourceUtils;
import androidx.annotation.NonNull;

public class UnbindSinaDialog extends ThirdPartyUnbindDialog {
    public UnbindSinaDialog(@NonNull Context context, BindUnPresenter presenter) {
        super(context, presenter);
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.un_bind_sina);
    }

    @Override
    public void onConfirm() {
        presenter.unbindSina();
    }

    @Override
    public String getContentFormat() {
        return ResourceUtils.getString(R.string.un_bind_sina_tip);
    }

    @Override
    public String getPlatform() {
        // Compared case-sensitively with each third_account platform value.
        return "sina";
    }
}
