/*
 * Stores one page in the reading list, then opens ReadAct and fires the unread tab's swipe action
 * on its row. It checks that the page moves from type 1, unread, to type 2, read. It also checks
 * the count on the read tab of a newly built ReadAct.
 */
package com.renvivik.mobile.ui.note.read;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.renvivik.mobile.db.read.ReadMode;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

import app.converter2.FreshDatabase;
import app.read.ReadListFragment;
import readmode.ReadModeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A page added to the reading list is unread; its swipe "read" action moves it to the read tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReadActTest {

    @Before
    public void openDatabase() throws Exception {
        FreshDatabase.open();
    }

    @Test
    public void markReadMovesThePageToTheReadList() {
        ReadMode page = new ReadMode();
        page.name = "Article";
        page.url = "https://read.test/a";
        // The page is stored before ReadAct is built, so the unread tab lists it when it first
        // loads.
        ReadModeManager.getInstance().add(page);

        ReadAct act = Robolectric.buildActivity(ReadAct.class).setup().get();
        // The tabs are looked up by their fragment tags, READ_UN_ for unread and READ_ED_ for
        // read.
        ReadListFragment unread = (ReadListFragment)
                act.getSupportFragmentManager().findFragmentByTag("READ_UN_");
        // Position 0 of an unread row's swipe menu is the read action.
        unread.onItemClick(new SwipeMenuBridge(null, -1, 0), 0);

        assertEquals(0, ReadModeManager.getInstance().queryByType(1).size());
        assertEquals("https://read.test/a", ReadModeManager.getInstance().queryByType(2).get(0).url);
        // A new ReadAct is built so the read tab loads its data from the store after the move.
        ReadListFragment read = (ReadListFragment) Robolectric.buildActivity(ReadAct.class).setup().get()
                .getSupportFragmentManager().findFragmentByTag("READ_ED_");
        assertEquals(2, read.adapter.getData().size());
    }
}
