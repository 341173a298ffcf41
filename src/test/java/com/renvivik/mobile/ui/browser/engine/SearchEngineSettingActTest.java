/*
 * Works through SearchEngineSettingAct and the screens it opens, with the local server supplying
 * default engines and storing uploaded icons. Each tab is a fragment found in the activity's
 * fragment manager, and rows are reached through their RecyclerView view holders. Most steps
 * therefore idle the main looper or poll with Await until a row is bound. Whether an engine is
 * among the user's engines is read through EngineAllDaoManager.isEdit, by seId for defaults and by
 * uuid for custom engines. Row menus are popups opened by menuEntry, and both editors are filled
 * by the same type-and-settle pattern.
 */
package com.renvivik.mobile.ui.browser.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renvivik.baselib.takephoto.GalleryPick;
import com.renvivik.mobile.Await;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.engine.adefault.EngineDefaultMode;
import com.renvivik.mobile.db.engine.all.EngineAllDaoManager;
import com.renvivik.mobile.db.engine.custom.EngineCustomMode;
import com.renvivik.mobile.widget.input.CustomInputView;

import java.util.concurrent.TimeUnit;

import app.converter2.LocalServer;
import app.engine.AdditionalEngineListFragment;
import app.engine.CustomEngineListFragment;
import app.engine.DefaultEngineListFragment;
import defaultengine.DefaultEngineDaoManager;
import engine.custom.CustomEngineManager;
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
 * The engine settings' default tab lists the engines the local server offers, stored through
 * DefaultEngineDaoManager, and its add button puts one among the user's engines and takes it out.
 * A custom engine is saved among the user's engines and the custom tab lists it; its menu edits
 * it (with an uploaded icon) and deletes it.
 * The add menu opens the quick engine editor, and the quick tab lists and deletes what it saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchEngineSettingActTest {

    @Rule
    public final LocalServer local = new LocalServer();

    @Test
    public void theServersEnginesAreListedAndOneIsAddedAndRemoved() throws Exception {
        SearchEngineSettingAct screen = Robolectric.buildActivity(SearchEngineSettingAct.class).setup().get();
        // Keeps the last DefaultEngineListFragment found; if there is none, it stays null and the
        // next line fails.
        DefaultEngineListFragment defaults = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DefaultEngineListFragment) {
                defaults = (DefaultEngineListFragment) fragment;
            }
        }
        RecyclerView list = defaults.recyclerView;
        // Both conditions must hold: the list is stored from the server's answer asynchronously,
        // and the first row binds only after that.
        Await.until(() -> !DefaultEngineDaoManager.getInstance().queryAll().isEmpty()
                && list.findViewHolderForAdapterPosition(0) != null);

        // The first stored engine is expected in the first row, so the list keeps the DAO's order.
        EngineDefaultMode first = DefaultEngineDaoManager.getInstance().queryAll().get(0);
        assertEquals(first.name, ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.engine_title_tv)).getText().toString());
        // The starting state is recorded rather than assumed, because the engine may already be
        // among the user's engines; the click must flip it either way.
        boolean before = EngineAllDaoManager.getInstance().isEdit(first.seId);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_iv_button).performClick();
        ShadowLooper.idleMainLooper();
        assertNotEquals(before, EngineAllDaoManager.getInstance().isEdit(first.seId));
        // The button is looked up again after idling because the row may have been rebound; its
        // selected state mirrors the new isEdit value.
        View button = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_iv_button);
        assertEquals(!before, button.isSelected());

        button.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(before, EngineAllDaoManager.getInstance().isEdit(first.seId));
        // Removing takes the engine out of the user's engines but not off this list, which still
        // shows the server's other engines.
        assertTrue(list.getAdapter().getItemCount() > 1);
    }

    @Test
    public void aCustomEngineIsListedEditedWithAnUploadedIconAndDeleted() throws Exception {
        // Signs in because the later edit uploads an icon, which needs a signed-in user.
        SearchEngineAdditionalActTest.logIn();
        SearchEngineCustomAct add = Robolectric.buildActivity(SearchEngineCustomAct.class).setup().get();
        fill(add, "https://custom.example/?q=%s", "Custom");
        add.iconController.selectTab(1);
        add.findViewById(R.id.toolbar_right_button).performClick();
        assertTrue(add.isFinishing());
        EngineCustomMode added = CustomEngineManager.getInstance().queryAll().get(0);
        assertEquals("https://custom.example/?q=%s", added.target);
        // A saved custom engine is put among the user's engines at once, keyed by its uuid.
        assertTrue(EngineAllDaoManager.getInstance().isEdit(added.uuid));

        SearchEngineSettingAct screen = Robolectric.buildActivity(SearchEngineSettingAct.class).setup().get();
        CustomEngineListFragment customs = fragment(screen, CustomEngineListFragment.class);
        ShadowLooper.idleMainLooper();
        View row = customs.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Custom", ((TextView) row.findViewById(R.id.engine_title_tv)).getText().toString());
        menuEntry(row, R.id.edit_button).performClick();
        // The edit entry starts the editor through the application, carrying the engine's uuid
        // under the same extra key that SearchEngineAdditionalActTest uses.
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(added.uuid, edit.getStringExtra("SEARCH_ENGINE_EDIT_ENTER_KEY"));

        SearchEngineCustomAct editor = Robolectric.buildActivity(SearchEngineCustomAct.class, edit).setup().get();
        ShadowLooper.idleMainLooper();
        fill(editor, "https://custom.example/find?q=%s", "Customised");
        // Tab 2 plus a gallery pick uploads an icon, so the logo must then point at the local
        // server.
        editor.iconController.selectTab(2);
        GalleryPick.pick(editor, editor.findViewById(R.id.up_local_button));
        ShadowLooper.idleMainLooper();
        editor.findViewById(R.id.toolbar_right_button).performClick();
        Await.until(editor::isFinishing);
        EngineCustomMode edited = CustomEngineManager.getInstance().findByUuid(added.uuid);
        assertEquals("Customised", edited.name);
        assertTrue(edited.logo, edited.logo.startsWith(local.server().address()));
        // Still one engine, because editing under the uuid replaced it.
        assertEquals(1, CustomEngineManager.getInstance().queryAll().size());

        // Lets the custom tab rebind after the edit before the first row's menu is used.
        ShadowLooper.idleMainLooper();
        menuEntry(customs.recyclerView.findViewHolderForAdapterPosition(0).itemView, R.id.delete_button).performClick();
        assertTrue(CustomEngineManager.getInstance().queryAll().isEmpty());
    }

    @Test
    public void theAddMenuOpensTheQuickEditorAndTheQuickTabDeletesTheEngine() throws Exception {
        SearchEngineSettingAct screen = Robolectric.buildActivity(SearchEngineSettingAct.class).setup().get();
        // right_iv_button opens a popup whose additional_button starts the quick editor.
        screen.findViewById(R.id.right_iv_button).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.additional_button).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchEngineAdditionalAct.class.getName(), opened.getComponent().getClassName());
        SearchEngineAdditionalAct add = Robolectric.buildActivity(SearchEngineAdditionalAct.class, opened).setup().get();
        ((CustomInputView) add.findViewById(R.id.website_view)).getEditText().setText("https://quick.example/?q=%s");
        ((CustomInputView) add.findViewById(R.id.website_name_view)).getEditText().setText("Quick");
        // Same settle time as fill(), so the address is validated before the icon tab is chosen
        // and save is clicked.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        add.iconController.selectTab(1);
        add.findViewById(R.id.toolbar_right_button).performClick();

        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Idles after the pager moves to index 2, so the quick list's fragment exists before it is
        // searched for.
        ShadowLooper.idleMainLooper();
        AdditionalEngineListFragment quick = fragment(screen, AdditionalEngineListFragment.class);
        // The quick list loads its rows after the save, so the test polls for the first row.
        Await.until(() -> quick.recyclerView.findViewHolderForAdapterPosition(0) != null);
        View row = quick.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Quick", ((TextView) row.findViewById(R.id.engine_title_tv)).getText().toString());
        menuEntry(row, R.id.delete_button).performClick();
        assertTrue(EngineAdditionalModeManager.getInstance().queryAll().isEmpty());
    }

    /** The row's more button opens the edit/delete menu; returns the entry asked for. */
    private static View menuEntry(View row, int entry) {
        // Opening the menu and then taking the application's latest popup assumes no other popup
        // opened in between.
        row.findViewById(R.id.more_iv_button).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // findViewById returns null if the menu has no such entry, and the caller's click would
        // then fail.
        return menu.getContentView().findViewById(entry);
    }

    /**
     * Returns the first fragment of the given type; unlike the helper in WallPagerActivityTest, a
     * miss fails here with a named assertion instead of returning null.
     */
    private static <F extends Fragment> F fragment(SearchEngineSettingAct screen, Class<F> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Same as fill() in SearchEngineAdditionalActTest, typed for SearchEngineCustomAct.
     */
    private static void fill(SearchEngineCustomAct screen, String url, String name) {
        ((CustomInputView) screen.findViewById(R.id.website_view)).getEditText().setText(url);
        ((CustomInputView) screen.findViewById(R.id.website_name_view)).getEditText().setText(name);
        // the screen checks the text once it has settled
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }
}
