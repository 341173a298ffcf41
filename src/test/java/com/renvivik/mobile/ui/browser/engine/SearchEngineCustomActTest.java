package com.renvivik.mobile.ui.browser.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.engine.all.EngineAllDaoManager;
import com.renvivik.mobile.db.engine.custom.EngineCustomMode;
import com.renvivik.mobile.widget.input.CustomInputView;

import app.converter2.FreshDatabase;
import engine.custom.CustomEngineManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A custom engine with a solid-colour icon is saved and added to the user's engines. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchEngineCustomActTest {

    @Before
    public void openDatabase() throws Exception {
        FreshDatabase.open();
    }

    @Test
    public void addsACustomEngine() {
        SearchEngineCustomAct activity = Robolectric.buildActivity(SearchEngineCustomAct.class).setup().get();
        ((CustomInputView) activity.findViewById(R.id.website_view)).getEditText().setText("https://search.example/?q=%s");
        ((CustomInputView) activity.findViewById(R.id.website_name_view)).getEditText().setText("Example");
        activity.iconController.selectTab(1);
        activity.findViewById(R.id.toolbar_right_button).performClick();

        assertTrue(activity.isFinishing());
        EngineCustomMode saved = CustomEngineManager.getInstance().queryAll().get(0);
        assertEquals("Example", saved.name);
        assertEquals("https://search.example/?q=%s", saved.target);
        assertTrue(EngineAllDaoManager.getInstance().isEdit(saved.uuid));
    }
}
