package com.renvivik.mobile.mvp.presenter.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;

import com.lzy.okgo.OkGo;
import com.renvivik.mobile.ActivityDialogManager;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.note.Note;
import com.renvivik.mobile.dialog.sync.SyncDialog;
import com.renvivik.mobile.mvp.presenter.user.login.LoginPresenter;
import com.renvivik.mobile.mvp.presenter.user.sync.backup.auto.BackUpAutoPresenter;
import com.renvivik.mobile.ui.user.user.DataSync2Activity;
import com.renvivik.mobile.widget.sync.SyncMView;
import com.renvivik.server.AppServer;

import app.backup.BackupView;
import app.backup.dialog.BackupNowDialog;
import app.backup.dialog.BackupRecoveryDialog;
import app.converter2.FreshDatabase;
import app.note.NoteService;
import app.storage.PathUtils;
import app.user.UserModeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    private AppServer server;
    private FragmentActivity activity;

    @Before
    public void start() throws Exception {
        server = AppServer.startLocal();
        FreshDatabase.open();
        OkGo.getInstance().init(RuntimeEnvironment.getApplication());
        // what MyApplication does at start: the folders the backup files go to, and the dialog
        // manager following the shown activity
        PathUtils.clearAllDirs();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityDialogManager.getInstance());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void stop() {
        // backups this test's user still had scheduled don't carry over to the next test
        BackUpAutoPresenter.getInstance().resetWaitings();
        server.stop();
    }

    @Test
    public void aNoteBackedUpOnOneDeviceComesBackOnAnother() throws Exception {
        String email = AccountSteps.register(server, activity);
        boolean[] backedUp = {false};
        // the sync screen is told when a backup has gone up, so it can list it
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
                return activity;
            }
        });
        Note note = new Note();
        note.id = "note-round-trip";
        note.title = "written on the first device";
        note.time = System.currentTimeMillis();
        note.updatetime = note.time;
        NoteService.getInstance().add(note, true);
        AccountSteps.awaitTrue(() -> backedUp[0]);
        BackUpAutoPresenter.getInstance().setView(null);

        // the second device: signed out, without the note, then signing in
        UserModeManager.getInstance().logout();
        NoteService.getInstance().del(NoteService.getInstance().findById(note.id), false);
        assertNull(NoteService.getInstance().findById(note.id));
        new LoginPresenter(activity, () -> activity).login(email, AccountSteps.PASSWORD);
        // signing in downloads the cloud data and asks how to combine it; the test takes the cloud's
        SyncDialog choice = AccountSteps.await(() -> ShadowDialog.getLatestDialog() instanceof SyncDialog
                && ShadowDialog.getLatestDialog().isShowing() ? (SyncDialog) ShadowDialog.getLatestDialog() : null);
        ((RadioButton) choice.findViewById(R.id.rb_use_server)).setChecked(true);
        choice.findViewById(R.id.bt_ok).performClick();

        Note back = AccountSteps.await(() -> NoteService.getInstance().findById(note.id));
        assertEquals("written on the first device", back.title);
    }

    @Test
    public void aBackupChosenFromTheSyncScreenIsRestored() throws Exception {
        AccountSteps.register(server, activity);
        boolean[] backedUp = {false};
        Note note = new Note();
        note.id = "note-restore";
        note.title = "kept in the backup";
        note.time = System.currentTimeMillis();
        note.updatetime = note.time;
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
                return activity;
            }
        });
        NoteService.getInstance().add(note, true);
        AccountSteps.awaitTrue(() -> backedUp[0]);
        BackUpAutoPresenter.getInstance().setView(null);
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
    }

    @Test
    public void aManualBackupChosenFromTheSyncScreenIsRestored() throws Exception {
        AccountSteps.register(server, activity);
        Note note = new Note();
        note.id = "note-manual";
        note.title = "kept in the manual backup";
        note.time = System.currentTimeMillis();
        note.updatetime = note.time;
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
