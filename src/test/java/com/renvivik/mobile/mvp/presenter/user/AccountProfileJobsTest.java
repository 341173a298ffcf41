/*
 * Drives the profile and recovery screens end to end against a fresh local server per test,
 * checking the server's records and the stored current user rather than stubs. Each test builds
 * the screens with Robolectric and reaches the server through the shared AccountSteps helpers.
 * Those helpers register an account, answer the captcha from the server's own session and poll the
 * main looper until an answer lands. Intents from one screen are fed into the next screen's build,
 * so extras flow along as in the app. The signed-in user is held by the UserModeManager singleton,
 * so tests log out before any login whose result they read.
 */
package com.renvivik.mobile.mvp.presenter.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.renvivik.baselib.takephoto.GalleryPick;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.user.UserMode;
import com.renvivik.mobile.dialog.user.LoginRepeatDialog;
import com.renvivik.mobile.ui.user.bind.email.BindEmailActivity;
import com.renvivik.mobile.ui.user.bind.email.EnterPassChangeEmailAct;
import com.renvivik.mobile.ui.user.bind.phone.BindPhoneActivity;
import com.renvivik.mobile.ui.user.bind.phone.EnterPassChangePhoneAct;
import com.renvivik.mobile.ui.user.login.ForgetSetPasswordActivity;
import com.renvivik.mobile.ui.user.login.ForgotPasswordActivity;
import com.renvivik.mobile.ui.user.user.ModifyPasswordActivity;
import com.renvivik.mobile.ui.user.user.NicknameEditActivity;
import com.renvivik.mobile.ui.user.user.UserProfileActivity;
import com.renvivik.mobile.widget.input.account.AccountEnterView;

import java.time.Duration;

import app.converter2.LocalServer;
import app.user.UserModeManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile and recovery jobs through their screens against the local server: a forgotten
 * password is reset with a mailed code and the new one logs in, the profile screen shows the
 * fetched profile, the nickname and the password are changed on the server, a phone is bound and
 * unbound, the e-mail is changed, unbound from the profile's row and a new one bound to the account
 * left with its phone, and the login repeat dialog keeps the old or the new account.
 * An avatar picked from the gallery or taken with the camera is uploaded and its URL stored; the
 * password asked before a change of phone or e-mail leads on to the bind screen, and a wrong one
 * shows the message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountProfileJobsTest {

    /**
     * A new LocalServer for each test, so its accounts, sent codes and captcha sessions never
     * carry over between tests.
     */
    @Rule
    public final LocalServer local = new LocalServer();
    private FragmentActivity activity;

    @Before
    public void start() {
        // A bare host activity, used only as the Context and Activity the presenters in
        // AccountSteps need.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void aForgottenPasswordIsResetWithTheMailedCode() throws Exception {
        // The account exists on the server but no one is signed in, as a user who forgot the
        // password would be.
        String email = AccountSteps.registerLoggedOut(local.server(), activity);

        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((AccountEnterView) forgot.findViewById(R.id.accountEnterView)).getAccountEditView().setText(email);
                // The send button opens the captcha dialog first; the code is only mailed once
                // answerCaptcha submits it.
                forgot.findViewById(R.id.bt_send_code).performClick();
        AccountSteps.answerCaptcha(local.server());
        // The server records each code it sends, so the test reads the code there instead of from
        // mail; await polls until it appears.
        String code = AccountSteps.await(() -> local.server().accounts.lastCode(email));
        ((EditText) forgot.findViewById(R.id.et_input_verify_code)).setText(code);
        forgot.findViewById(R.id.bt_next).performClick();
        // Unlike startedScreen, this takes only the first started activity, so the next screen
        // must be the very next one the forgot screen started.
        Intent next = AccountSteps.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(ForgetSetPasswordActivity.class.getName(), next.getComponent().getClassName());

        // Building with the received intent hands the set-password screen whatever extras the
        // forgot screen attached. The two password fields share the id et_enter_pass, so each is
        // found through its own container.
        ForgetSetPasswordActivity set = Robolectric.buildActivity(ForgetSetPasswordActivity.class, next).setup().get();
        ((EditText) set.findViewById(R.id.pass_enter_view).findViewById(R.id.et_enter_pass)).setText("renewed-2");
        ((EditText) set.findViewById(R.id.pass_re_enter_view).findViewById(R.id.et_enter_pass)).setText("renewed-2");
        set.findViewById(R.id.bt_next).performClick();
        // Setting the password signs the user in, so the test waits for that user and then logs
        // out. Without the logout, logIn would return this user at once.
        AccountSteps.await(() -> UserModeManager.getInstance().getCurrentUser());
        UserModeManager.getInstance().logout();

        assertEquals(email, AccountSteps.logIn(activity, email, "renewed-2").email);
    }

    @Test
    public void theProfileScreenShowsTheFetchedProfile() throws Exception {
        String email = AccountSteps.register(local.server(), activity);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        TextView shown = profile.findViewById(R.id.tv_email);
        // getText returns a CharSequence, hence contentEquals. The e-mail only shows once the
        // profile fetch has answered, so this polls.
        AccountSteps.awaitTrue(() -> email.contentEquals(shown.getText()));
    }

    @Test
    public void theNicknameIsChangedOnTheServer() throws Exception {
        nicknameIsSaved(AccountSteps.register(local.server(), activity), "Reader Two");
    }

    /** An account the server holds without a name: the e-mail is shown, and a typed nickname is saved. */
    @Test
    public void aUserWithoutANameSetsANickname() throws Exception {
        String email = AccountSteps.register(local.server(), activity);
        UserMode registered = UserModeManager.getInstance().getCurrentUser();
        // The name is blanked in the server's own record. The logout and new login below then
        // bring down a user with no name, as the test needs.
        local.server().accounts.bySecret(registered.uid, registered.secret).name = null;
        UserModeManager.getInstance().logout();
        assertNull(AccountSteps.logIn(activity, email, AccountSteps.PASSWORD).getName());
        nicknameIsSaved(email, "Reader Three");
    }

    /**
     * Needs a signed-in user registered with AccountSteps.PASSWORD, since that password is used
     * for the check login at the end.
     */
    private void nicknameIsSaved(String email, String nickname) throws Exception {
        NicknameEditActivity edit = Robolectric.buildActivity(NicknameEditActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.et_input_nickname)).setText(nickname);
        // the screen checks the text once it has settled
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Save stays disabled until the settled text has been checked. The idle above is what lets
        // the enabled assertion pass.
        TextView save = edit.findViewById(R.id.toolbar_right_button);
        assertTrue(save.isEnabled());
        save.performClick();
        // First the locally stored user must take the name. The logout and fresh login after it
        // show that the server kept the name too.
        AccountSteps.awaitTrue(() -> nickname.equals(UserModeManager.getInstance().getCurrentUser().getName()));

        // the server keeps it: a new login brings it back
        UserModeManager.getInstance().logout();
        UserMode user = AccountSteps.logIn(activity, email, AccountSteps.PASSWORD);
        assertEquals(nickname, user.getName());
    }

    @Test
    public void thePasswordIsChangedAndTheNewOneLogsIn() throws Exception {
        String email = AccountSteps.register(local.server(), activity);
        ModifyPasswordActivity change = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        // The screen's inputs and button are reached as fields, not by id.
        change.oldPasswordInput.setText(AccountSteps.PASSWORD);
        change.newPasswordInput.setText("changed-3");
        change.confirmPasswordInput.setText("changed-3");
        // Lets the form run its delayed check so the submit button can become enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(change.submitButton.isEnabled());
        change.submitButton.performClick();
        // The success toast is the only sign the change went through, so the test waits for its
        // exact text.
        AccountSteps.awaitTrue(() -> change.getString(R.string.pwd_change_success).equals(ShadowToast.getTextOfLatestToast()));

        UserModeManager.getInstance().logout();
        // Logging in with the new password proves the server stored it.
        assertEquals(email, AccountSteps.logIn(activity, email, "changed-3").email);
    }

    @Test
    public void aPhoneIsBoundWithItsCodeAndUnboundAgain() throws Exception {
        AccountSteps.register(local.server(), activity);
        String phone = "13800138000";
        AccountSteps.bindWithCode(local.server(), Robolectric.buildActivity(BindPhoneActivity.class).setup().get(), phone);
        AccountSteps.awaitTrue(() -> phone.equals(UserModeManager.getInstance().getCurrentUser().phone_number));

        // with an e-mail and a phone, the phone may go again
        BindPhoneActivity unbind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        // The unbind button only shows because the account now has both an e-mail and a phone.
        assertEquals(View.VISIBLE, unbind.unbindButton.getVisibility());
        unbind.unbindButton.performClick();
        // The unbind button opens a confirm dialog; its next_button carries out the unbind on the
        // server.
        ShadowDialog.getLatestDialog().findViewById(R.id.next_button).performClick();
        // The cleared number must arrive as an empty string. A null would throw from the probe and
        // end the test instead of being waited out.
        AccountSteps.awaitTrue(() -> UserModeManager.getInstance().getCurrentUser().phone_number.isEmpty());
    }

    @Test
    public void theEmailIsChangedWithTheNewAddressCode() throws Exception {
        AccountSteps.register(local.server(), activity);
        // nanoTime makes the address new on every run, so it never clashes with an account the
        // server already holds.
        String email = "moved" + System.nanoTime() + "@example.org";
        AccountSteps.bindWithCode(local.server(), Robolectric.buildActivity(BindEmailActivity.class).setup().get(), email);
        AccountSteps.awaitTrue(() -> email.equals(UserModeManager.getInstance().getCurrentUser().email));

        UserModeManager.getInstance().logout();
        // Logging in with the new address, not the registered one, proves the server moved the
        // account's e-mail.
        assertEquals(email, AccountSteps.logIn(activity, email, AccountSteps.PASSWORD).email);
    }

    @Test
    public void theEmailIsUnboundFromTheProfileAndANewOneBoundToThePhoneOnlyAccount() throws Exception {
        // The phone is bound first so that the e-mail may be unbound afterwards.
        AccountSteps.register(local.server(), activity);
        String phone = "13900139000";
        AccountSteps.bindWithCode(local.server(), Robolectric.buildActivity(BindPhoneActivity.class).setup().get(), phone);
        AccountSteps.awaitTrue(() -> phone.equals(UserModeManager.getInstance().getCurrentUser().phone_number));

        // with a phone beside it, the e-mail may go: its confirm dialog unbinds it on the server
        BindEmailActivity unbind = emailScreenFromProfile();
        // The unbind button is shown here because a phone stays with the account.
        assertEquals(View.VISIBLE, unbind.unbindButton.getVisibility());
        unbind.unbindButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.next_button).performClick();
        // As with the phone, the removed e-mail is expected as an empty string.
        AccountSteps.awaitTrue(() -> UserModeManager.getInstance().getCurrentUser().email.isEmpty());

        // the account now has only its phone; the same row binds a new address, which logs in
        String email = "again" + System.nanoTime() + "@example.org";
        BindEmailActivity bind = emailScreenFromProfile();
        // With the e-mail gone and only a phone left, the same screen hides the unbind button and
        // serves to bind a new address.
        assertEquals(View.GONE, bind.unbindButton.getVisibility());
        AccountSteps.bindWithCode(local.server(), bind, email);
        AccountSteps.awaitTrue(() -> email.equals(UserModeManager.getInstance().getCurrentUser().email));
        UserModeManager.getInstance().logout();
        // Logging in by the new address returns the earlier phone, so both belong to the same
        // account on the server.
        assertEquals(phone, AccountSteps.logIn(activity, email, AccountSteps.PASSWORD).phone_number);
    }

    @Test
    public void theRepeatDialogKeepsTheNewAccountWhenChosen() throws Exception {
        // The first account registered; its user record is kept below and offered later in the
        // dialog.
        String other = AccountSteps.register(local.server(), activity);
        UserMode newUser = UserModeManager.getInstance().getCurrentUser();
        UserModeManager.getInstance().logout();
        // A second account is registered and becomes the current user, so the dialog chooses
        // between two real accounts.
        AccountSteps.register(local.server(), activity);

        LoginRepeatDialog dialog = new LoginRepeatDialog(activity);
        dialog.showForUser(newUser);
        // Picking account_new and confirming switches the current user to the record handed to
        // showForUser, which is the first account.
        dialog.findViewById(R.id.account_new).performClick();
        dialog.findViewById(R.id.sure_button).performClick();
        assertEquals(other, UserModeManager.getInstance().getCurrentUser().email);
    }

    @Test
    public void theRepeatDialogKeepsTheOldAccountByDefault() throws Exception {
        AccountSteps.register(local.server(), activity);
        UserMode newUser = UserModeManager.getInstance().getCurrentUser();
        UserModeManager.getInstance().logout();
        String kept = AccountSteps.register(local.server(), activity);

        LoginRepeatDialog dialog = new LoginRepeatDialog(activity);
        dialog.showForUser(newUser);
        // With no choice made, confirming leaves the second account, the one already signed in, as
        // the current user.
        dialog.findViewById(R.id.sure_button).performClick();
        assertEquals(kept, UserModeManager.getInstance().getCurrentUser().email);
    }

    @Test
    public void aPickedAvatarIsUploadedAndItsUrlStored() throws Exception {
        AccountSteps.register(local.server(), activity);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        // The pick starts from the profile's header row; uploadedAvatar then waits for the
        // upload's URL to reach the stored user.
        GalleryPick.pick(profile, profile.findViewById(R.id.rl_user_header));
        String avatar = uploadedAvatar();
        // Besides starting with the server's address, the stored URL must contain an avatar/ path.
        assertTrue(avatar.contains("avatar/"));
    }

    @Test
    public void aCameraPhotoIsUploadedAsTheAvatar() throws Exception {
        AccountSteps.register(local.server(), activity);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        // Same as the gallery case, with the image taken from the camera path.
        GalleryPick.shoot(profile, profile.findViewById(R.id.rl_user_header));
        String avatar = uploadedAvatar();
        assertTrue(avatar.contains("avatar/"));
    }

    @Test
    public void theRightPasswordLeadsOnToTheBindPhoneScreen() throws Exception {
        AccountSteps.register(local.server(), activity);
        EnterPassChangePhoneAct enter = Robolectric.buildActivity(EnterPassChangePhoneAct.class).setup().get();
        enter.passwordEdit.setText(AccountSteps.PASSWORD);
        // Lets the password form's delayed check enable the confirm button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        enter.findViewById(R.id.toolbar_right_button).performClick();
        // Any other screens started on the way are skipped; only a BindPhoneActivity intent is
        // taken.
        Intent next = AccountSteps.await(() -> AccountSteps.startedScreen(BindPhoneActivity.class));
        // The checked password is passed on to the bind screen as the "password" extra.
        assertEquals(AccountSteps.PASSWORD, next.getStringExtra("password"));
    }

    @Test
    public void aWrongPasswordBeforeAnEmailChangeShowsTheMessage() throws Exception {
        AccountSteps.register(local.server(), activity);
        EnterPassChangeEmailAct enter = Robolectric.buildActivity(EnterPassChangeEmailAct.class).setup().get();
        View confirm = enter.findViewById(R.id.toolbar_right_button);
        // This text is expected to fail the form's own check, so confirm stays disabled and the
        // server is not asked.
        enter.passwordEdit.setText("short");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(confirm.isEnabled());

        // This text passes the form's check, so only the server can reject it.
        enter.passwordEdit.setText("not-the-password");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        confirm.performClick();
        // The toast shows the server's message for the rejected password.
        AccountSteps.awaitTrue(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was started toward the e-mail bind screen after the rejection.
        assertNull(AccountSteps.startedScreen(BindEmailActivity.class));
    }

    /** The profile's e-mail row, its password step passed, opens the e-mail bind screen. */
    private static BindEmailActivity emailScreenFromProfile() throws Exception {
        // Needs a signed-in user whose password is AccountSteps.PASSWORD, because that is typed on
        // the password step.
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        profile.findViewById(R.id.rl_email).performClick();
        // Tapping the e-mail row first opens the password screen; the assertion stops the test
        // here if it did not.
        Intent ask = AccountSteps.startedScreen(EnterPassChangeEmailAct.class);
        assertNotNull(ask);
        EnterPassChangeEmailAct enter = Robolectric.buildActivity(EnterPassChangeEmailAct.class, ask).setup().get();
        enter.passwordEdit.setText(AccountSteps.PASSWORD);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        enter.findViewById(R.id.toolbar_right_button).performClick();
        Intent next = AccountSteps.await(() -> AccountSteps.startedScreen(BindEmailActivity.class));
        // The bind screen is built from the intent the password step started, so it gets that
        // step's extras.
        return Robolectric.buildActivity(BindEmailActivity.class, next).setup().get();
    }

    /** The user's avatar once it names a copy uploaded to the server. */
    private String uploadedAvatar() throws Exception {
        return AccountSteps.await(() -> {
            String url = UserModeManager.getInstance().getCurrentUser().getAvatar();
            // Only a URL on the local server counts, so an older avatar from elsewhere keeps the
            // poll going; returning null makes await try again.
            return url != null && url.startsWith(local.server().address()) ? url : null;
        });
    }
}
