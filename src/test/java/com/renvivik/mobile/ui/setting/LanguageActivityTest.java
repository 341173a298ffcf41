/*
 * Runs LanguageActivity on top of a stopped ConventionalActivity, with a LocalServer rule
 * answering network calls. After the second row is tapped and confirmed, the test checks the
 * stored language, that the picker finishes, and that DefaultEngineDaoManager fills from the
 * server. It then checks that the settings screen, once restarted, shows its texts in Simplified
 * Chinese.
 */
package com.renvivik.mobile.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivik.mobile.Await;
import com.renvivik.mobile.R;

import app.converter2.LocalServer;
import defaultengine.DefaultEngineDaoManager;
import settings.AppSettings;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Picking another language stores it, fetches the engine list again from the server and shows the
 * settings screen behind in that language.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LanguageActivityTest {
    @Rule
    public final LocalServer local = new LocalServer();

    /** SimplePrefs outlives a test, so the tests after this one would run in Chinese. */
    @After
    public void backToEnglish() {
        // An @After method runs even when the test fails, so the Chinese choice made here cannot
        // leak into later tests.
        AppSettings.getInstance().setLanguage(AppSettings.CODE_ENGLISH);
    }

    @Test
    public void changesLanguageAndRefetchesEngines() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Setting English first makes the tap on the Chinese row a real change, which is what
        // triggers the store, the engine refetch and the recreation.
        AppSettings.getInstance().setLanguage(AppSettings.CODE_ENGLISH);
        // the settings screen that opens it is stopped behind it, as Android does
        ActivityController<ConventionalActivity> settings = Robolectric.buildActivity(ConventionalActivity.class)
                .setup().pause().stop().saveInstanceState(new Bundle());
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Lets the adapter bind its rows, so findViewHolderForAdapterPosition(1) returns a holder
        // and not null.
        ShadowLooper.idleMainLooper();
        // the rows follow AppSettings' list: English, then Simplified Chinese
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        View confirm = activity.findViewById(R.id.toolbar_right_button);
        // Checked before clicking, so the test fails here, not later, if the pick did not enable
        // confirming.
        assertTrue(confirm.isEnabled());
        confirm.performClick();

        assertEquals(AppSettings.CODE_CHINESE_SIMPLIFIED, AppSettings.getInstance().getLanguage(app).code);
        assertTrue(activity.isFinishing());
        // The engine list is fetched from the local server off the main path, so the test polls
        // until at least one engine row is stored.
        Await.until(() -> !DefaultEngineDaoManager.getInstance().queryAll().isEmpty());
        // back on the settings screen, which recreates itself in the chosen language
        settings.restart().resume();
        ShadowLooper.idleMainLooper();
        TextView title = settings.get().findViewById(R.id.subtitle_tv);
        // The Simplified Chinese subtitle is expected once the screen has been recreated in the
        // chosen language.
        assertEquals("常规", title.getText().toString());
        // its rows, written in the layout, too
        assertEquals("隐藏标志", ((TextView) settings.get().findViewById(R.id.hind_logo_switch)).getText().toString());
    }
}
