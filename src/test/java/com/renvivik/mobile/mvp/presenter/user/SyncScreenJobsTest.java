package com.renvivik.mobile.mvp.presenter.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import com.lzy.okgo.OkGo;
import com.renvivik.mobile.ActivityDialogManager;
import com.renvivik.mobile.R;
import com.renvivik.mobile.mvp.presenter.user.sync.SyncConfig;
import com.renvivik.mobile.ui.user.user.DataSync2Activity;
import com.renvivik.mobile.widget.sync.SyncMView;
import com.renvivik.server.AppServer;

import app.backup.dialog.BackupNowDialog;
import app.converter2.FreshDatabase;
import app.storage.PathUtils;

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
 * and the auto-sync switch is kept when the screen opens again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncScreenJobsTest {

    private AppServer server;
    private FragmentActivity activity;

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
}
