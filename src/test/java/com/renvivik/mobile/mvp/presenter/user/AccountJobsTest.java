/*
 * Runs the account jobs against the LocalServer rule's AppServer, mostly through AccountSteps and
 * the presenters and screens the app itself uses. A plain FragmentActivity built before each test
 * serves as the context and host for presenters. Tests that must see the login invalid dialog
 * register ActivityDialogManager and build a shown activity of their own. Token lifetimes are set
 * on the server's accounts before signing in, and the test then sleeps past them. The key-change
 * test replaces the server, and the after-step stops that replacement.
 */
package com.renvivik.mobile.mvp.presenter.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.renvivik.mobile.ActivityDialogManager;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.todo.Todo;
import com.renvivik.mobile.db.user.UserMode;
import com.renvivik.mobile.dialog.user.LoginInvalidDialog;
import com.renvivik.mobile.mvp.presenter.user.info.UserProfileFetcher;
import com.renvivik.mobile.mvp.presenter.user.info.UserTokenManager;
import com.renvivik.mobile.mvp.presenter.user.login.LoginPresenter;
import com.renvivik.mobile.ui.user.login.ForgotPasswordActivity;
import com.renvivik.mobile.ui.user.login.LoginActivity;
import com.renvivik.mobile.ui.user.login.RegisterActivity;
import com.renvivik.mobile.ui.user.user.AuthAccountActivity;
import com.renvivik.mobile.ui.user.user.UserProfileActivity;
import com.renvivik.mobile.widget.input.account.AccountEnterView;
import com.renvivik.server.AppServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.converter2.LocalServer;
import app.scan.QrScanCallback;
import todo.TodoManager;
import app.user.UserModeManager;
import progress.ProgressCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.json.JSONObject;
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
 * is refreshed once it expires, a token the server refuses ends the session, and log out. The login
 * screen's links open registration and recovery and start the QQ sign-in; a scanned login code
 * signs in; the account is deleted; log out wipes local data when asked. A session whose refresh
 * token has expired too (3010) ends with the login invalid dialog; an e-mail logs in on the form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountJobsTest {

    /**
     * JUnit creates a new test object for each test method, so every test gets its own LocalServer
     * instance.
     */
    @Rule
    public final LocalServer local = new LocalServer();
    /**
     * Built anew before every test; passed as context and host to presenters and to the
     * AccountSteps helpers.
     */
    private FragmentActivity activity;
    /** The server started in place of the rule's one by the test that changes the signing key. */
    private AppServer renewed;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void stop() {
        // Only the key-change test sets renewed, so for the others this does nothing.
        if (renewed != null) renewed.stop();
    }

    @Test
    public void registerWithTheMailedCodeLogsIn() throws Exception {
        String email = AccountSteps.register(local.server(), activity);
        // After register the current user is already stored, with the e-mail used and a token.
        UserMode user = UserModeManager.getInstance().getCurrentUser();
        assertEquals(email, user.email);
        assertNotNull(user.token);
    }

    @Test
    public void logInStoresTheUser() throws Exception {
        String email = AccountSteps.registerLoggedOut(local.server(), activity);
        UserMode user = AccountSteps.logIn(activity, email, AccountSteps.PASSWORD);
        assertEquals(email, user.email);
        // verifyToken turns false once the access lifetime has passed, as the refresh test shows,
        // so true here means a live token was stored.
        assertTrue(user.verifyToken());
    }

    @Test
    public void wrongPasswordShowsTheMessageInTheTipView() throws Exception {
        String email = AccountSteps.registerLoggedOut(local.server(), activity);
        // A detached TextView receives the presenter's tip. login replies asynchronously, so the
        // test waits until the tip has text.
        TextView tip = new TextView(activity);
        LoginPresenter presenter = new LoginPresenter(activity, () -> activity);
        presenter.setTipView(tip);
        presenter.login(email, "not-the-password");
        AccountSteps.awaitTrue(() -> tip.getText().length() > 0);
        // A failed login must store no session, not just show a message.
        assertFalse(UserModeManager.getInstance().isLoggedIn());
    }

    @Test
    public void aShortPasswordIsRefusedWithTheAppsOwnMessage() {
        LoginActivity login = AccountSteps.loginScreen();
        AccountEnterView account = login.findViewById(R.id.emailEt);
        // "12345" has five characters, which the form refuses with the pwd_length_limit toast, and
        // no session is stored.
        account.getAccountEditView().setText("reader@example.org");
        ((EditText) login.findViewById(R.id.et_input_password)).setText("12345");
        login.findViewById(R.id.bt_login).performClick();
        // The toast is posted to the main looper, so idling runs it before the assertion reads it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.pwd_length_limit), ShadowToast.getTextOfLatestToast());
        assertFalse(UserModeManager.getInstance().isLoggedIn());
    }

    @Test
    public void anExpiredTokenIsRefreshedOnce() throws Exception {
        String email = AccountSteps.registerLoggedOut(local.server(), activity);
        // Set before logging in, so the issued token carries a 1-second lifetime. The 1100 ms
        // sleep then puts it 100 ms past expiry.
        local.server().accounts.accessSeconds = 1;
        String firstToken = AccountSteps.logIn(activity, email, AccountSteps.PASSWORD).token;
        Thread.sleep(1100);
        assertFalse(UserModeManager.getInstance().getCurrentUser().verifyToken());

        // The hour-long lifetime applies to the refreshed token, so verifyToken right after the
        // refresh sees it as valid.
        local.server().accounts.accessSeconds = 3600;
        // A one-element array lets the anonymous callback set a flag that the lambda below reads.
        // hideProgress marks completion, and showError turns an error into an AssertionError
        // instead of a silent success.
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
        // A different token proves a refresh took place rather than the expired one being kept.
        assertNotEquals(firstToken, refreshed.token);
        // the new expiry is worked out from the new token, so no second refresh follows
        assertTrue(refreshed.verifyToken());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsEndsTheSessionWithTheLoginInvalidDialog() throws Exception {
        // Registered so the dialog manager sees the shown activity and can put the login invalid
        // dialog over it.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityDialogManager.getInstance());
        FragmentActivity shown = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AccountSteps.register(local.server(), shown);
        // a new server signs with a new key, so the stored token is refused with 3012
        local.server().stop();
        // Kept in a field so stop can shut it down after the test.
        renewed = AppServer.startLocal();

        UserProfileFetcher.fetchUserProfile();
        // fetchUserProfile answers asynchronously, so the test polls until the latest dialog is
        // the login invalid one.
        AccountSteps.awaitTrue(() -> ShadowDialog.getLatestDialog() instanceof LoginInvalidDialog);
        assertFalse(UserModeManager.getInstance().isLoggedIn());
        // closed, or the dialog manager shows it again on the next screen
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void aSessionPastItsRefreshEndsWithTheLoginInvalidDialog() throws Exception {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityDialogManager.getInstance());
        FragmentActivity shown = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Both lifetimes are set before registering, so after the 1100 ms sleep neither token is
        // valid and the refresh itself is refused.
        local.server().accounts.accessSeconds = 1;
        local.server().accounts.refreshSeconds = 1;
        AccountSteps.register(local.server(), shown);
        Thread.sleep(1100);

        // both tokens have expired, so the refresh is refused with 3010
        UserProfileFetcher.fetchUserProfile();
        AccountSteps.awaitTrue(() -> ShadowDialog.getLatestDialog() instanceof LoginInvalidDialog);
        assertFalse(UserModeManager.getInstance().isLoggedIn());
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void anEmailLogsInOnTheLoginForm() throws Exception {
        String email = AccountSteps.registerLoggedOut(local.server(), activity);
        LoginActivity login = AccountSteps.loginScreen();
        ((AccountEnterView) login.findViewById(R.id.emailEt)).getAccountEditView().setText(email);
        ((EditText) login.findViewById(R.id.et_input_password)).setText(AccountSteps.PASSWORD);
        // Runs main-looper tasks due within the next 200 ms, after the fields are filled and
        // before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        login.findViewById(R.id.bt_login).performClick();
        // await polls until the supplier gives a non-null user, and that user's e-mail is then
        // compared.
        assertEquals(email, AccountSteps.await(() -> UserModeManager.getInstance().getCurrentUser()).email);
    }

    @Test
    public void logOutEndsTheSession() throws Exception {
        String email = AccountSteps.registerLoggedOut(local.server(), activity);
        AccountSteps.logIn(activity, email, AccountSteps.PASSWORD);
        UserModeManager.getInstance().logout();
        assertFalse(UserModeManager.getInstance().isLoggedIn());
    }

    @Test
    public void createAccountOpensRegistration() {
        AccountSteps.loginScreen().findViewById(R.id.bt_register).performClick();
        // The started Intent's component names the screen the link opens.
        assertEquals(RegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordOpensRecovery() {
        AccountSteps.loginScreen().findViewById(R.id.bt_forget).performClick();
        assertEquals(ForgotPasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void qqSignInWithoutTheQqClientShowsTheAppsOwnMessage() {
        LoginActivity login = AccountSteps.loginScreen();
        // With no QQ client present, the tap ends in the login_failed toast, and no user is signed
        // in.
        login.findViewById(R.id.bt_qq).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(UserModeManager.getInstance().isLoggedIn());
    }

    @Test
    public void aScannedLoginCodeIsRedeemed() throws Exception {
        String email = AccountSteps.register(local.server(), activity);
        // the code another device shows for the signed-in account
        String qr = issueLoginCode(UserModeManager.getInstance().getCurrentUser().token);
        UserModeManager.getInstance().logout();
        // true means the callback took the URL as a login code. The sign-in that follows is
        // checked by waiting for a current user.
        assertTrue(new QrScanCallback(new LoginPresenter(activity, () -> activity)).handleUrl(activity, qr));
        assertEquals(email, AccountSteps.await(() -> UserModeManager.getInstance().getCurrentUser()).email);
    }

    @Test
    public void deleteAccountSignsOutAndTheServerForgetsIt() throws Exception {
        String email = AccountSteps.register(local.server(), activity);
        AuthAccountActivity screen = Robolectric.buildActivity(AuthAccountActivity.class).setup().get();
        screen.findViewById(R.id.bt_delete).performClick();
        // The shadow is taken now, so hasBeenDismissed can later be asked of this same dialog.
        ShadowDialog dialog = shadowOf(ShadowDialog.getLatestDialog());
        // the delete button is enabled after its countdown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        ShadowDialog.getLatestDialog().findViewById(R.id.deleted_button).performClick();
        AccountSteps.awaitTrue(() -> !UserModeManager.getInstance().isLoggedIn());
        assertTrue(dialog.hasBeenDismissed());

        // Logging in again afterwards must fail with a tip message. This shows the server dropped
        // the account, not just the local session.
        TextView tip = new TextView(activity);
        LoginPresenter presenter = new LoginPresenter(activity, () -> activity);
        presenter.setTipView(tip);
        presenter.login(email, AccountSteps.PASSWORD);
        AccountSteps.awaitTrue(() -> tip.getText().length() > 0);
        assertFalse(UserModeManager.getInstance().isLoggedIn());
    }

    @Test
    public void logOutWithRemoveDataWipesLocalData() throws Exception {
        AccountSteps.register(local.server(), activity);
        Todo todo = new Todo();
        todo.text = "water the plants";
        TodoManager.getInstance().add(todo, false);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        profile.findViewById(R.id.bt_exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // remove_button is clicked before the dialog's exit, so the logout runs with data removal
        // chosen.
        dialog.findViewById(R.id.remove_button).performClick();
        dialog.findViewById(R.id.bt_exit).performClick();
        assertFalse(UserModeManager.getInstance().isLoggedIn());
        AccountSteps.awaitTrue(() -> TodoManager.getInstance().getTodoList(false).isEmpty());
    }

    private Intent nextStarted() {
        // Reads from the application's queue of started Intents, consuming the one returned.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** What a signed-in desktop asks the server for and shows as a QR code. */
    private String issueLoginCode(String token) throws Exception {
        // A GET with the bearer token returns JSON whose data.qr holds the code text. A refused
        // request makes getInputStream throw, which fails the test.
        HttpURLConnection connection = (HttpURLConnection) new URL(local.server().address() + "/v2/login_code/get").openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + token);
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getString("qr");
        }
    }
}
