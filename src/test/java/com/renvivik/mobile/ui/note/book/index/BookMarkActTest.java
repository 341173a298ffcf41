/*
 * Robolectric tests that drive BookMarkAct after FreshDatabase.open() has run. Each test stores
 * bookmarks or folders through BookmarkManager and BookmarkDirManager, then builds the activity
 * with setup(). It finds a tab by its fragment tag ("Default_", "DIR_" or "SEARCH_") and either
 * reads the tab adapter's items or clicks rows of its RecyclerView. The helpers bookmark, names
 * and laidOut are shared by all four tests, and every test stores its data before it builds the
 * activity.
 */
package com.renvivik.mobile.ui.note.book.index;

import static com.renvivik.mobile.Await.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.bookmark.Bookmark;
import com.renvivik.mobile.db.bookmark.BookmarkDir;
import com.renvivik.mobile.dialog.node.RemoveBookDialog;
import com.renvivik.mobile.ui.note.book.select.BookMarkSelectDirItemAct;
import com.renvivik.mobile.widget.input.InputCommonView;

import java.util.ArrayList;
import java.util.List;

import app.bookmark.BookmarkDirManager;
import app.bookmark.BookmarkManager;
import app.converter2.FreshDatabase;
import app.model.list.ListItem;
import fragments.BookmarkListFragment;
import fragments.DefaultBookmarkFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * BookMarkAct's tabs list the stored bookmarks and folders; typing in its search box lists the
 * matching ones; bookmarks selected in select mode are deleted together; a tapped folder opens
 * with its bookmarks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookMarkActTest {

    @Before
    public void openDatabase() throws Exception {
        // JUnit runs this before each test, ahead of every manager call and activity build in the
        // test body, so the stored rows and the rows counted later all go through the database
        // this call opens.
        FreshDatabase.open();
    }

    /**
     * Only the name and URL are set and parent keeps its default; the bookmark is stored before it
     * is returned, and each test calls this before building BookMarkAct.
     */
    private static Bookmark bookmark(String name, String url) {
        Bookmark bookmark = new Bookmark();
        bookmark.name = name;
        bookmark.url = url;
        BookmarkManager.getInstance().add(bookmark);
        return bookmark;
    }

    /** The names of the bookmarks and folders a tab lists. */
    private static List<String> names(BookmarkListFragment tab) {
        // Rows that are neither a Bookmark nor a BookmarkDir are skipped, so the result can be
        // shorter than the adapter's data and its indexes need not match adapter positions; the
        // order is the adapter's.
        List<String> names = new ArrayList<>();
        for (ListItem item : tab.adapter.getData()) {
            if (item instanceof Bookmark) names.add(((Bookmark) item).name);
            if (item instanceof BookmarkDir) names.add(((BookmarkDir) item).name);
        }
        return names;
    }

    /**
     * Measuring at most 1000 x 1000 px and laying out at the measured size makes the list bind
     * view holders for the rows that fit; findViewHolderForAdapterPosition returns null for a row
     * without one.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list;
    }

    @Test
    public void addedBookmarkIsListed() {
        bookmark("News", "https://news.test/");

        BookMarkAct act = Robolectric.buildActivity(BookMarkAct.class).setup().get();
        // The tab's adapter is read straight after setup(); the loop ORs over every item, so the
        // stored URL passes at any position.
        DefaultBookmarkFragment tab = (DefaultBookmarkFragment)
                act.getSupportFragmentManager().findFragmentByTag("Default_");
        boolean listed = false;
        for (ListItem item : tab.adapter.getData()) {
            listed |= item instanceof Bookmark && "https://news.test/".equals(((Bookmark) item).url);
        }
        assertTrue(listed);
    }

    @Test
    public void searchListsTheMatchingFoldersAndBookmarks() {
        bookmark("News", "https://news.test/");
        bookmark("Weather", "https://weather.test/");
        BookmarkDir dir = new BookmarkDir();
        dir.name = "News letters";
        BookmarkDirManager.getInstance().add(dir);
        // The search text "News" should match the folder "News letters" and the bookmark "News",
        // but not "Weather".
        BookMarkAct act = Robolectric.buildActivity(BookMarkAct.class).setup().get();

        ((InputCommonView) act.findViewById(R.id.input_view)).getSearchEdt().setText("News");
        idle(1000);
        assertEquals(View.VISIBLE, act.findViewById(R.id.search_fragment).getVisibility());
        BookmarkListFragment found = (BookmarkListFragment) act.getSupportFragmentManager().findFragmentByTag("SEARCH_");
        // List.equals checks both content and order: the folder comes before the bookmark even
        // though the bookmark was stored first, and "Weather" must be absent.
        assertEquals(List.of("News letters", "News"), names(found));
    }

    @Test
    public void selectedBookmarksAreDeletedTogether() {
        bookmark("News", "https://news.test/");
        bookmark("Weather", "https://weather.test/");
        bookmark("Maps", "https://maps.test/");
        BookMarkAct act = Robolectric.buildActivity(BookMarkAct.class).setup().get();
        BookmarkListFragment tab = (BookmarkListFragment) act.getSupportFragmentManager().findFragmentByTag("Default_");
        // This is the third name in the tab's order, not necessarily "Maps", because the tab's
        // order decides which bookmark is left after rows 0 and 1 are selected.
        String kept = names(tab).get(2);

        // This is clicked before the row taps, so the taps select rows for the delete action.
        act.findViewById(R.id.more_iv_button).performClick();
        RecyclerView rows = laidOut(tab.recyclerView);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        act.findViewById(R.id.del_action_button).performClick();
        // The delete is confirmed through the most recently shown dialog; the cast fails if some
        // other dialog was shown last.
        RemoveBookDialog confirm = (RemoveBookDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.deleted_button).performClick();

        // the bookmark kept and the list's trailing row
        assertEquals(2, BookmarkManager.getInstance().listAll().size());
        // Index 0 of listAll() must be the kept bookmark; names(tab) holds only it, because names
        // drops any row that is neither a bookmark nor a folder.
        assertEquals(kept, ((Bookmark) BookmarkManager.getInstance().listAll().get(0)).name);
        assertEquals(List.of(kept), names(tab));
    }

    @Test
    public void aTappedFolderOpensWithItsBookmarks() {
        BookmarkDir dir = new BookmarkDir();
        dir.name = "Reading";
        // add returns the new folder's id, which becomes the bookmark's parent so that the
        // bookmark is stored inside "Reading".
        long dirId = BookmarkDirManager.getInstance().add(dir);
        Bookmark inside = new Bookmark();
        inside.name = "Article";
        inside.url = "https://read.test/a";
        inside.parent = dirId;
        BookmarkManager.getInstance().add(inside);
        BookMarkAct act = Robolectric.buildActivity(BookMarkAct.class).setup().get();
        BookmarkListFragment dirs = (BookmarkListFragment) act.getSupportFragmentManager().findFragmentByTag("DIR_");
        // The folder's row is looked up by its name instead of being assumed, since the DIR_ tab
        // can list other rows before it.
        int row = names(dirs).indexOf("Reading");

        laidOut(dirs.recyclerView).findViewHolderForAdapterPosition(row).itemView.performClick();
        // Robolectric records started activities without launching them, so the intent is taken
        // here and the folder screen is built from it by hand.
        Intent open = shadowOf(act).getNextStartedActivity();
        assertEquals(BookMarkSelectDirItemAct.class.getName(), open.getComponent().getClassName());
        BookMarkSelectDirItemAct folder = Robolectric.buildActivity(BookMarkSelectDirItemAct.class, open).setup().get();
        RecyclerView list = laidOut(folder.findViewById(R.id.recyclerView));
        // Row 0 is the folder's only bookmark; tapping it is expected to finish the screen with
        // the bookmark's URL in the result extra "key".
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(folder.isFinishing());
        assertEquals("https://read.test/a", shadowOf(folder).getResultIntent().getStringExtra("key"));
    }
}
