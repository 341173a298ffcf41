package com.renvivik.mobile.dialog.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.lzy.okgo.OkGo;
import com.renvivik.mobile.ActivityDialogManager;
import com.renvivik.mobile.Await;
import com.renvivik.mobile.R;
import com.renvivik.mobile.ui.setting.SettingActivity;
import com.renvivik.server.AppServer;

import app.converter2.FreshDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start-up check asks the server for the latest version. This build (1.0) is below the
 * server's minimum major version, so the update is forced and its dialog can't be dismissed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateApkDownManagerTest {
    private AppServer server;

    @Before
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FreshDatabase.open();
        OkGo.getInstance().init(app);
        Aria.init(app);
        app.registerActivityLifecycleCallbacks(ActivityDialogManager.getInstance());
        server = AppServer.startLocal();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void forcedUpdateCannotBeDismissed() throws Exception {
        Robolectric.buildActivity(SettingActivity.class).setup();
        UpdateApkDownManager.getInstance().check(RuntimeEnvironment.getApplication(), true);
        Await.until(() -> ActivityDialogManager.getInstance().getUpdateDialog() != null
                && ActivityDialogManager.getInstance().getUpdateDialog().isShowing());

        UpdateDialog dialog = ActivityDialogManager.getInstance().getUpdateDialog();
        assertTrue(dialog.getUpdateMode().forceUpdate);
        assertEquals("10.0.21", dialog.getUpdateMode().latestVersion);
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel_button).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
