package com.renvivik.mobile.mvp.presenter.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.renvivik.mobile.R;
import com.renvivik.mobile.ui.user.base.BindBaseActivity;
import com.renvivik.mobile.mvp.presenter.user.code.VerifyCodePresenter;
import com.renvivik.mobile.mvp.presenter.user.info.SetPassWordPresenter;
import com.renvivik.server.AppServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.base.HomeView;
import app.user.UserModeManager;
import code.verify.CodeVerifyDialog;

import org.robolectric.shadows.ShadowDialog;

/**
 * Steps the account and sync tests share: registering as the screens do, and waiting for the
 * server's answers, which OkGo hands to the main looper.
 */
final class AccountSteps {

    static final String PASSWORD = "secret-1";

    private AccountSteps() {
    }

    /**
     * Registers a new address: the captcha (answered from the server's codes folder) sends the
     * code, the code is checked, then the password is set, which logs the new user in.
     */
    static String register(AppServer server, Context context) throws Exception {
        String email = "reader" + System.nanoTime() + "@example.org";
        boolean[] verified = {false};
        VerifyCodePresenter codes = new VerifyCodePresenter(new HomeView() {
            @Override
            public void onRefresh() {
                verified[0] = true;
            }

            @Override
            public Context getContext() {
                return context;
            }
        });
        long asked = System.currentTimeMillis() - 1000;
        codes.sendRegisterCode(email);
        CodeVerifyDialog dialog = (CodeVerifyDialog) ShadowDialog.getLatestDialog();
        File captcha = await(() -> newestCaptcha(server, asked));
        // the dialog holds the captcha's cookie once it shows the image
        ImageView image = dialog.findViewById(R.id.code_web);
        awaitTrue(() -> image.getDrawable() != null);
        ((EditText) dialog.findViewById(R.id.code_edt)).setText(new String(Files.readAllBytes(captcha.toPath()), StandardCharsets.UTF_8).trim());
        dialog.findViewById(R.id.next_button).performClick();
        String code = await(() -> server.accounts.lastCode(email));

        codes.verifyEmailCode(email, code);
        awaitTrue(() -> verified[0]);
        new SetPassWordPresenter(() -> context, null).register(email, code, PASSWORD, PASSWORD);
        await(() -> UserModeManager.getInstance().getCurrentUser());
        return email;
    }

    /**
     * Answers the captcha dialog a send button opens with the answer of the session its cookie
     * names, as the image may be fetched more than once.
     */
    static void answerCaptcha(AppServer server) throws Exception {
        CodeVerifyDialog dialog = await(() -> (CodeVerifyDialog) ShadowDialog.getLatestDialog());
        ImageView image = dialog.findViewById(R.id.code_web);
        awaitTrue(() -> image.getDrawable() != null);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Field cookie = CodeVerifyDialog.class.getDeclaredField("phoneNumber");
        cookie.setAccessible(true);
        String sid = ((String) cookie.get(dialog)).replaceAll(".*captcha_sid=([^;]*).*", "$1");
        ((EditText) dialog.findViewById(R.id.code_edt)).setText(server.accounts.captchaAnswer(sid));
        dialog.findViewById(R.id.next_button).performClick();
    }

    /**
     * Binds an address or a number on a bind screen as a user does: the send button's captcha is
     * answered, the code the server sent is entered, then the screen's confirm button is pressed.
     */
    static void bindWithCode(AppServer server, BindBaseActivity screen, String account) throws Exception {
        screen.accountEnterView.getAccountEditView().setText(account);
        screen.codeEnterView.getSendCodeButton().performClick();
        answerCaptcha(server);
        String code = await(() -> server.accounts.lastCode(account));
        ((EditText) screen.findViewById(R.id.et_input_verify_code)).setText(code);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        screen.findViewById(R.id.toolbar_right_button).performClick();
    }

    private static File newestCaptcha(AppServer server, long after) {
        File[] files = server.codesDir().listFiles((dir, name) -> name.startsWith("captcha-"));
        File newest = null;
        for (File file : files == null ? new File[0] : files) {
            if (file.lastModified() >= after && (newest == null || file.lastModified() > newest.lastModified())) {
                newest = file;
            }
        }
        return newest;
    }

    interface Probe<T> {
        T get() throws Exception;
    }

    /** Runs the main looper, its clock going on with the wall clock, until the probe has a value. */
    static <T> T await(Probe<T> probe) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        T value;
        while ((value = probe.get()) == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        return value;
    }

    static void awaitTrue(BooleanSupplier done) throws Exception {
        await(() -> done.getAsBoolean() ? Boolean.TRUE : null);
    }
}
