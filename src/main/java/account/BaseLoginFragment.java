/*
 * onViewCreated(View, Bundle) sets up the shared parts in a fixed order. It creates the
 * LoginPresenter and ties it to the fragment's lifecycle, then builds the QQ sign-in on that
 * presenter. It then calls the subclass hook onViewCreated(Bundle, View), and initEvents last. The
 * hook must find bt_login before initEvents gives it a click listener, so a subclass that
 * overrides either hook calls super. Field text arrives through onTextReady and goes to
 * onTextChanged, which decides whether the login button is enabled. Every click lands in onClick,
 * which picks the action by view id.
 */
package account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvivik.mobile.R;
import com.renvivik.mobile.mvp.presenter.user.login.LoginPresenter;
import com.renvivik.mobile.ui.user.login.ForgotPasswordActivity;
import com.renvivik.mobile.ui.user.login.LoginActivity;
import com.renvivik.mobile.ui.user.login.RegisterActivity;
import com.renvivik.umemg.QqLogin;
import com.renvivik.umemg.WxAuthHelper;

import app.context.ContextProvider;
import app.keyboard.KeyboardUtils;
import fragment.BaseFragment;
import search.text.TextReadyListener;

/**
 * Base of the sign-in forms hosted by LoginActivity: it inflates the form, owns the
 * LoginPresenter that sends the sign-in, and keeps the login button (bt_login) disabled until the
 * form has something to send. Subclasses find their fields in onViewCreated(Bundle, View), wire
 * them in initEvents and narrow onTextChanged to what a valid form is. The form's links open
 * registration and password recovery, and start the WeChat, QQ and Google sign-in, whose results
 * the same presenter posts.
 */
public abstract class BaseLoginFragment extends BaseFragment
        implements View.OnClickListener, TextReadyListener, ContextProvider {

    /**
     * Created in onViewCreated, so null until the view exists; onClick and onActivityResult use
     * it, and the WeChat and QQ sign-ins report to it.
     */
    public LoginPresenter presenter;
    /**
     * The bt_login view, found by the base onViewCreated hook; initEvents gives it this fragment
     * as click listener and onTextChanged switches it on or off.
     */
    public View loginButton;
    /** The QQ sign-in, handed to LoginActivity, which routes the QQ client's result to it. */
    private QqLogin qqLogin;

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
        // Registered as an observer so the presenter receives the fragment's lifecycle events.
        addLifecycleObserver(presenter);
        qqLogin = new QqLogin(requireActivity(), presenter);
        // The listener is set only under LoginActivity; with any other host this code hands
        // qqLogin to no one.
        if (requireActivity() instanceof LoginActivity) {
            ((LoginActivity) requireActivity()).tencentListener = qqLogin;
        }
        // The subclass hook runs after presenter and qqLogin exist, so a subclass may use them
        // there.
        onViewCreated(savedInstanceState, view);
        initEvents();
    }

    public void onViewCreated(Bundle savedInstanceState, View rootView) {
        loginButton = rootView.findViewById(R.id.bt_login);
        loginButton.setEnabled(false);
    }

    public void initEvents() {
        loginButton.setOnClickListener(this);
        // Every subclass layout needs all five ids: a missing one makes findViewById return null
        // and setOnClickListener throw.
        for (int id : new int[]{R.id.bt_register, R.id.bt_forget, R.id.bt_wechat, R.id.bt_qq, R.id.bt_google}) {
            requireView().findViewById(id).setOnClickListener(this);
        }
    }

    /** Any button of the form closes the keyboard before it acts. */
    @Override
    public void onClick(View view) {
        KeyboardUtils.hideKeyboard(getActivity());
        int id = view.getId();
        // bt_login matches none of these branches, so in this method a click on it only hides the
        // keyboard.
        if (id == R.id.bt_register) {
            startActivity(new Intent(requireContext(), RegisterActivity.class));
        } else if (id == R.id.bt_forget) {
            startActivity(new Intent(requireContext(), ForgotPasswordActivity.class));
        } else if (id == R.id.bt_wechat) {
            WxAuthHelper.login(requireActivity(), presenter);
        } else if (id == R.id.bt_qq) {
            qqLogin.login();
        } else if (id == R.id.bt_google) {
            presenter.startGoogleSignInFromFragment(this);
        }
    }

    /** The Google sign-in screen answers here; the presenter posts the account it returns. */
    @Override
    public void onActivityResult(ActivityResult result) {
        presenter.onSignInResult(result.getData());
    }

    @Override
    public void onTextReady(String text) {
        // Text from the TextReadyListener goes through onTextChanged, so a subclass narrows the
        // enabling rule in one place.
        onTextChanged(text);
    }

    /** A form with no text cannot be sent. */
    public void onTextChanged(String text) {
        // TextUtils.isEmpty checks only length: null and "" disable the button, while a single
        // space enables it.
        loginButton.setEnabled(!TextUtils.isEmpty(text));
    }
}
