/*
 * Drives the login and accounts screens with clicks, activity results and the SDK listeners, then
 * checks the signed-in user from UserModeManager and, for QQ, the server's own record of the link.
 * Each test builds the screen it needs: AccountSteps.loginScreen for login, or accountsScreen,
 * which first registers a user on the LocalServer rule's server. The Google tests are a round
 * trip: googleRequest clicks the button and captures the intent it started, and googleAnswer
 * builds the result that receiveResult hands back for that intent. Logging in and linking finish
 * asynchronously, so every check waits through AccountSteps.await or awaitTrue.
 */
package com.renvivik.mobile.mvp.presenter.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.user.ThirdAccountMode;
import com.renvivik.mobile.db.user.UserMode;
import com.renvivik.mobile.mvp.presenter.user.login.LoginPresenter;
import com.renvivik.mobile.ui.user.login.LoginActivity;
import com.renvivik.mobile.ui.user.user.AuthAccountActivity;
import com.renvivik.umemg.LoginCallback;
import com.renvivik.umemg.QqLogin;
import com.renvivik.umemg.WXEntryActivity;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.BaseLoginFragment;
import app.converter2.LocalServer;
import app.user.UserModeManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat and Google sign-in through the served SDKs and the app's presenters against the local
 * server: the login screen's Google button opens Google's sign-in screen and the account it
 * answers with logs in; the profile's Google row links the account the same way; the WeChat
 * button hands the request to the WeChat SDK with the presenter as its listener, and the user
 * info it returns logs in; a WeChat sign-in the user cancels shows the app's message. On the
 * accounts screen WeChat is linked through the SDK.
 * The union id the QQ sign-in hands to the login form's presenter logs in; on the accounts screen,
 * with no QQ client, tapping QQ shows the app's failure message, a union id handed to the screen's
 * QQ listener's presenter links QQ, and its row unlinks it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountThirdPartyJobsTest {

    /**
     * The activity class that Google's sign-in intent targets; both Google tests compare the
     * captured request's component to it, which shows the click started Google's flow.
     */
    private static final String GOOGLE_SIGN_IN_SCREEN = "com.google.android.gms.auth.api.signin.internal.SignInHubActivity";

    /**
     * JUnit makes a new test instance for each test, so each test gets its own local server;
     * registration, the account store and the server address all come from local.server().
     */
    @Rule
    public final LocalServer local = new LocalServer();
    private FragmentActivity activity;

    @Before
    public void start() {
        // A bare host activity that is used in this class as the context accountsScreen registers
        // from; the screens under test are built separately.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void googleSignInFromTheLoginScreenLogsIn() throws Exception {
        LoginActivity login = AccountSteps.loginScreen();
        Intent request = googleRequest(login, login.findViewById(R.id.bt_google));
        assertEquals(GOOGLE_SIGN_IN_SCREEN, request.getComponent().getClassName());

        // Delivers RESULT_OK for the same intent that was captured, as if Google's screen had
        // finished; logging in then completes asynchronously, hence the await for a current user.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, googleAnswer("g-login-1"));
        UserMode user = AccountSteps.await(() -> UserModeManager.getInstance().getCurrentUser());
        // The first third account on the user must carry the google platform, which ties this
        // login to the Google answer.
        assertEquals("google", user.third_account.get(0).platform);
    }

    @Test
    public void googleIsLinkedFromTheAccountsScreen() throws Exception {
        AuthAccountActivity accounts = accountsScreen();
        TextView google = accounts.findViewById(R.id.google_unbound_button);
        Intent request = googleRequest(accounts, google);
        assertEquals(GOOGLE_SIGN_IN_SCREEN, request.getComponent().getClassName());

        shadowOf(accounts).receiveResult(request, Activity.RESULT_OK, googleAnswer("g-link-1"));
        // The row's label turns to the unbind text once the link has gone through, so the current
        // user's accounts are read only after this wait.
        AccountSteps.awaitTrue(() -> accounts.getString(R.string.un_bind).contentEquals(google.getText()));
        ThirdAccountMode linked = UserModeManager.getInstance().getCurrentUser().third_account.get(0);
        assertEquals("google", linked.platform);
    }

    @Test
    public void weChatIsLinkedFromTheAccountsScreen() throws Exception {
        AuthAccountActivity accounts = accountsScreen();
        TextView wechat = accounts.findViewById(R.id.wechat_unbound_button);
        // The click registers a listener on WXEntryActivity's static field; no WeChat app runs
        // here, so the next line plays WeChat's answer by calling that listener directly.
        wechat.performClick();
        WXEntryActivity.listener.onUserInfo(weChatInfo("wx-link-1"));
        AccountSteps.awaitTrue(() -> accounts.getString(R.string.un_bind).contentEquals(wechat.getText()));
        assertEquals("wechat", UserModeManager.getInstance().getCurrentUser().third_account.get(0).platform);
    }

    @Test
    public void weChatSignInGoesThroughTheSdkAndItsUserInfoLogsIn() throws Exception {
        LoginActivity login = AccountSteps.loginScreen();
        login.findViewById(R.id.bt_wechat).performClick();
        LoginPresenter presenter = loginForm(login).presenter;
        // assertSame shows that the click made the visible form's presenter itself the WeChat
        // listener, so onUserInfo below reaches that presenter.
        assertSame(presenter, WXEntryActivity.listener);

        WXEntryActivity.listener.onUserInfo(weChatInfo("wx-union-1"));
        UserMode user = AccountSteps.await(() -> UserModeManager.getInstance().getCurrentUser());
        assertEquals("wechat", user.third_account.get(0).platform);
    }

    @Test
    public void theQqUnionIdFromTheLoginFormLogsIn() throws Exception {
        LoginActivity login = AccountSteps.loginScreen();
        // The QQ SDK is skipped: the union-id map goes straight to the visible form's presenter,
        // the step that QQ's answer would otherwise reach.
        loginForm(login).presenter.onUnionIdReceived(qqUnion("qq-union-1"));
        UserMode user = AccountSteps.await(() -> UserModeManager.getInstance().getCurrentUser());
        assertEquals("qq", user.third_account.get(0).platform);
    }

    @Test
    public void qqIsLinkedAndUnlinkedFromTheAccountsScreen() throws Exception {
        AuthAccountActivity accounts = accountsScreen();
        TextView qq = accounts.findViewById(R.id.qq_unbound_button);
        qq.performClick();
        // Idling the main looper runs what the click posted, so the failure toast exists before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // no QQ client here: the SDK reports ERROR_NO_CLIENT and the app shows its failure message
        assertEquals(accounts.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());

        // The SDK can't answer here, so the presenter held by the screen's QQ listener is reached
        // by reflection and given the union id directly.
        qqCallback(accounts).onUnionIdReceived(qqUnion("qq-link-1"));
        AccountSteps.awaitTrue(() -> accounts.getString(R.string.un_bind).contentEquals(qq.getText()));
        UserMode user = UserModeManager.getInstance().getCurrentUser();
        assertEquals("qq", user.third_account.get(0).platform);
        // The server's entry is looked up by the user's uid and secret; the same list object is
        // checked again after unlinking, so that check relies on the server's store changing this
        // list in place.
        List<Map<String, String>> onServer = local.server().accounts.bySecret(user.uid, user.secret).thirds;
        assertEquals("qq-link-1", onServer.get(0).get("unionid"));

        unlink(accounts, qq);
        assertTrue(onServer.isEmpty());
    }

    @Test
    public void aCancelledWeChatSignInShowsTheAppsMessage() {
        LoginActivity login = AccountSteps.loginScreen();
        login.findViewById(R.id.bt_wechat).performClick();
        // Plays the user backing out of WeChat on the listener the click registered; the idle that
        // follows lets the toast be posted.
        WXEntryActivity.listener.onCancelled();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.login_cancel), ShadowToast.getTextOfLatestToast());
        // No user may be signed in after a cancel.
        assertFalse(UserModeManager.getInstance().isLoggedIn());
    }

    /** The row's unbind dialog, confirmed, takes the link off on the server and the row shows bind. */
    private static void unlink(AuthAccountActivity accounts, TextView row) throws Exception {
        row.performClick();
        // Clicking a linked row opens the unbind dialog, and its next button confirms it; the
        // row's label switching back to bind marks the end of the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.next_button).performClick();
        AccountSteps.awaitTrue(() -> accounts.getString(R.string.bind).contentEquals(row.getText()));
        List<ThirdAccountMode> left = UserModeManager.getInstance().getCurrentUser().third_account;
        // Null and an empty list both count as no links left, so the check holds whichever way the
        // user's list ends up.
        assertTrue(left == null || left.isEmpty());
    }

    /** The presenter the accounts screen's QQ listener reports QQ's answer to. */
    private static LoginCallback qqCallback(AuthAccountActivity accounts) throws Exception {
        // Reads the screen's private tencentListener, then the private callback field declared on
        // QqLogin from that object; the listener must therefore be a QqLogin, and renaming either
        // field makes this fail with NoSuchFieldException at run time.
        Field listener = AuthAccountActivity.class.getDeclaredField("tencentListener");
        listener.setAccessible(true);
        Field callback = QqLogin.class.getDeclaredField("callback");
        callback.setAccessible(true);
        return (LoginCallback) callback.get(listener.get(accounts));
    }

    /** What WXEntryActivity hands on once WeChat's server has answered the code. */
    private static Map<String, String> weChatInfo(String unionId) {
        Map<String, String> info = new HashMap<>();
        // Only the union id changes between tests; the other entries are fixed values.
        info.put("unionid", unionId);
        info.put("openid", "wx-open-1");
        info.put("nickname", "Wei");
        info.put("access_token", "wx-access-1");
        return info;
    }

    /** What QqLogin hands on once QQ has answered with the user's union id. */
    private static Map<String, String> qqUnion(String unionId) {
        Map<String, String> union = new HashMap<>();
        union.put("unionid", unionId);
        union.put("access_token", "qq-access-1");
        return union;
    }

    /** A registered user's accounts screen. */
    private AuthAccountActivity accountsScreen() throws Exception {
        // Registering first means a current user exists when the accounts screen is created, and
        // the link and unlink checks read that user.
        AccountSteps.register(local.server(), activity);
        return Robolectric.buildActivity(AuthAccountActivity.class).setup().get();
    }

    /** Taps a Google button: the sign-in request it starts for a result. */
    private static Intent googleRequest(Activity screen, View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // peekNextStartedActivityForResult leaves the intent in the shadow's queue; the same
        // intent object is what receiveResult must later be handed so the result matches the
        // request.
        return shadowOf(screen).peekNextStartedActivityForResult().intent;
    }

    private static BaseLoginFragment loginForm(LoginActivity login) {
        // More than one login fragment can be attached; only the visible one is the form on
        // screen, and with none visible the test fails with an AssertionError instead of getting
        // null.
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseLoginFragment && fragment.isVisible()) {
                return (BaseLoginFragment) fragment;
            }
        }
        throw new AssertionError("no login form shown");
    }

    /** What Google's sign-in screen answers with: a success status and the signed-in account. */
    private static Intent googleAnswer(String id) throws Exception {
        JSONObject account = new JSONObject();
        account.put("id", id);
        account.put("tokenId", "id-token-" + id);
        account.put("email", id + "@gmail.example");
        account.put("displayName", "Reader");
        account.put("givenName", "Reader");
        account.put("familyName", "Example");
        account.put("photoUrl", "");
        // Seconds since the epoch, one hour ahead: at 1,000,000 seconds now it gives 1,003,600.
        account.put("expirationTime", System.currentTimeMillis() / 1000 + 3600);
        account.put("obfuscatedIdentifier", "obf-" + id);
        account.put("grantedScopes", new JSONArray());
        account.put("serverAuthCode", "auth-code-" + id);
        // The success status and the account are put as extras on a plain intent, the data that
        // receiveResult delivers as Google's answer.
        return new Intent()
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
                .putExtra("googleSignInAccount", GoogleSignInAccount.zab(account.toString()));
    }
}
