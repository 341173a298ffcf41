package com.renvivik.mobile.ui.note.book.index;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.renvivik.mobile.db.bookmark.Bookmark;

import app.bookmark.BookmarkManager;
import app.converter2.FreshDatabase;
import app.model.list.ListItem;
import fragments.DefaultBookmarkFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A bookmark stored through BookmarkManager shows in BookMarkAct's Default tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookMarkActTest {

    @Before
    public void openDatabase() throws Exception {
        FreshDatabase.open();
    }

    @Test
    public void addedBookmarkIsListed() {
        Bookmark bookmark = new Bookmark();
        bookmark.name = "News";
        bookmark.url = "https://news.test/";
        BookmarkManager.getInstance().add(bookmark);

        BookMarkAct act = Robolectric.buildActivity(BookMarkAct.class).setup().get();
        DefaultBookmarkFragment tab = (DefaultBookmarkFragment)
                act.getSupportFragmentManager().findFragmentByTag("Default_");
        boolean listed = false;
        for (ListItem item : tab.adapter.getData()) {
            listed |= item instanceof Bookmark && "https://news.test/".equals(((Bookmark) item).url);
        }
        assertTrue(listed);
    }
}
