/*
 * Drives the general settings screen under Robolectric. FreshDatabase opens the database before
 * each test, so the stored switch state starts empty. At each step the test checks that the
 * screen, HomeSettingManager and a second instance of the screen agree.
 */
package com.renvivik.mobile.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.Switch;

import com.renvivik.mobile.R;

import app.converter2.FreshDatabase;
import setting.HomeSettingManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A general switch is stored through HomeSettingManager in its one SettingMode row, shown again on
 * a new screen, and reset.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConventionalActivityTest {

    @Before
    public void openDatabase() throws Exception {
        // Runs before every test, so no setting row left by an earlier test decides what the
        // switch shows.
        FreshDatabase.open();
    }

    @Test
    public void switchIsStoredShownAgainAndReset() {
        ActivityController<ConventionalActivity> first = Robolectric.buildActivity(ConventionalActivity.class).setup();
        ((Switch) first.get().findViewById(R.id.hind_logo_switch)).performClick();
        assertTrue(HomeSettingManager.getInstance().isLogoHidden());
        // The first screen goes through pause, stop and destroy, so the second screen can learn
        // the switch state only from storage and not from a live view.
        first.pause().stop().destroy();

        ConventionalActivity again = Robolectric.buildActivity(ConventionalActivity.class).setup().get();
        Switch hideLogo = again.findViewById(R.id.hind_logo_switch);
        assertTrue(hideLogo.isChecked());

        again.findViewById(R.id.reset_setting_button).performClick();
        // The same switch view is checked after the reset, so the screen must update it in place
        // and not only write the store.
        assertFalse(hideLogo.isChecked());
        assertFalse(HomeSettingManager.getInstance().isLogoHidden());
        // the reset overwrites the one stored row
        assertEquals(1, HomeSettingManager.getInstance().queryAll().size());
    }
}
