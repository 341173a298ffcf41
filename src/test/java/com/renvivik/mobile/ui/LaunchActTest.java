/*
 * Checks LaunchAct's privacy consent through the prefs value at launch_privacy, which holds the
 * app version code last accepted. Each test resets that value to 0, opens the activity, and then
 * reads the view, the stored value and the next started activity.
 */
package com.renvivik.mobile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.renvivik.mobile.AppExit;
import com.renvivik.mobile.R;
import com.renvivik.mobile.ui.browser.BrowserAct;

import device.AppInfo;
import storage.prefs.SimplePrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The privacy consent at start: accept goes on, cancel exits, an accepted version is not asked again. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActTest {
    private static final String PRIVACY_KEY = "launch_privacy";

    @Before
    public void nothingAcceptedYet() {
        // Other tests share the prefs singleton, so 0 is written here rather than assumed.
        SimplePrefs.getInstance().putLong(PRIVACY_KEY, 0L);
    }

    @Test
    public void acceptStoresTheVersionAndOpensTheBrowser() {
        LaunchAct launch = Robolectric.buildActivity(LaunchAct.class).setup().get();
        // With 0 stored, the consent view is shown.
        assertEquals(View.VISIBLE, launch.findViewById(R.id.privacy_view).getVisibility());

        launch.findViewById(R.id.submit_button).performClick();

        // Accept stores the current version code, the value that anAcceptedVersionGoesStraightOn
        // relies on to skip the view.
        assertEquals(AppInfo.getVersionCode(launch), SimplePrefs.getInstance().getLong(PRIVACY_KEY, 0L));
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(BrowserAct.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void cancelExitsAndStoresNothing() {
        LaunchAct launch = Robolectric.buildActivity(LaunchAct.class).setup().get();
        // The app ends its process on cancel.
        String exit = AppExit.of(() -> launch.findViewById(R.id.cancel_button).performClick());

        // AppExit.of runs the click and returns the exit it caught, here with status 0.
        assertEquals("exit 0", exit);
        assertTrue(launch.isFinishing());
        assertEquals(0L, SimplePrefs.getInstance().getLong(PRIVACY_KEY, 0L));
        assertNull(shadowOf(launch).getNextStartedActivity());
    }

    @Test
    public void anAcceptedVersionGoesStraightOn() {
        // Storing the running version code makes the screen treat consent as already given, so it
        // hides the view and forwards at once.
        SimplePrefs.getInstance().putLong(PRIVACY_KEY, AppInfo.getVersionCode(org.robolectric.RuntimeEnvironment.getApplication()));

        LaunchAct launch = Robolectric.buildActivity(LaunchAct.class).setup().get();

        assertEquals(View.GONE, launch.findViewById(R.id.privacy_view).getVisibility());
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(BrowserAct.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }
}
