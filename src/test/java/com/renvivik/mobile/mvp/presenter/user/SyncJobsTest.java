package com.renvivik.mobile.mvp.presenter.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.engine.custom.EngineCustomMode;
import com.renvivik.mobile.db.note.Note;
import com.renvivik.mobile.mvp.presenter.user.login.LoginPresenter;
import com.renvivik.mobile.mvp.presenter.user.sync.backup.auto.BackUpAutoPresenter;
import com.renvivik.mobile.ui.user.user.DataSync2Activity;
import com.renvivik.mobile.widget.sync.SyncMView;

import app.backup.dialog.BackupNowDialog;
import app.backup.dialog.BackupRecoveryDialog;
import app.converter2.LocalServer;
import app.note.NoteService;
import app.user.UserModeManager;
import engine.custom.CustomEngineManager;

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
 * A note written on one device is backed up on its own (the auto backup of the "note" key) and
 * comes back into the database of a device that signs in without it, once the user takes the
 * cloud's data in the sync dialog; and an automatic or manual backup chosen from the sync
 * screen's lists is restored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncJobsTest {

    @Rule
    public final LocalServer local = new LocalServer();
    private FragmentActivity activity;

    @Before
    public void start() {
        AccountSteps.startAsTheApp();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void stop() {
        // backups this test's user still had scheduled don't carry over to the next test
        BackUpAutoPresenter.getInstance().resetWaitings();
    }

    @Test
    public void aNoteBackedUpOnOneDeviceComesBackOnAnother() throws Exception {
        String email = AccountSteps.register(local.server(), activity);
        Note note = AccountSteps.note("note-round-trip", "written on the first device");
        AccountSteps.backUp(note, activity);

        // the second device: signed out, without the note, then signing in
        UserModeManager.getInstance().logout();
        NoteService.getInstance().del(NoteService.getInstance().findById(note.id), false);
        assertNull(NoteService.getInstance().findById(note.id));
        new LoginPresenter(activity, () -> activity).login(email, AccountSteps.PASSWORD);
        // signing in downloads the cloud data and asks how to combine it; the test takes the cloud's
        AccountSteps.answerSyncDialog(R.id.rb_use_server);

        Note back = AccountSteps.await(() -> NoteService.getInstance().findById(note.id));
        assertEquals("written on the first device", back.title);
    }

    @Test
    public void aBackupChosenFromTheSyncScreenIsRestored() throws Exception {
        AccountSteps.register(local.server(), activity);
        // the backup also holds this device's engines, which the restore finds unchanged
        EngineCustomMode engine = new EngineCustomMode();
        engine.name = "Docs search";
        engine.target = "https://docs.test/?q=%s";
        engine.uuid = "docs-search";
        CustomEngineManager.getInstance().add(engine);
        AccountSteps.await(() -> AccountSteps.latestBackup(local.server(), "searcher", "Docs search"));
        Note note = AccountSteps.note("note-restore", "kept in the backup");
        AccountSteps.backUp(note, activity);
        AccountSteps.await(() -> AccountSteps.latestBackup(local.server(), "note", "kept in the backup"));
        NoteService.getInstance().del(NoteService.getInstance().findById(note.id), false);

        // the sync screen lists the automatic backups; the user taps one and confirms
        DataSync2Activity screen = Robolectric.buildActivity(DataSync2Activity.class).setup().get();
        SyncMView autoList = screen.findViewById(R.id.auto_layout);
        AccountSteps.awaitTrue(() -> autoList.getChildCount() > 0);
        autoList.getChildAt(0).performClick();
        BackupRecoveryDialog confirm = (BackupRecoveryDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();

        Note back = AccountSteps.await(() -> NoteService.getInstance().findById(note.id));
        assertEquals("kept in the backup", back.title);
        // the unchanged engines count as checked too, so the restore ends and backs up its settings
        AccountSteps.await(() -> AccountSteps.latestBackup(local.server(), "mobile-settings", "{"));
    }

    @Test
    public void aManualBackupChosenFromTheSyncScreenIsRestored() throws Exception {
        AccountSteps.register(local.server(), activity);
        Note note = AccountSteps.note("note-manual", "kept in the manual backup");
        NoteService.getInstance().add(note, false);

        // backed up now from the sync screen, then gone from this device
        DataSync2Activity screen = Robolectric.buildActivity(DataSync2Activity.class).setup().get();
        SyncMView manualList = screen.findViewById(R.id.manual_layout);
        screen.findViewById(R.id.manual_button).performClick();
        ((BackupNowDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_confirm).performClick();
        AccountSteps.awaitTrue(() -> manualList.getChildCount() > 0);
        NoteService.getInstance().del(NoteService.getInstance().findById(note.id), false);

        // the user taps the manual backup and confirms
        manualList.getChildAt(0).performClick();
        BackupRecoveryDialog confirm = (BackupRecoveryDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();

        Note back = AccountSteps.await(() -> NoteService.getInstance().findById(note.id));
        assertEquals("kept in the manual backup", back.title);
    }
}
