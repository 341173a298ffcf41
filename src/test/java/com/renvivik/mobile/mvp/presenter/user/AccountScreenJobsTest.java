/*
 * Drives the account screens as a user would, by typing into fields and clicking buttons, with the
 * local server rule standing in for the network. Each test builds its screens with Robolectric. It
 * reads the texted code from the server's accounts record, then settles the main looper so the
 * forms' delayed checks run before it reads button states. Screens started by a click are found
 * through AccountSteps.startedScreen and built from the returned Intent. Phone tests first
 * register by e-mail, bind PHONE, then sign out, so the phone is the only way back in.
 */
package com.renvivik.mobile.mvp.presenter.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.todo.Todo;
import com.renvivik.mobile.ui.user.bind.phone.BindPhoneActivity;
import com.renvivik.mobile.ui.user.login.ForgetSetPasswordActivity;
import com.renvivik.mobile.ui.user.login.ForgotPasswordActivity;
import com.renvivik.mobile.ui.user.login.LoginActivity;
import com.renvivik.mobile.ui.user.login.RegisterActivity;
import com.renvivik.mobile.ui.user.login.RegisterSetPasswordActivity;
import com.renvivik.mobile.ui.user.user.UserProfileActivity;
import com.renvivik.mobile.widget.input.account.AccountEnterView;

import java.time.Duration;

import app.converter2.LocalServer;
import app.user.UserModeManager;
import todo.TodoManager;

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
 * The account jobs typed into their screens against the local server: registering from the login
 * screen's link through the code and password screens, an invalid e-mail and a wrong code each
 * shown with the app's message, a phone number logging in on the login form and recovering its
 * password, and log out keeping the local data when wiping is not asked for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountScreenJobsTest {

    /**
     * One number shared by the bind, login and reset tests: it is typed as the account on each
     * form and used as the key for the server's last code.
     */
    private static final String PHONE = "13900139000";

    /**
     * The rule wraps each test, and the tests read the codes it sent through
     * local.server().accounts.
     */
    @Rule
    public final LocalServer local = new LocalServer();
    /**
     * A bare host activity that AccountSteps.register and logIn run against when no real screen is
     * needed.
     */
    private FragmentActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void registeringFromTheLoginScreenLogsIn() throws Exception {
        LoginActivity login = AccountSteps.loginScreen();
        login.findViewById(R.id.bt_register).performClick();
        // The click only asks for the register screen to start; the test builds it itself from the
        // started Intent, so the screen gets the same extras the login screen sent.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, AccountSteps.startedScreen(RegisterActivity.class)).setup().get();
        // The nanosecond clock makes the address differ on each call, so it cannot clash with an
        // account registered earlier in the same run.
        String email = "typed" + System.nanoTime() + "@example.org";
        ((AccountEnterView) register.findViewById(R.id.accountEnterView)).getAccountEditView().setText(email);
        register.findViewById(R.id.bt_send_code).performClick();
        // The code is only sent once the captcha is answered, so lastCode is polled rather than
        // read once.
        AccountSteps.answerCaptcha(local.server());
        String code = AccountSteps.await(() -> local.server().accounts.lastCode(email));
        ((EditText) register.findViewById(R.id.et_input_verify_code)).setText(code);
        settle();
        // The next button is enabled only after settling, once both the e-mail and the code have
        // passed the form's checks.
        assertTrue(register.nextButton.isEnabled());
        register.nextButton.performClick();

        // Waits until the register screen has started the password screen.
        Intent next = AccountSteps.await(() -> AccountSteps.startedScreen(RegisterSetPasswordActivity.class));
        RegisterSetPasswordActivity set = Robolectric.buildActivity(RegisterSetPasswordActivity.class, next).setup().get();
        setPassword(set, AccountSteps.PASSWORD);
        // Await keeps polling until a user is signed in, so this passes only once setting the
        // password has logged the new account in.
        assertEquals(email, AccountSteps.await(() -> UserModeManager.getInstance().getCurrentUser()).email);
    }

    @Test
    public void anInvalidEmailShowsTheFormatMessage() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        AccountEnterView account = register.findViewById(R.id.accountEnterView);
        account.getAccountEditView().setText("reader@nowhere");
        ((EditText) register.findViewById(R.id.et_input_verify_code)).setText("123456");
        settle();
        TextView hint = register.findViewById(R.id.hint_tv);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(register.getString(R.string.error_format), hint.getText().toString());
        // The button stays off even though a code was typed, because the e-mail fails the format
        // check.
        assertFalse(register.nextButton.isEnabled());

        // emptied, the field shows no verdict
        account.getAccountEditView().setText("");
        settle();
        assertEquals(View.INVISIBLE, account.findViewById(R.id.iv_verify).getVisibility());
    }

    @Test
    public void aWrongCodeShowsTheMessageAndGoesNoFurther() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String email = "wrong" + System.nanoTime() + "@example.org";
        ((AccountEnterView) register.findViewById(R.id.accountEnterView)).getAccountEditView().setText(email);
        register.findViewById(R.id.bt_send_code).performClick();
        AccountSteps.answerCaptcha(local.server());
        String code = AccountSteps.await(() -> local.server().accounts.lastCode(email));
        ((EditText) register.findViewById(R.id.et_input_verify_code)).setText(code.equals("000000") ? "111111" : "000000");
        settle();
        register.nextButton.performClick();
        // The server's message is shown as a toast, and it may appear some time after the click.
        AccountSteps.awaitTrue(() -> "wrong or expired code".equals(ShadowToast.getTextOfLatestToast()));
        // A null Intent means the wrong code never led on to the password screen.
        assertNull(AccountSteps.startedScreen(RegisterSetPasswordActivity.class));
    }

    @Test
    public void aPhoneNumberLogsInOnTheLoginForm() throws Exception {
        String email = AccountSteps.register(local.server(), activity);
        bindPhone();
        // Signing out after binding leaves the phone and password as the only way back into the
        // account.
        UserModeManager.getInstance().logout();

        LoginActivity login = AccountSteps.loginScreen();
        ((AccountEnterView) login.findViewById(R.id.emailEt)).getAccountEditView().setText(PHONE);
        ((EditText) login.findViewById(R.id.et_input_password)).setText(AccountSteps.PASSWORD);
        settle();
        View send = login.findViewById(R.id.bt_login);
        // The login button is enabled for a phone number as well as an e-mail, once the form has
        // settled.
        assertTrue(send.isEnabled());
        send.performClick();
        assertEquals(email, AccountSteps.await(() -> UserModeManager.getInstance().getCurrentUser()).email);
    }

    @Test
    public void aForgottenPasswordIsResetByPhone() throws Exception {
        String email = AccountSteps.register(local.server(), activity);
        bindPhone();
        UserModeManager.getInstance().logout();

        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((AccountEnterView) forgot.findViewById(R.id.accountEnterView)).getAccountEditView().setText(PHONE);
        forgot.findViewById(R.id.bt_send_code).performClick();
        AccountSteps.answerCaptcha(local.server());
        String code = AccountSteps.await(() -> local.server().accounts.lastCode(PHONE));
        ((EditText) forgot.findViewById(R.id.et_input_verify_code)).setText(code);
        settle();
        forgot.findViewById(R.id.bt_next).performClick();
        Intent next = AccountSteps.await(() -> AccountSteps.startedScreen(ForgetSetPasswordActivity.class));
        // The reset screen receives the number under the "phone_number" extra.
        assertEquals(PHONE, next.getStringExtra("phone_number"));

        setPassword(Robolectric.buildActivity(ForgetSetPasswordActivity.class, next).setup().get(), "by-phone-4");
        // Setting the new password signs the user in; the test waits for that before signing out
        // again.
        AccountSteps.await(() -> UserModeManager.getInstance().getCurrentUser());
        UserModeManager.getInstance().logout();
        // Logging in again with the new password proves that the reset replaced the old one.
        assertEquals(email, AccountSteps.logIn(activity, PHONE, "by-phone-4").email);
    }

    @Test
    public void logOutWithoutRemoveDataKeepsLocalData() throws Exception {
        AccountSteps.register(local.server(), activity);
        Todo todo = new Todo();
        todo.text = "kept after log out";
        // The to-do is stored locally while signed in, and is the data that signing out must keep.
        TodoManager.getInstance().add(todo, false);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        profile.findViewById(R.id.bt_exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The profile's exit button opens a dialog, and its own exit button confirms log out
        // without choosing to remove data.
        dialog.findViewById(R.id.bt_exit).performClick();
        assertFalse(UserModeManager.getInstance().isLoggedIn());
        // One second of main-looper time lets any work posted by log out run before the list is
        // counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Exactly the one to-do added above must still be stored.
        assertEquals(1, TodoManager.getInstance().getTodoList(false).size());
    }

    /** Binds PHONE to the signed-in account on the bind screen, with the texted code. */
    private void bindPhone() throws Exception {
        AccountSteps.bindWithCode(local.server(), Robolectric.buildActivity(BindPhoneActivity.class).setup().get(), PHONE);
        // Binding ends when the signed-in user carries the number, which may happen some time
        // after the bind screen's steps.
        AccountSteps.awaitTrue(() -> PHONE.equals(UserModeManager.getInstance().getCurrentUser().phone_number));
    }

    /** Types the password twice on a set-password screen and sends it. */
    private static void setPassword(FragmentActivity screen, String password) {
        ((EditText) screen.findViewById(R.id.pass_enter_view).findViewById(R.id.et_enter_pass)).setText(password);
        ((EditText) screen.findViewById(R.id.pass_re_enter_view).findViewById(R.id.et_enter_pass)).setText(password);
        // Both fields must match and settle before the screen's next button will send.
        settle();
        screen.findViewById(R.id.bt_next).performClick();
    }

    /** The forms check their text once it has settled (150 ms, then the account check's 100 ms). */
    private static void settle() {
        // 400 ms covers the 150 ms text check plus the 100 ms account check (250 ms in all), with
        // room to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }
}
