/*
 * Robolectric tests of the edit screens reached from BookMarkAct's tabs. editRow calls a tab's
 * onItemClick directly and returns the intent BookMarkAct started. Each test builds the target
 * screen from that intent, types into it and confirms with typeAndConfirm. listed then pauses and
 * resumes the same BookMarkAct controller before it searches a tab, so every edit must be
 * confirmed before listed is called. The bookmarks field is the state the helpers share, and each
 * test assigns it before it calls editRow or listed.
 */
package com.renvivik.mobile.ui.note.book.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.bookmark.Bookmark;
import com.renvivik.mobile.db.bookmark.BookmarkDir;
import com.renvivik.mobile.ui.note.book.edit.BookMarkDirAddAct;
import com.renvivik.mobile.ui.note.book.edit.BookMarkDirEditAct;
import com.renvivik.mobile.ui.note.book.edit.BookMarkEditAct;
import com.renvivik.mobile.ui.note.book.select.BookMarkSelectDirAct;
import com.renvivik.mobile.widget.input.CustomInputView;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.time.Duration;

import app.bookmark.BookmarkDirManager;
import app.bookmark.BookmarkManager;
import app.converter2.FreshDatabase;
import app.model.list.ListItem;
import fragments.BookmarkListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The swipe menu's edit action on BookMarkAct's tabs: a folder is added (from the root folder's
 * row) and renamed, and a bookmark is renamed and moved into a folder; each is stored and listed
 * again when BookMarkAct comes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookMarkEditJobsTest {

    /**
     * JUnit creates a new instance for each test, so this field is null until the test assigns it;
     * editRow and listed dereference it.
     */
    private ActivityController<BookMarkAct> bookmarks;

    @Before
    public void openDatabase() throws Exception {
        // This runs before each test, ahead of the managers' adds and the activities' reads.
        FreshDatabase.open();
    }

    /** The swipe menu's edit item (menu position 0) on the row at position. */
    private Intent editRow(String tabTag, int position) {
        BookmarkListFragment tab = (BookmarkListFragment)
                bookmarks.get().getSupportFragmentManager().findFragmentByTag(tabTag);
        // Calling onItemClick directly, with a bridge built by hand (null first argument,
        // RIGHT_DIRECTION), replaces swiping the row and tapping the menu.
        tab.onItemClick(new SwipeMenuBridge(null, SwipeRecyclerView.RIGHT_DIRECTION, 0), position);
        // getNextStartedActivity removes the intent it returns, so each editRow call reads the
        // activity started by its own click, and it gets null if the click started none.
        return shadowOf(bookmarks.get()).getNextStartedActivity();
    }

    /** Types name into the screen's name field and taps the toolbar's confirm button. */
    private static void typeAndConfirm(Activity screen, String name) {
        ((CustomInputView) screen.findViewById(R.id.name_enter_view)).getEditText().setText(name);
        screen.findViewById(R.id.toolbar_right_button).performClick();
        // isFinishing being true shows that the confirm click accepted the name and closed the
        // screen; otherwise the test fails here.
        assertTrue(screen.isFinishing());
    }

    /** BookMarkAct shown again: its tabs read their rows anew. */
    private boolean listed(String tabTag, String name) {
        // Every call cycles pause and resume again, including both calls in a single expression.
        bookmarks.pause().resume();
        BookmarkListFragment tab = (BookmarkListFragment)
                bookmarks.get().getSupportFragmentManager().findFragmentByTag(tabTag);
        for (ListItem item : tab.adapter.getData()) {
            // && binds tighter than ||, so a row matches when it is a folder with exactly this
            // name or a bookmark with exactly this name.
            if (item instanceof BookmarkDir && name.equals(((BookmarkDir) item).name)
                    || item instanceof Bookmark && name.equals(((Bookmark) item).name)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void addAndRenameAFolder() {
        bookmarks = Robolectric.buildActivity(BookMarkAct.class).setup();
        // the root folder's row (position 0) cannot be renamed: its edit adds a folder
        Intent add = editRow("DIR_", 0);
        // The root row's edit starts BookMarkDirAddAct, not the rename screen that row 1 opens
        // below.
        assertEquals(BookMarkDirAddAct.class.getName(), add.getComponent().getClassName());
        typeAndConfirm(Robolectric.buildActivity(BookMarkDirAddAct.class, add).setup().get(), "Work");
        assertTrue(listed("DIR_", "Work"));

        // Row 1 is expected to be the folder just added, directly after the root row.
        Intent edit = editRow("DIR_", 1);
        BookMarkDirEditAct rename = Robolectric.buildActivity(BookMarkDirEditAct.class, edit).setup().get();
        // The rename screen starts out filled with the folder's current name.
        assertEquals("Work", ((CustomInputView) rename.findViewById(R.id.name_enter_view)).getContent());
        typeAndConfirm(rename, "Office");
        assertTrue(listed("DIR_", "Office"));
        // Exactly one match shows that the rename changed the stored folder rather than adding a
        // second one.
        assertEquals(1, BookmarkDirManager.getInstance().findByName("Office").size());
    }

    @Test
    public void renameABookmarkAndMoveItIntoAFolder() {
        BookmarkDir dir = new BookmarkDir();
        dir.name = "Reading";
        long dirId = BookmarkDirManager.getInstance().add(dir);
        Bookmark bookmark = new Bookmark();
        bookmark.name = "News";
        bookmark.url = "https://news.test/";
        BookmarkManager.getInstance().add(bookmark);
        bookmarks = Robolectric.buildActivity(BookMarkAct.class).setup();

        // Row 0 of the Default_ tab is the only stored bookmark, "News".
        BookMarkEditAct edit = Robolectric.buildActivity(BookMarkEditAct.class, editRow("Default_", 0)).setup().get();
        // the folder button opens the folder picker, whose tapped row comes back as the parent
        edit.findViewById(R.id.select_dir_button).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivity();
        BookMarkSelectDirAct picker = Robolectric.buildActivity(BookMarkSelectDirAct.class, pick).setup().get();
        RecyclerView dirs = picker.findViewById(R.id.recyclerView);
        // The list is measured and laid out by hand, as laidOut does in BookMarkActTest, so that
        // row 1, expected to be "Reading", has a view holder to click.
        dirs.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        dirs.layout(0, 0, dirs.getMeasuredWidth(), dirs.getMeasuredHeight());
        dirs.findViewHolderForAdapterPosition(1).itemView.performClick();
        // This runs the main-looper tasks that fall due within 500 ms of Robolectric's clock,
        // before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results between activities built by hand, so the picker's
        // result code and intent are delivered to the edit screen through receiveResult, together
        // with the request intent.
        shadowOf(edit).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The tips text showing "Reading" is the screen's sign that the picked folder came back as
        // the parent.
        assertEquals("Reading", ((TextView) edit.findViewById(R.id.tips)).getText().toString());
        typeAndConfirm(edit, "Morning news");

        // Neither name may appear in the Default_ tab once the bookmark has moved into "Reading";
        // each listed call resumes BookMarkAct again.
        assertTrue(!listed("Default_", "News") && !listed("Default_", "Morning news"));
        // listByDir(dirId) reads the folder's bookmarks from the store; index 0 is the moved
        // bookmark, whose URL must survive the rename.
        Bookmark moved = (Bookmark) BookmarkManager.getInstance().listByDir(dirId).get(0);
        assertEquals("Morning news", moved.name);
        assertEquals("https://news.test/", moved.url);
    }
}
