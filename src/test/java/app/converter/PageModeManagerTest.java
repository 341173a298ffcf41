/*
 * Runs PageModeManager against a fresh database. One page is stored beside another, given a child,
 * stripped of it and deleted, and the other page must be left untouched.
 */
package app.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.renvivik.mobile.db.page.PageMode;

import app.converter2.FreshDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A page's children are stored under its tag and found by it again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageModeManagerTest {

    @Before
    public void openDatabase() throws Exception {
        FreshDatabase.open();
    }

    @Test
    public void findsThePageByItsTagAndKeepsItsChildren() {
        PageModeManager manager = PageModeManager.getInstance();
        // A second page is stored first, so each lookup by tag must pick page-1 and not simply the
        // only row.
        manager.add(new PageMode("other-page"));
        PageMode created = manager.getOrCreatePageMode("page-1");

        manager.addPageChildMode("page-1", "child", "uuid-1", "open");
        PageMode found = manager.queryPageMode("page-1");
        // The same _id shows that getOrCreatePageMode stored the page it created and that the
        // query finds that row.
        assertEquals(created._id, found._id);
        assertEquals("child", found.pageChildModeList.get(0).tag);

        manager.removePageChildMode("page-1", "child");
        assertEquals(0, manager.queryPageMode("page-1").pageChildModeList.size());

        manager.deletePageMode("page-1");
        assertNull(manager.queryPageMode("page-1"));
        // Deleting by tag removed only page-1.
        assertEquals("other-page", manager.queryPageMode("other-page").tag);
    }
}
