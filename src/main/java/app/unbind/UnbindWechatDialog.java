/*
 * Unbind dialog for a linked WeChat account. It matches the third_account entry with platform
 * "wechat", shows its nickname in the WeChat tip, and confirming calls unbindWechat.
 */
package app.unbind;

import android.content.Context;

import com.renvivik.mobile.R;
import com.renvivik.mobile.mvp.presenter.user.bind.BindUnPresenter;

import app.image.ResourceUtils;
import androidx.annotation.NonNull;

public class UnbindWechatDialog extends ThirdPartyUnbindDialog {
    public UnbindWechatDialog(@NonNull Context context, BindUnPresenter presenter) {
        super(context, presenter);
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.un_bind_wechat);
    }

    @Override
    public void onConfirm() {
        // onClick has already dismissed the dialog before calling this method.
        dismiss();
        presenter.unbindWechat();
    }

    @Override
    public String getContentFormat() {
        return ResourceUtils.getString(R.string.un_bind_wechat_tip);
    }

    @Override
    public String getPlatform() {
        // Must equal the stored platform value exactly for the lookup to succeed.
        return "wechat";
    }
}
