package account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvivik.mobile.R;
import com.renvivik.mobile.mvp.presenter.user.login.LoginPresenter;

import app.context.ContextProvider;
import app.keyboard.KeyboardUtils;
import fragment.BaseFragment;
import search.text.TextReadyListener;

/**
 * Base of the sign-in forms hosted by LoginActivity: it inflates the form, owns the
 * LoginPresenter that sends the sign-in, and keeps the login button (bt_login) disabled until the
 * form has something to send. Subclasses find their fields in onViewCreated(Bundle, View), wire
 * them in initEvents and narrow onTextChanged to what a valid form is.
 */
public abstract class BaseLoginFragment extends BaseFragment
        implements View.OnClickListener, TextReadyListener, ContextProvider {

    public LoginPresenter presenter;
    public View loginButton;

    @LayoutRes
    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new LoginPresenter(requireActivity(), this);
        addLifecycleObserver(presenter);
        onViewCreated(savedInstanceState, view);
        initEvents();
    }

    public void onViewCreated(Bundle savedInstanceState, View rootView) {
        loginButton = rootView.findViewById(R.id.bt_login);
        loginButton.setEnabled(false);
    }

    public void initEvents() {
        loginButton.setOnClickListener(this);
    }

    /** Any button of the form closes the keyboard before it acts. */
    @Override
    public void onClick(View view) {
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onTextReady(String text) {
        onTextChanged(text);
    }

    /** A form with no text cannot be sent. */
    public void onTextChanged(String text) {
        loginButton.setEnabled(!TextUtils.isEmpty(text));
    }
}
