package com.renvivik.mobile.mvp.presenter.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.renvivik.mobile.ActivityDialogManager;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.note.Note;
import com.renvivik.mobile.dialog.sync.SyncDialog;
import com.renvivik.mobile.mvp.presenter.user.login.LoginPresenter;
import com.renvivik.mobile.mvp.presenter.user.sync.backup.auto.BackUpAutoPresenter;
import com.renvivik.mobile.mvp.presenter.user.sync.SyncConfig;
import com.renvivik.mobile.ui.user.user.DataSync2Activity;
import com.renvivik.mobile.widget.sync.SyncMView;
import com.renvivik.server.AppServer;

import app.backup.BackupView;
import app.backup.dialog.BackupNowDialog;
import app.constants2.RequestHeaders;
import app.converter2.FreshDatabase;
import app.note.NoteService;
import app.storage.PathUtils;
import app.user.UserModeManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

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
 * The sync screen: backing up now puts a manual backup in its list (read from /v2/sync/list),
 * and the auto-sync switch is kept when the screen opens again. When a device signs in holding
 * notes the cloud lacks, the sync dialog's merge keeps both, and its keep-local choice keeps only
 * the device's and uploads them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncScreenJobsTest {

    private AppServer server;
    private FragmentActivity activity;
    /** Set when the sync screen is told that a backup has gone up. */
    private final boolean[] backedUp = {false};

    @Before
    public void start() throws Exception {
        server = AppServer.startLocal();
        FreshDatabase.open();
        OkGo.getInstance().init(RuntimeEnvironment.getApplication());
        PathUtils.clearAllDirs();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityDialogManager.getInstance());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void stop() {
        // the switch's setting outlives the test in the prefs singleton: on again for the others
        SyncConfig.getInstance().setAutoUpdate(true);
        BackUpAutoPresenter.getInstance().setView(null);
        // backups this test's user still had scheduled don't carry over to the next test
        BackUpAutoPresenter.getInstance().resetWaitings();
        server.stop();
    }

    @Test
    public void backUpNowIsListedAndAutoSyncSwitchIsKept() throws Exception {
        AccountSteps.register(server, activity);

        DataSync2Activity screen = Robolectric.buildActivity(DataSync2Activity.class).setup().get();
        SyncMView manualList = screen.findViewById(R.id.manual_layout);
        screen.findViewById(R.id.manual_button).performClick();
        BackupNowDialog confirm = (BackupNowDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();
        AccountSteps.awaitTrue(() -> manualList.getChildCount() > 0);

        CheckBox autoSync = screen.findViewById(R.id.checkbox);
        assertTrue(autoSync.isChecked());
        autoSync.performClick();
        DataSync2Activity reopened = Robolectric.buildActivity(DataSync2Activity.class).setup().get();
        assertFalse(((CheckBox) reopened.findViewById(R.id.checkbox)).isChecked());
    }

    private static Note note(String id, String title) {
        Note note = new Note();
        note.id = id;
        note.title = title;
        note.time = System.currentTimeMillis();
        note.updatetime = note.time;
        return note;
    }

    /**
     * A note backed up from this account, then, as on another device, signed out, that note gone
     * and one written offline, and signed in again: the sync dialog asks how to combine them.
     */
    private SyncDialog signInWithOtherNotes() throws Exception {
        String email = AccountSteps.register(server, activity);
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
        NoteService.getInstance().add(note("note-cloud", "in the cloud"), true);
        AccountSteps.awaitTrue(() -> backedUp[0]);
        backedUp[0] = false;

        UserModeManager.getInstance().logout();
        NoteService.getInstance().del(NoteService.getInstance().findById("note-cloud"), false);
        NoteService.getInstance().add(note("note-local", "written offline"), false);
        new LoginPresenter(activity, () -> activity).login(email, AccountSteps.PASSWORD);
        return AccountSteps.await(() -> ShadowDialog.getLatestDialog() instanceof SyncDialog
                && ShadowDialog.getLatestDialog().isShowing() ? (SyncDialog) ShadowDialog.getLatestDialog() : null);
    }

    /** The body of the account's latest automatic backup of key, read as the app reads it. */
    private String latestBackup(String key) throws Exception {
        String list = get(server.address() + "/v2/sync/download_url?id=latest&type=auto&platform=mobile&keys=" + key);
        return get(JSON.parseObject(list).getJSONArray("data").getJSONObject(0).getString("url"));
    }

    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        for (Map.Entry<String, String> header : RequestHeaders.getHeaders().entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void mergeKeepsTheCloudsNotesAndTheDevicesOwn() throws Exception {
        SyncDialog choice = signInWithOtherNotes();
        ((RadioButton) choice.findViewById(R.id.rb_combine)).setChecked(true);
        choice.findViewById(R.id.bt_ok).performClick();

        Note cloud = AccountSteps.await(() -> NoteService.getInstance().findById("note-cloud"));
        assertEquals("in the cloud", cloud.title);
        assertEquals("written offline", NoteService.getInstance().findById("note-local").title);
    }

    @Test
    public void keepLocalKeepsTheDevicesNotesAndUploadsThem() throws Exception {
        SyncDialog choice = signInWithOtherNotes();
        ((RadioButton) choice.findViewById(R.id.rb_use_local)).setChecked(true);
        choice.findViewById(R.id.bt_ok).performClick();
        // the note key's backup is done once the server's latest one holds the device's note
        String uploaded = AccountSteps.await(() -> {
            try {
                String latest = latestBackup("note");
                return latest.contains("written offline") ? latest : null;
            } catch (IndexOutOfBoundsException none) {
                return null;
            }
        });

        assertNull(NoteService.getInstance().findById("note-cloud"));
        assertEquals("written offline", NoteService.getInstance().findById("note-local").title);
        assertFalse(uploaded.contains("in the cloud"));
    }
}
