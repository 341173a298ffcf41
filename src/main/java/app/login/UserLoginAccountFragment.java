/*
 * Login screen fragment that reads an account (email or phone) and a password, checks them and
 * passes them to the presenter from the base class. onViewCreated binds the views and must run
 * before initEvents, which registers this fragment as text watcher on both inputs. Each text
 * change then decides whether the login button is enabled, and a click on it runs the final checks
 * in login().
 */
package app.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.renvivik.mobile.R;
import com.renvivik.mobile.utils.AccountValidator;
import com.renvivik.mobile.widget.input.account.AccountEnterView;
import com.renvivik.mobile.widget.input.account.AccountEnumType;
import com.renvivik.mobile.widget.input.account.AccountInputHelper;

import app.image.ResourceUtils;

import account.BaseLoginFragment;

import settings.AppSettings;

import search.text.ClearableTextWatcher;

public class UserLoginAccountFragment extends BaseLoginFragment {
    private AccountEnterView accountInput;
    private AppCompatEditText passwordInput;// et_input_password

    /**
     * The trimmed password is checked before the account, so with both fields empty the length
     * message is shown; the account string is used untrimmed, as the view returns it.
     */
    private void login() {
        String account = accountInput.getContentStr();
        String password = passwordInput.getText().toString().trim();
        // The button can already be enabled here for a short password: "12345" passes
        // onTextChanged but is rejected by this six-character minimum.
        if (password.length() < 6) {
            presenter.showToast(ResourceUtils.getString(R.string.pwd_length_limit));
            return;
        }

        if (TextUtils.isEmpty(account)) {
            presenter.showToast(ResourceUtils.getString(R.string.input_email_phone));
            return;
        }

        presenter.login(account, password);
    }


    @Override
    public void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);
        accountInput = rootView.findViewById(R.id.emailEt);
        passwordInput = rootView.findViewById(R.id.et_input_password);

        boolean openSyncPhone = AppSettings.getInstance().isOpenSyncPhone();
        accountInput.setAccountType(AccountEnumType.NONO);
        // The view is first set to NONO, then the helper applies NONO again when phone sync is on
        // and EMAIL otherwise.
        AccountInputHelper.getInstance().applyAccountType(accountInput.getAccountEditView(), accountInput.getTypeIconView(), openSyncPhone ? AccountEnumType.NONO : AccountEnumType.EMAIL);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        accountInput.setTextWatcher(this);
        new ClearableTextWatcher(passwordInput, this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.bt_login) {
            login();
        }
    }

    @Override
    public void onTextChanged(String text) {
        super.onTextChanged(text);

        boolean b0 = AccountValidator.isEmail(accountInput.getContentStr());
        boolean b1 = AccountValidator.isPhoneNumber(accountInput.getContentStr());
        boolean b2 = TextUtils.isEmpty(passwordInput.getText().toString().trim());

        loginButton.setEnabled((b0 || b1) && !b2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_login_account_fragment;
    }
}
