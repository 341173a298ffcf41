package com.renvivik.mobile.mvp.presenter.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lzy.okgo.OkGo;
import com.renvivik.mobile.ActivityDialogManager;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.user.UserMode;
import com.renvivik.mobile.dialog.user.LoginInvalidDialog;
import com.renvivik.mobile.mvp.presenter.user.info.UserProfileFetcher;
import com.renvivik.mobile.mvp.presenter.user.info.UserTokenManager;
import com.renvivik.mobile.mvp.presenter.user.login.LoginPresenter;
import com.renvivik.mobile.ui.user.login.LoginActivity;
import com.renvivik.mobile.widget.input.account.AccountEnterView;
import com.renvivik.server.AppServer;

import app.converter2.FreshDatabase;
import app.user.UserModeManager;
import progress.ProgressCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs through the app's screens and presenters against the local server: register
 * with an e-mailed code, log in (the user is stored), a short password is refused by the login
 * form with the app's message, a wrong one shows the server's message in the tip view, the token
 * is refreshed once it expires, a token the server refuses ends the session, and log out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountJobsTest {

    private AppServer server;
    private FragmentActivity activity;

    @Before
    public void start() throws Exception {
        server = AppServer.startLocal();
        FreshDatabase.open();
        OkGo.getInstance().init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void registerWithTheMailedCodeLogsIn() throws Exception {
        String email = AccountSteps.register(server, activity);
        UserMode user = UserModeManager.getInstance().getCurrentUser();
        assertEquals(email, user.email);
        assertNotNull(user.token);
    }

    @Test
    public void logInStoresTheUser() throws Exception {
        String email = register();
        new LoginPresenter(activity, () -> activity).login(email, AccountSteps.PASSWORD);
        UserMode user = AccountSteps.await(() -> UserModeManager.getInstance().getCurrentUser());
        assertEquals(email, user.email);
        assertTrue(user.verifyToken());
    }

    @Test
    public void wrongPasswordShowsTheMessageInTheTipView() throws Exception {
        String email = register();
        TextView tip = new TextView(activity);
        LoginPresenter presenter = new LoginPresenter(activity, () -> activity);
        presenter.setTipView(tip);
        presenter.login(email, "not-the-password");
        AccountSteps.awaitTrue(() -> tip.getText().length() > 0);
        assertFalse(UserModeManager.getInstance().isLoggedIn());
    }

    @Test
    public void aShortPasswordIsRefusedWithTheAppsOwnMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AccountEnterView account = login.findViewById(R.id.emailEt);
        account.getAccountEditView().setText("reader@example.org");
        ((EditText) login.findViewById(R.id.et_input_password)).setText("12345");
        login.findViewById(R.id.bt_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.pwd_length_limit), ShadowToast.getTextOfLatestToast());
        assertFalse(UserModeManager.getInstance().isLoggedIn());
    }

    @Test
    public void anExpiredTokenIsRefreshedOnce() throws Exception {
        String email = register();
        server.accounts.accessSeconds = 1;
        new LoginPresenter(activity, () -> activity).login(email, AccountSteps.PASSWORD);
        String firstToken = AccountSteps.await(() -> UserModeManager.getInstance().getCurrentUser()).token;
        Thread.sleep(1100);
        assertFalse(UserModeManager.getInstance().getCurrentUser().verifyToken());

        server.accounts.accessSeconds = 3600;
        boolean[] ran = {false};
        UserTokenManager.getInstance().runWithValidToken(new ProgressCallback() {
            @Override
            public void hideProgress() {
                ran[0] = true;
            }

            @Override
            public void showError(String message) {
                throw new AssertionError(message);
            }
        });
        AccountSteps.awaitTrue(() -> ran[0]);
        UserMode refreshed = UserModeManager.getInstance().getCurrentUser();
        assertNotEquals(firstToken, refreshed.token);
        // the new expiry is worked out from the new token, so no second refresh follows
        assertTrue(refreshed.verifyToken());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsEndsTheSessionWithTheLoginInvalidDialog() throws Exception {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityDialogManager.getInstance());
        FragmentActivity shown = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AccountSteps.register(server, shown);
        // a new server signs with a new key, so the stored token is refused with 3012
        server.stop();
        server = AppServer.startLocal();

        UserProfileFetcher.fetchUserProfile();
        AccountSteps.awaitTrue(() -> ShadowDialog.getLatestDialog() instanceof LoginInvalidDialog);
        assertFalse(UserModeManager.getInstance().isLoggedIn());
        // closed, or the dialog manager shows it again on the next screen
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void logOutEndsTheSession() throws Exception {
        String email = register();
        new LoginPresenter(activity, () -> activity).login(email, AccountSteps.PASSWORD);
        AccountSteps.await(() -> UserModeManager.getInstance().getCurrentUser());
        UserModeManager.getInstance().logout();
        assertFalse(UserModeManager.getInstance().isLoggedIn());
    }

    /** An account made by the app and logged out again, for the tests that log in. */
    private String register() throws Exception {
        String email = AccountSteps.register(server, activity);
        UserModeManager.getInstance().logout();
        return email;
    }
}
