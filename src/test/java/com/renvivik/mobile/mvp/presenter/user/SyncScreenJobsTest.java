/*
 * Drives the sync screen end to end against the LocalServer rule. Each test first registers an
 * account, then acts on DataSync2Activity or on the sync dialog shown at sign-in. It waits through
 * AccountSteps polling, because backups, sync and downloads finish after the click returns.
 * SyncConfig and BackUpAutoPresenter are process-wide singletons shared between tests, so stop()
 * puts the auto-sync switch back on and clears the presenter's view and pending backups after
 * every test. signInWithOtherNotes() builds the conflicting state that both dialog tests answer.
 */
package com.renvivik.mobile.mvp.presenter.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.note.Note;
import com.renvivik.mobile.mvp.presenter.user.login.LoginPresenter;
import com.renvivik.mobile.mvp.presenter.user.sync.backup.auto.BackUpAutoPresenter;
import com.renvivik.mobile.mvp.presenter.user.sync.SyncConfig;
import com.renvivik.mobile.ui.user.user.DataSync2Activity;
import com.renvivik.mobile.widget.sync.SyncMView;

import app.backup.dialog.BackupNowDialog;
import app.converter2.LocalServer;
import app.note.NoteService;
import app.user.UserModeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The sync screen: backing up now puts a manual backup in its list (read from /v2/sync/list),
 * and the auto-sync switch is kept when the screen opens again. When a device signs in holding
 * notes the cloud lacks, the sync dialog's merge keeps both, and its keep-local choice keeps only
 * the device's and uploads them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncScreenJobsTest {

    /**
     * A fresh local server for each test; register, backUp and latestBackup all reach it through
     * local.server().
     */
    @Rule
    public final LocalServer local = new LocalServer();
    /**
     * Host activity passed to register, backUp and LoginPresenter; start() builds a new one for
     * each test.
     */
    private FragmentActivity activity;

    @Before
    public void start() {
        // Runs before any activity is built, so the host below is created in the state
        // AccountSteps sets up.
        AccountSteps.startAsTheApp();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void stop() {
        // the switch's setting outlives the test in the prefs singleton: on again for the others
        SyncConfig.getInstance().setAutoUpdate(true);
        // Without this, the singleton presenter would keep holding a view from this test's screen.
        BackUpAutoPresenter.getInstance().setView(null);
        // backups this test's user still had scheduled don't carry over to the next test
        BackUpAutoPresenter.getInstance().resetWaitings();
    }

    @Test
    public void backUpNowIsListedAndAutoSyncSwitchIsKept() throws Exception {
        AccountSteps.register(local.server(), activity);

        DataSync2Activity screen = Robolectric.buildActivity(DataSync2Activity.class).setup().get();
        SyncMView manualList = screen.findViewById(R.id.manual_layout);
        screen.findViewById(R.id.manual_button).performClick();
        BackupNowDialog confirm = (BackupNowDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();
        // The row appears only once the backup round trip completes, so the test polls instead of
        // asserting at once.
        AccountSteps.awaitTrue(() -> manualList.getChildCount() > 0);

        CheckBox autoSync = screen.findViewById(R.id.checkbox);
        // Checked because stop() turns the setting back on after every test.
        assertTrue(autoSync.isChecked());
        autoSync.performClick();
        // A second screen instance reads the stored setting, so an unchecked box here shows the
        // click was saved and not just drawn.
        DataSync2Activity reopened = Robolectric.buildActivity(DataSync2Activity.class).setup().get();
        assertFalse(((CheckBox) reopened.findViewById(R.id.checkbox)).isChecked());
    }

    /** Switching sync on for an account with nothing in the cloud ends with the spinner gone. */
    @Test
    public void syncOnWithAnEmptyCloudEnds() throws Exception {
        AccountSteps.register(local.server(), activity);

        DataSync2Activity screen = Robolectric.buildActivity(DataSync2Activity.class).setup().get();
        CheckBox autoSync = screen.findViewById(R.id.checkbox);
        // Two clicks: the first switches sync off and the second switches it back on, which starts
        // a sync against a cloud that holds nothing for this new account.
        autoSync.performClick();
        autoSync.performClick();
        View spinner = screen.findViewById(R.id.sync_status).findViewById(R.id.progress_bar);
        // The spinner is visible right after switching on and gone once the empty sync finishes;
        // checking both shows it was really shown and then cleared.
        assertEquals(View.VISIBLE, spinner.getVisibility());
        AccountSteps.awaitTrue(() -> spinner.getVisibility() == View.GONE);
    }

    /**
     * A note backed up from this account, then, as on another device, signed out, that note gone
     * and one written offline, and signed in again: the sync dialog asks how to combine them.
     */
    private void signInWithOtherNotes() throws Exception {
        String email = AccountSteps.register(local.server(), activity);
        // Backed up while signed in, so the server now holds note-cloud.
        AccountSteps.backUp(AccountSteps.note("note-cloud", "in the cloud"), activity);

        UserModeManager.getInstance().logout();
        // With the user signed out, the device loses note-cloud and gains note-local, which the
        // server has never seen.
        NoteService.getInstance().del(NoteService.getInstance().findById("note-cloud"), false);
        NoteService.getInstance().add(AccountSteps.note("note-local", "written offline"), false);
        // Signs back in with the email that register returned; this sign-in brings up the dialog
        // the callers answer.
        new LoginPresenter(activity, () -> activity).login(email, AccountSteps.PASSWORD);
    }

    @Test
    public void mergeKeepsTheCloudsNotesAndTheDevicesOwn() throws Exception {
        signInWithOtherNotes();
        AccountSteps.answerSyncDialog(R.id.rb_combine);

        // Polls until the merge has downloaded note-cloud, then checks that the device also kept
        // its own note.
        Note cloud = AccountSteps.await(() -> NoteService.getInstance().findById("note-cloud"));
        assertEquals("in the cloud", cloud.title);
        assertEquals("written offline", NoteService.getInstance().findById("note-local").title);
    }

    @Test
    public void keepLocalKeepsTheDevicesNotesAndUploadsThem() throws Exception {
        signInWithOtherNotes();
        AccountSteps.answerSyncDialog(R.id.rb_use_local);
        // the note key's backup is done once the server's latest one holds the device's note
        String uploaded = AccountSteps.await(() -> AccountSteps.latestBackup(local.server(), "note", "written offline"));

        // note-cloud is not brought back and the uploaded backup lacks its text, so the device's
        // notes replaced the cloud's.
        assertNull(NoteService.getInstance().findById("note-cloud"));
        assertEquals("written offline", NoteService.getInstance().findById("note-local").title);
        assertFalse(uploaded.contains("in the cloud"));
    }
}
