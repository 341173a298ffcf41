/*
 * Sets the two sliders of ShapeSettingActivity, saves, and checks that both HomeSettingManager and
 * a reopened screen hold the values, which shows the search bar and icon shapes are stored
 * separately.
 */
package com.renvivik.mobile.ui.browser.home;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.renvivik.mobile.R;
import com.renvivik.mobile.widget.broswer.navi.home.setting.SettingBaseLayout;

import app.converter2.FreshDatabase;
import setting.HomeSettingManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The first slider (search bar) and the second (icons) are saved each to its own shape. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShapeSettingActivityTest {

    @Before
    public void openDatabase() throws Exception {
        // Each test starts on a new database, so the reopened screen can only show what this save
        // stored.
        FreshDatabase.open();
    }

    @Test
    public void savesEachSliderToItsOwnShape() {
        ShapeSettingActivity activity = Robolectric.buildActivity(ShapeSettingActivity.class).setup().get();
        SettingBaseLayout sliders = activity.findViewById(R.id.action_view);
        sliders.firstSeekBar.setProgress(30);
        sliders.secondSeekBar.setProgress(70);
        activity.findViewById(R.id.set_up_button).performClick();

        // 30 and 70 differ, so swapped fields would fail.
        assertEquals(30, HomeSettingManager.getInstance().getSearchRadius());
        assertEquals(70, HomeSettingManager.getInstance().getIconRadius());
        SettingBaseLayout again = Robolectric.buildActivity(ShapeSettingActivity.class).setup().get().findViewById(R.id.action_view);
        // A second activity reads the saved shape back into its sliders.
        assertEquals(30, again.getFirstProgress());
        assertEquals(70, again.getSecondProgress());
    }
}
