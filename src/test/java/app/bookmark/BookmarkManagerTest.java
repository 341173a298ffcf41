/*
 * Drives one bookmark through its whole life on a database reopened before each test, so rows left
 * by other tests cannot change the counts.
 */
package app.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.renvivik.mobile.db.bookmark.Bookmark;

import app.converter2.FreshDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Bookmarks are stored, searched by name or url, renamed and deleted through the app's session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookmarkManagerTest {

    @Before
    public void openDatabase() throws Exception {
        FreshDatabase.open();
    }

    @Test
    public void addSearchRenameAndDeleteABookmark() {
        BookmarkManager manager = BookmarkManager.getInstance();
        Bookmark bookmark = new Bookmark();
        bookmark.name = "News";
        bookmark.url = "https://news.test/";
        manager.add(bookmark);

        Bookmark stored = manager.findByUrl("https://news.test/").get(0);
        // A bookmark added with no parent set comes back with parent -1.
        assertEquals(-1L, stored.parent);
        // The keyword "ews" is only a fragment of the name, so the search is expected to match
        // substrings, not whole words.
        assertEquals(1, manager.searchByKeyword("ews").size());

        stored.name = "Daily";
        manager.update(stored);
        // Reading the bookmark back by id after update shows that the rename reached storage.
        assertEquals("Daily", manager.findById(stored.id).name);

        manager.deleteByUrl("https://news.test/");
        assertNull(manager.findById(stored.id));
    }
}
