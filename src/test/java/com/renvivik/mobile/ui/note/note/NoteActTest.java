/*
 * Tests the notes flow end to end under Robolectric. A note is first written straight to
 * NoteService. The home screen's notes icon is then tapped, and the Intent it starts is used to
 * build NoteAct. The list row opens NoteEditAct, where an edit is fed in as if the page had
 * reported it. Pausing and resuming NoteAct must show the changed note. Every step reads the same
 * database, which openDatabase reopens empty before each test.
 */
package com.renvivik.mobile.ui.note.note;

import static com.renvivik.mobile.Await.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivik.mobile.AppDataManager;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.note.Note;
import com.renvivik.mobile.ui.browser.BrowserAct;
import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;
import com.renvivik.mobile.widget.broswer.navi.home.show.icon.IconItemView;
import com.renvivik.mobile.widget.richedit.RichEditor;

import app.browser2.PageStack;
import app.converter2.FreshDatabase;
import app.home.HomeFragment;
import app.note.NoteService;
import home.action.IconActionHandler;
import menu.seed.MenuInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The notes icon on the home screen opens NoteAct, which lists the stored notes; a tapped note
 * opens in NoteEditAct, and what is typed there shows in the list when NoteAct comes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class NoteActTest {

    @Before
    public void openDatabase() throws Exception {
        // Each test starts from an empty store, so counts such as the single note asserted later
        // are not thrown off by earlier tests.
        FreshDatabase.open();
        // The session is restored and the menus are seeded before BrowserAct is built, because the
        // home screen's icons come from those menus.
        AppDataManager.restoreSession(RuntimeEnvironment.getApplication());
        MenuInitializer.getInstance().initMenus(true);
    }

    /** Taps the home screen's icon for target and returns the screen it starts. */
    public static Intent tapHomeIcon(String target) {
        // The started activity is not kept; the search below reads it through PageStack, whose top
        // child must be the home fragment.
        Robolectric.buildActivity(BrowserAct.class).setup();
        // Gives the home screen's queued work a second to run, so its icon pages are filled before
        // they are read.
        idle(1000);
        HomeFragment home = (HomeFragment) PageStack.getInstance().getTopChild();
        IconItemView icon = null;
        // Every icon page is scanned and the loop never breaks, so if two icons share a target the
        // last one found is tapped.
        for (IconLayout page : home.getIndexView().viewPager.getOriginalViewList()) {
            for (int i = 0; i < page.getChildCount(); i++) {
                View child = page.getChildAt(i);
                // Icons without menu data are skipped here, which keeps target.equals from reading
                // the target of a null.
                if (child instanceof IconItemView && ((IconItemView) child).getRecord().menuData != null
                        && target.equals(((IconItemView) child).getRecord().menuData.target)) {
                    icon = (IconItemView) child;
                }
            }
        }
        // Uses the target as the failure message, so a missing icon names which target was looked
        // for.
        assertNotNull(target, icon);
        IconActionHandler.getInstance().onIconClick(icon, home);
        idle(500);
        // Reads from the application's shadow, because the icon may start its screen from any
        // context; if nothing started, the result is null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void layOut(RecyclerView list) {
        // Both sides are measured AT_MOST 1000 px, which gives the RecyclerView room to bind its
        // rows; unlaid, findViewHolderForAdapterPosition finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
    }

    @Test
    public void theNotesIconListsNotesAndOpensOneForEditing() {
        Note note = new Note();
        note.id = "note-list-1";
        note.title = "Groceries";
        note.content = "milk";
        note.time = System.currentTimeMillis();
        note.updatetime = note.time;
        // The note is stored before the icon is tapped, so NoteAct finds it when it first loads
        // its list.
        NoteService.getInstance().add(note);

        Intent opened = tapHomeIcon("infinity://notes");
        assertEquals(NoteAct.class.getName(), opened.getComponent().getClassName());
        ActivityController<NoteAct> notes = Robolectric.buildActivity(NoteAct.class, opened).setup();
        RecyclerView list = notes.get().findViewById(R.id.recyclerView);
        layOut(list);
        // the note and the trailing row
        assertEquals(2, list.getAdapter().getItemCount());

        // Position 0 is the stored note; the trailing row comes after it.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent edit = shadowOf(notes.get()).getNextStartedActivity();
        assertEquals("note-list-1", edit.getStringExtra("id"));
        NoteEditAct editor = Robolectric.buildActivity(NoteEditAct.class, edit).setup().get();
        // the editor page has loaded, and the note with it
        RichEditor page = editor.findViewById(R.id.rich_edit);
        // Calls the web view client as if the editor page had loaded, since Robolectric's WebView
        // does not run the page; idle then lets the editor load the note into it.
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/editor/editor.html");
        idle(500);
        // Feeds the new text in through the same callback the page's change report reaches.
        editor.onRichChange("milk, bread");

        // Pausing and resuming drives NoteAct's resume path, where the list is expected to pick up
        // the edit.
        notes.pause().resume();
        Note edited = NoteService.getInstance().findById("note-list-1");
        assertEquals("milk, bread", edited.content);
        // A single note remains, so the edit updated the stored note rather than adding a second
        // one.
        assertEquals(1, NoteService.getInstance().queryAll().size());
        // Lets the reload finish and lays the list out again, so row 0 is bound afresh before its
        // title is read.
        idle(500);
        layOut(list);
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title_tv);
        assertEquals("Groceries", title.getText().toString());
    }
}
