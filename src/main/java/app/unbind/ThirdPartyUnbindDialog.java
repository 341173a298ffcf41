/*
 * Base class for dialogs that unbind a linked third-party account. The message is built by finding
 * the current user's third_account entry whose platform equals getPlatform(). That entry's
 * nick_name is then formatted into getContentFormat(). Subclasses supply the platform key, the
 * format, the title and the confirm action.
 */
package app.unbind;

import android.content.Context;
import android.widget.TextView;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.user.ThirdAccountMode;
import com.renvivik.mobile.mvp.presenter.user.bind.BindUnPresenter;

import java.util.List;

import app.image.ResourceUtils;
import app.user.UserModeManager;
import androidx.annotation.NonNull;

public abstract class ThirdPartyUnbindDialog extends UnbindDialog {
    public ThirdPartyUnbindDialog(@NonNull Context context, BindUnPresenter presenter) {
        super(context, presenter);
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.un_bind_phone);
    }

    @Override
    public void show() {
        // onCreate runs only on the first show, so the message is set again here to reflect the
        // current user's accounts each time the dialog appears.
        super.show();
        TextView contentTV = findViewById(R.id.content_tv);
        contentTV.setText(getContentText());
    }

    @Override
    public String getContentText() {
        List<ThirdAccountMode> list = UserModeManager.getInstance().getCurrentUser().third_account;
        for (ThirdAccountMode item : list) {
            // The comparison is case-sensitive and takes the first matching entry. If no entry
            // matches, the method returns null and the message view gets null.
            if (item.platform.equals(getPlatform())) {
                return String.format(
                        getContentFormat(),
                        item.nick_name
                );
            }
        }
        return null;
    }

    public abstract String getPlatform();

    public abstract String getContentFormat();
}
