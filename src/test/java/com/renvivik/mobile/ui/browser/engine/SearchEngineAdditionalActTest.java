/*
 * Exercises SearchEngineAdditionalAct, the quick engine editor, by typing into its address and
 * name inputs, choosing an icon tab and clicking the toolbar save button. Each result is then read
 * back from EngineAdditionalModeManager. fill() idles the main looper after typing because the
 * screen validates text only once it has settled, and that check sets both the save button's
 * enabled state and the error view. Only the icon upload test signs in, through the QQ path in
 * logIn(), which SearchEngineSettingActTest also reuses.
 */
package com.renvivik.mobile.ui.browser.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.renvivik.baselib.takephoto.GalleryPick;
import com.renvivik.mobile.Await;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.engine.additional.EngineAdditionalMode;
import com.renvivik.mobile.mvp.presenter.user.login.LoginPresenter;
import com.renvivik.mobile.widget.input.CustomInputView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.converter2.LocalServer;
import app.user.UserModeManager;
import search.EngineAdditionalModeManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Quick (additional) engines: one with a picked image is saved with the icon the local server
 * stored, one is edited under its uuid, and a search address without "%s" cannot be saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchEngineAdditionalActTest {

    /**
     * Serves the sign-in and the icon upload; the saved logo must start with this server's
     * address.
     */
    @Rule
    public final LocalServer local = new LocalServer();

    @Test
    public void aQuickEngineIsSavedWithItsUploadedIcon() throws Exception {
        logIn();
        SearchEngineAdditionalAct screen = Robolectric.buildActivity(SearchEngineAdditionalAct.class).setup().get();
        fill(screen, "https://quick.example/?q=%s", "Quick");
        // Tab 2 is the one whose up_local_button GalleryPick feeds a picked image; the other tests
        // use tab 1 and pick nothing.
        screen.iconController.selectTab(2);
        GalleryPick.pick(screen, screen.findViewById(R.id.up_local_button));
        // Lets the pick's callbacks run so the save button's state reflects the chosen icon.
        ShadowLooper.idleMainLooper();
        View save = screen.findViewById(R.id.toolbar_right_button);
        assertTrue(save.isEnabled());
        save.performClick();

        // Saving waits for the upload, so the screen finishes some time after the click.
        Await.until(screen::isFinishing);
        EngineAdditionalMode saved = EngineAdditionalModeManager.getInstance().findFirstByName("Quick");
        assertEquals("https://quick.example/?q=%s", saved.target);
        // The logo is passed as the failure message, so a wrong value shows up in the report.
        assertTrue(saved.logo, saved.logo.startsWith(local.server().address()));
    }

    @Test
    public void aQuickEngineIsEditedUnderItsUuid() throws Exception {
        SearchEngineAdditionalAct add = Robolectric.buildActivity(SearchEngineAdditionalAct.class).setup().get();
        fill(add, "https://quick.example/?q=%s", "Quick");
        add.iconController.selectTab(1);
        add.findViewById(R.id.toolbar_right_button).performClick();
        String uuid = EngineAdditionalModeManager.getInstance().findFirstByName("Quick").uuid;

        Intent edit = new Intent(RuntimeEnvironment.getApplication(), SearchEngineAdditionalAct.class)
                .putExtra("SEARCH_ENGINE_EDIT_ENTER_KEY", uuid);
        // The uuid extra opens the editor on the stored engine; idling lets it load the stored
        // fields before fill overwrites them.
        SearchEngineAdditionalAct editor = Robolectric.buildActivity(SearchEngineAdditionalAct.class, edit).setup().get();
        ShadowLooper.idleMainLooper();
        fill(editor, "https://quick.example/find?q=%s", "Quicker");
        editor.findViewById(R.id.toolbar_right_button).performClick();

        assertTrue(editor.isFinishing());
        List<EngineAdditionalMode> all = EngineAdditionalModeManager.getInstance().queryAll();
        // A single row with the old uuid shows that the save updated the engine instead of adding
        // a second one.
        assertEquals(1, all.size());
        assertEquals(uuid, all.get(0).uuid);
        assertEquals("Quicker", all.get(0).name);
        assertEquals("https://quick.example/find?q=%s", all.get(0).target);
    }

    @Test
    public void anAddressWithoutThePlaceholderCannotBeSaved() throws Exception {
        SearchEngineAdditionalAct screen = Robolectric.buildActivity(SearchEngineAdditionalAct.class).setup().get();
        fill(screen, "https://quick.example/", "Quick");
        screen.iconController.selectTab(1);
        ShadowLooper.idleMainLooper();
        // The address has no %s, so the error view shows and save stays disabled, leaving nothing
        // to click that would store it.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.web_err).getVisibility());
        assertFalse(screen.findViewById(R.id.toolbar_right_button).isEnabled());
    }

    private static void fill(SearchEngineAdditionalAct screen, String url, String name) {
        ((CustomInputView) screen.findViewById(R.id.website_view)).getEditText().setText(url);
        ((CustomInputView) screen.findViewById(R.id.website_name_view)).getEditText().setText(name);
        // the screen checks the text once it has settled
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /** A QQ sign-in the local server answers with a new account; uploads need a signed-in user. */
    static void logIn() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Login payload holding a union id and an access token; the local server answers it with a
        // new account.
        Map<String, String> qq = new HashMap<>();
        qq.put("unionid", "qq-engines-1");
        qq.put("access_token", "qq-access-1");
        new LoginPresenter(host, () -> host).onUnionIdReceived(qq);
        // The login completes after the callback, so this polls until the user manager reports it.
        Await.until(() -> UserModeManager.getInstance().isLoggedIn());
    }
}
