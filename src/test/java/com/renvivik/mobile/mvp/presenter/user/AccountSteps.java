/*
 * Shared steps for the account and sync tests. They register and log in through the real
 * presenters and answer the captcha with the server's answer for its session. They also back up
 * notes, answer the sync dialog and read the latest backup over HTTP. Everything waits through
 * await, which polls a probe while moving the main looper's clock on with real time, because
 * answers come back to the main looper. The signed-in user lives in the UserModeManager singleton:
 * register leaves a user signed in, and logIn expects no one to be signed in beforehand.
 */
package com.renvivik.mobile.mvp.presenter.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.renvivik.mobile.ActivityDialogManager;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.note.Note;
import com.renvivik.mobile.db.user.UserMode;
import com.renvivik.mobile.dialog.sync.SyncDialog;
import com.renvivik.mobile.ui.user.base.BindBaseActivity;
import com.renvivik.mobile.ui.user.login.LoginActivity;
import com.renvivik.mobile.mvp.presenter.user.code.VerifyCodePresenter;
import com.renvivik.mobile.mvp.presenter.user.info.SetPassWordPresenter;
import com.renvivik.mobile.mvp.presenter.user.login.LoginPresenter;
import com.renvivik.mobile.mvp.presenter.user.sync.backup.auto.BackUpAutoPresenter;
import com.renvivik.server.AppServer;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.backup.BackupView;
import app.base.HomeView;
import app.constants2.RequestHeaders;
import app.note.NoteService;
import app.storage.PathUtils;
import app.user.UserModeManager;
import code.verify.CodeVerifyDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Steps the account and sync tests share: registering and logging in as the screens do, backing
 * up and reading backups, and waiting for the server's answers, which OkGo hands to the main
 * looper.
 */
final class AccountSteps {

    /**
     * The password every helper registers with and that tests log in with.
     */
    static final String PASSWORD = "secret-1";

    private AccountSteps() {
    }

    /**
     * Registers a new address: the captcha, answered, sends the code, the code is checked, then
     * the password is set, which logs the new user in.
     */
    static String register(AppServer server, Context context) throws Exception {
        // nanoTime keeps each address unique, so several registrations against one server never
        // collide.
        String email = "reader" + System.nanoTime() + "@example.org";
        // A one-element array, so the anonymous view below can set the flag from inside the
        // callback.
        boolean[] verified = {false};
        VerifyCodePresenter codes = new VerifyCodePresenter(new HomeView() {
            @Override
            public void onRefresh() {
                // The test takes this callback as the sign that the code was accepted before the
                // password step.
                verified[0] = true;
            }

            @Override
            public Context getContext() {
                return context;
            }
        });
        codes.sendRegisterCode(email);
        answerCaptcha(server);
        // Polls the server's record of sent codes until the code for this address appears.
        String code = await(() -> server.accounts.lastCode(email));

        codes.verifyEmailCode(email, code);
        awaitTrue(() -> verified[0]);
        new SetPassWordPresenter(() -> context, null).register(email, code, PASSWORD, PASSWORD);
        // Registration is done only when the current user is this new address, not just any user.
        awaitTrue(() -> UserModeManager.getInstance().getCurrentUser() != null
                && email.equals(UserModeManager.getInstance().getCurrentUser().email));
        return email;
    }

    /** An account made by the app and logged out again, for the tests that log in. */
    static String registerLoggedOut(AppServer server, Context context) throws Exception {
        String email = register(server, context);
        UserModeManager.getInstance().logout();
        return email;
    }

    /** Logs in as the login form does and waits for the user the server's answer stores. */
    static UserMode logIn(Activity activity, String account, String password) throws Exception {
        // The current user must be null beforehand; otherwise await returns the old user at once.
        new LoginPresenter(activity, () -> activity).login(account, password);
        return await(() -> UserModeManager.getInstance().getCurrentUser());
    }

    /**
     * Answers the captcha dialog a send button opens with the answer of the session its cookie
     * names, as the image may be fetched more than once.
     */
    static void answerCaptcha(AppServer server) throws Exception {
        // The cast throws if the latest dialog is some other kind, ending the wait with an error.
        CodeVerifyDialog dialog = await(() -> (CodeVerifyDialog) ShadowDialog.getLatestDialog());
        ImageView image = dialog.findViewById(R.id.code_web);
        // Waits for the captcha image to arrive, so a session exists before its id is read.
        awaitTrue(() -> image.getDrawable() != null);
        // The real sleep and the looper advance let any further image fetch finish, so the cookie
        // read next names the latest session.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Field cookie = CodeVerifyDialog.class.getDeclaredField("phoneNumber");
        cookie.setAccessible(true);
        // Keeps only the captcha_sid value up to the next semicolon, for example "a=1;
        // captcha_sid=xy; b=2" gives "xy". With no match the whole string is kept.
        String sid = ((String) cookie.get(dialog)).replaceAll(".*captcha_sid=([^;]*).*", "$1");
        ((EditText) dialog.findViewById(R.id.code_edt)).setText(server.accounts.captchaAnswer(sid));
        // Submitting the answer is what makes the server send the code.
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
        // Lets the screen's delayed check enable the confirm button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        screen.findViewById(R.id.toolbar_right_button).performClick();
    }

    /** The login screen once its form is shown. */
    static LoginActivity loginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Runs the tasks setup posted, so the form is shown before the test touches it.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /** The next started screen of the given class, skipping others; null when there is none. */
    static Intent startedScreen(Class<?> screen) {
        Intent next;
        // Each call drains the started-activity queue, so intents of other classes it skips are
        // gone for later calls.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Intents with no component are skipped, not matched.
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /**
     * What MyApplication does at start that backups need: the folders the backup files go to, and
     * the dialog manager following the shown activity.
     */
    static void startAsTheApp() {
        PathUtils.clearAllDirs();
        // The dialog manager then hears the lifecycle events of every activity.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityDialogManager.getInstance());
    }

    /** A note as the app stores it, written now. */
    static Note note(String id, String title) {
        Note note = new Note();
        note.id = id;
        note.title = title;
        note.time = System.currentTimeMillis();
        // The update time equals the creation time, as a note not yet edited.
        note.updatetime = note.time;
        return note;
    }

    /**
     * Adds the note and waits until its automatic backup has gone up: the sync screen is told
     * then, so it can list it, and here a stand-in screen is told instead.
     */
    static void backUp(Note note, Context context) throws Exception {
        boolean[] backedUp = {false};
        // The view is set before the note is added, so the backup's refresh cannot arrive before
        // anyone listens.
        BackUpAutoPresenter.getInstance().setView(new BackupView() {
            @Override
            public void refreshBackupList() {
                backedUp[0] = true;
            }

            @Override
            public void setAutoBackupEnabled(boolean isEnabled) {
            }

            @Override
            public void setSyncEnabled(boolean isEnabled) {
            }

            @Override
            public Context getContext() {
                return context;
            }
        });
        // The note is added with true, and this helper then waits for the automatic backup.
        NoteService.getInstance().add(note, true);
        awaitTrue(() -> backedUp[0]);
        // Cleared so later backups do not report to this test's view.
        BackUpAutoPresenter.getInstance().setView(null);
    }

    /** Waits for the sync dialog signing in shows once the cloud's data is down, and answers it. */
    static void answerSyncDialog(int choice) throws Exception {
        // Waits until the latest dialog is a SyncDialog and is showing, so an earlier dismissed
        // dialog is not answered.
        SyncDialog dialog = await(() -> ShadowDialog.getLatestDialog() instanceof SyncDialog
                && ShadowDialog.getLatestDialog().isShowing() ? (SyncDialog) ShadowDialog.getLatestDialog() : null);
        ((RadioButton) dialog.findViewById(choice)).setChecked(true);
        dialog.findViewById(R.id.bt_ok).performClick();
    }

    /** The body of the account's latest automatic backup of key once it holds text, else null. */
    static String latestBackup(AppServer server, String key, String text) throws Exception {
        // Asks the server for the latest automatic backup file of the given key.
        String list = get(server.address() + "/v2/sync/download_url?id=latest&type=auto&platform=mobile&keys=" + key);
        JSONArray files = JSON.parseObject(list).getJSONArray("data");
        // An empty list means no backup yet; null lets a caller poll this through await.
        if (files == null || files.isEmpty()) return null;
        String body = get(files.getJSONObject(0).getString("url"));
        // A backup without the text is treated as not yet up, again with null.
        return body.contains(text) ? body : null;
    }

    /** Reads a URL with the headers the app sends, as the app reads its backups. */
    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Copies the app's request headers onto the connection, so the server treats the request
        // as the app's.
        for (Map.Entry<String, String> header : RequestHeaders.getHeaders().entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        // On an error status getInputStream throws, so a failed read ends with an exception rather
        // than null.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Like a Supplier, but its get may throw checked exceptions, so probes can call server and
     * HTTP code directly.
     */
    interface Probe<T> {
        T get() throws Exception;
    }

    /** Runs the main looper, its clock going on with the wall clock, until the probe has a value. */
    static <T> T await(Probe<T> probe) throws Exception {
        // A 20 second limit; past it the assertion fails with "timed out".
        long end = System.currentTimeMillis() + 20000;
        T value;
        // A null value means not ready yet. Exceptions from the probe are not caught and end the
        // wait.
        while ((value = probe.get()) == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(25);
            // Each round sleeps 25 ms of real time and moves the looper on by 25 ms, so delayed
            // main-looper tasks fall due as real time passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        return value;
    }

    static void awaitTrue(BooleanSupplier done) throws Exception {
        // Maps false to null, so await keeps polling until the condition holds.
        await(() -> done.getAsBoolean() ? Boolean.TRUE : null);
    }
}
