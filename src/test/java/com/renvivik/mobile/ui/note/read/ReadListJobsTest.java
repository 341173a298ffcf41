/*
 * Adds the page shown in the browser to the reading list through the main menu's add dialog. It
 * then opens ReadAct and taps the unread row. That must finish ReadAct and open the URL in the top
 * browser page. It must also store the page as read and show its title selected on the read tab.
 * PageStack and ReadModeManager hold the state that the browser, the dialog and ReadAct share.
 */
package com.renvivik.mobile.ui.note.read;

import static com.renvivik.mobile.Await.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivik.mobile.R;
import com.renvivik.mobile.dialog.AddWebDialog;
import com.renvivik.mobile.ui.browser.BrowserAct;

import app.browser.BrowserFragment;
import app.browser2.PageStack;
import app.converter2.FreshDatabase;
import app.read.ReadListFragment;
import menu.MenuItem;
import readmode.ReadModeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The page shown is added to the reading list from the main menu's add dialog; ReadAct lists it
 * unread, and tapping it opens it in the top page and moves it, struck through, to the read tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ReadListJobsTest {

    @Before
    public void freshDatabase() throws Exception {
        FreshDatabase.open();
    }

    @Test
    public void aPageAddedFromTheMenuIsListedAndOpens() {
        Robolectric.buildActivity(BrowserAct.class).setup();
        idle(1000);
        // Clears the reading list once the browser is up, so queryByType(1).get(0) below can only
        // be the page added here.
        ReadModeManager.getInstance().clear();
        // Opens the article in the top page and waits, so the top child is a BrowserFragment when
        // the menu is used.
        PageStack.getInstance().openUrl(PageStack.getInstance().getTopPage(), "https://site.test/article", false);
        idle(1000);
        BrowserFragment page = (BrowserFragment) PageStack.getInstance().getTopChild();
        // the main menu's add item (type 18) offers bookmark, home icon and reading list
        page.bottomBrowserView.findViewById(R.id.setting).performClick();
        page.bottomBrowserView.naviDialog.onItemSelected(new MenuItem(0, "", 18));
        idle(500);
        Dialog add = ShadowDialog.getLatestDialog();
        assertTrue(add instanceof AddWebDialog);
        // The dialog's reading-list button stores the page as unread, type 1.
        add.findViewById(R.id.read_list_button).performClick();
        assertEquals("https://site.test/article", ReadModeManager.getInstance().queryByType(1).get(0).url);

        ReadAct read = Robolectric.buildActivity(ReadAct.class).setup().get();
        ReadListFragment unread = (ReadListFragment) read.getSupportFragmentManager().findFragmentByTag("READ_UN_");
        RecyclerView list = laidOut(unread.getView().findViewById(R.id.recyclerView));
        // The row exists only once the list is laid out; tapping it opens the page and marks it
        // read.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(1000);

        assertTrue(read.isFinishing());
        // The top fragment's key argument holds the URL it was opened with.
        assertEquals("https://site.test/article", ((BrowserFragment) PageStack.getInstance().getTopChild()).getArguments().getString("key"));
        assertEquals("https://site.test/article", ReadModeManager.getInstance().queryByType(2).get(0).url);
        // shown again in the read tab, its title struck through (the StrikeTextView selected)
        ReadListFragment done = (ReadListFragment) Robolectric.buildActivity(ReadAct.class).setup().get()
                .getSupportFragmentManager().findFragmentByTag("READ_ED_");
        // A newly built ReadAct is used, so the read tab shows the state stored after the tap.
        RecyclerView readList = laidOut(done.getView().findViewById(R.id.recyclerView));
        assertTrue(readList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title).isSelected());
    }

    /**
     * Lays the list out within 1000 by 1000 px so its visible rows get bound holders, and returns
     * the list so it can be used in the same expression.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list;
    }
}
