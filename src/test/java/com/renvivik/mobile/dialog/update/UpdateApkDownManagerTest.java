/*
 * Runs the app's update check against the LocalServer rule's server. ActivityDialogManager is
 * registered for activity lifecycle events, and the tests read the update dialog back from it.
 * Each test first sets up a SettingActivity as the current screen. It then starts a check, either
 * directly or through MyApplication.startInitialization, and polls with Await until the manager's
 * update dialog is showing. The download test also prepares what the download path reads: the base
 * app context, granted permissions, an internet-capable active network and free space under the
 * files directory. It then clicks through the dialog and inspects the Intent handed to the
 * installer.
 */
package com.renvivik.mobile.dialog.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.renvivik.mobile.ActivityDialogManager;
import com.renvivik.mobile.Await;
import com.renvivik.mobile.MyApplication;
import com.renvivik.mobile.R;
import com.renvivik.mobile.ui.setting.SettingActivity;

import app.converter2.LocalServer;
import app.storage.PathUtils;
import com.renvivik.baselib.BaseApplication;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The start-up check asks the server for the latest version. This build (1.0) is below the
 * server's minimum major version, so the update is forced and its dialog can't be dismissed.
 * The app's start runs the check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateApkDownManagerTest {
    @Rule
    public final LocalServer local = new LocalServer();

    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        // Aria is set up with the Robolectric application before any test can start a download.
        Aria.init(app);
        app.registerActivityLifecycleCallbacks(ActivityDialogManager.getInstance());
    }

    @Test
    public void forcedUpdateCannotBeDismissed() throws Exception {
        // A set-up activity exists before the check, so there is a current screen when the dialog
        // is shown.
        Robolectric.buildActivity(SettingActivity.class).setup();
        UpdateApkDownManager.getInstance().check(RuntimeEnvironment.getApplication(), true);
        // The check completes asynchronously. Waiting for isShowing as well as non-null avoids
        // reading a dialog that was created but not yet shown.
        Await.until(() -> ActivityDialogManager.getInstance().getUpdateDialog() != null
                && ActivityDialogManager.getInstance().getUpdateDialog().isShowing());

        UpdateDialog dialog = ActivityDialogManager.getInstance().getUpdateDialog();
        assertTrue(dialog.getUpdateMode().forceUpdate);
        // Both values come from the server's reply. Build 1.0 being below the server's minimum
        // major version is what makes forceUpdate true.
        assertEquals("10.0.21", dialog.getUpdateMode().latestVersion);
        // With the cancel button gone and back pressed, the dialog must still show, so there is no
        // way for the user to close it.
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel_button).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    /** What LaunchAct starts once the privacy terms are accepted ends with the update check. */
    @Test
    public void theStartOfTheAppChecksForAnUpdate() throws Exception {
        // The manager is a singleton and may still hold a dialog from an earlier test. The wait
        // therefore compares against that instance instead of null; otherwise the old dialog would
        // satisfy it at once.
        UpdateDialog earlier = ActivityDialogManager.getInstance().getUpdateDialog();
        Robolectric.buildActivity(SettingActivity.class).setup();
        MyApplication.startInitialization(RuntimeEnvironment.getApplication());
        Await.until(() -> ActivityDialogManager.getInstance().getUpdateDialog() != earlier
                && ActivityDialogManager.getInstance().getUpdateDialog().isShowing());
        assertEquals("10.0.21", ActivityDialogManager.getInstance().getUpdateDialog().getUpdateMode().latestVersion);
    }

    /**
     * The update dialog downloads the package the server offers to its end and hands it to the
     * installer through the FileProvider.
     */
    @Test
    public void packageIsDownloadedAndOpenedForInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The static appContext is filled in by reflection, because the configured plain
        // Application never sets it.
        Field context = BaseApplication.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(null, app);
        // Emptying the app's directories first means no file from an earlier run is counted by the
        // length check at the end.
        PathUtils.clearAllDirs();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // online: the active network reaches the internet
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Any capability query on the active network now reports internet access.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        // room on the disk the package goes to
        ShadowStatFs.registerStats(new File(PathUtils.getFilesDirPath()), 1000, 1000, 1000);
        Robolectric.buildActivity(SettingActivity.class).setup();
        UpdateApkDownManager.getInstance().check(app, true);
        Await.until(() -> ActivityDialogManager.getInstance().getUpdateDialog() != null
                && ActivityDialogManager.getInstance().getUpdateDialog().isShowing());
        UpdateDialog dialog = ActivityDialogManager.getInstance().getUpdateDialog();

        // next_button starts the download, and install_button is only expected to become visible
        // once the download finishes, hence the wait before clicking it.
        dialog.findViewById(R.id.next_button).performClick();
        View install = dialog.findViewById(R.id.install_button);
        Await.until(() -> install.getVisibility() == View.VISIBLE);
        install.performClick();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("application/vnd.android.package-archive", opened.getType());
        // A content URI under the package's fileprovider authority, rather than a file path, is
        // what reaches the installer.
        assertEquals("content", opened.getData().getScheme());
        assertEquals(app.getPackageName() + ".fileprovider", opened.getData().getAuthority());
        // the whole of the server's stand-in package
        assertEquals("stand-in package".length(), new File(dialog.getUpdateMode().updateFile).length());
    }
}
