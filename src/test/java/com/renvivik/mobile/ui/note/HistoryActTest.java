/*
 * Exercises the history path from the browser to the history screen. Setup opens a fresh database,
 * starts BrowserAct so PageStack has a top page, turns trace keeping on and clears history. The
 * visit helper opens a url in the top page and fires the web view client's page-started callback
 * by hand, since the shadow web view loads nothing. HistoryAct is then built over the stored
 * visits, and its adapter rows are read or found by url to check listing, searching, tapping,
 * swipe deletion and clearing.
 */
package com.renvivik.mobile.ui.note;

import static com.renvivik.mobile.Await.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.history.History;
import com.renvivik.mobile.ui.browser.BrowserAct;
import com.renvivik.mobile.widget.input.InputCommonView;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import adapters.HistoryAdapter;
import app.browser.BrowserFragment;
import app.browser2.PageStack;
import app.browser2.TraceSettings;
import app.converter2.FreshDatabase;
import app.model.list.ListItem;
import app.storage.PathUtils;
import history.HistoryManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A page opened in the browser is recorded in history with its favicon; HistoryAct lists the
 * visits, narrows them to what is typed in its search box, opens a tapped one in the top page,
 * deletes one from its swipe menu and clears them all after asking.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class HistoryActTest {

    @Before
    public void startBrowser() throws Exception {
        // Each test starts from an empty database.
        FreshDatabase.open();
        // Starting the browser creates the top page that visit() opens urls in.
        Robolectric.buildActivity(BrowserAct.class).setup();
        idle(1000);
        // Trace keeping is set before any visit, so the visits below are recorded.
        TraceSettings.setTraceKept(true);
        // Clearing history here means the counts and lists in each test hold only that test's own
        // visits.
        HistoryManager.getInstance().clear();
    }

    /** Opens url in the top page and lets its web view report the page as started. */
    private static BrowserFragment visit(String url) throws InterruptedException {
        // visits a few milliseconds apart, as the list orders them by time
        Thread.sleep(5);
        PageStack.getInstance().openUrl(PageStack.getInstance().getTopPage(), url, false);
        idle(1000);
        BrowserFragment page = (BrowserFragment) PageStack.getInstance().getTopChild();
        WebView webView = (WebView) page.getWebView();
        // Robolectric's web view loads nothing, so the test calls the page-started callback
        // itself; this is the call after which the visit is found in history.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        return page;
    }

    /** The urls HistoryAct lists. */
    private static List<String> listed(HistoryAct act) {
        List<String> urls = new ArrayList<>();
        for (ListItem item : adapter(act).getData()) {
            // Rows that are not visits, and visits without a url, are skipped, so only recorded
            // pages are compared.
            if (item instanceof History && ((History) item).url != null) urls.add(((History) item).url);
        }
        return urls;
    }

    private static HistoryAdapter adapter(HistoryAct act) {
        // SwipeRecyclerView wraps the screen's adapter; getOriginAdapter returns the
        // HistoryAdapter that the screen set.
        return (HistoryAdapter) ((SwipeRecyclerView) act.findViewById(R.id.recyclerView)).getOriginAdapter();
    }

    /**
     * Returns the adapter position of the url's row, and fails the test naming the url when the
     * row is absent.
     */
    private static int rowOf(HistoryAct act, String url) {
        List<ListItem> rows = adapter(act).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof History && url.equals(((History) rows.get(i)).url)) return i;
        }
        throw new AssertionError(url + " not listed");
    }

    @Test
    public void aVisitedPageIsRecordedWithItsFavicon() throws Exception {
        BrowserFragment page = visit("https://site.test/news");
        WebView webView = (WebView) page.getWebView();
        // A 16 by 16 bitmap stands in for the page's favicon, reported through the chrome client.
        shadowOf(webView).getWebChromeClient().onReceivedIcon(webView, Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));

        History visited = HistoryManager.getInstance().searchHistory("site.test").get(0);
        assertEquals("https://site.test/news", visited.url);
        // The icon path is derived from the host, not the full url.
        assertEquals(PathUtils.getIconFilePathForHash("site.test"), visited.icon);
        // The icon file may be written after the callback returns, so the test polls for up to 100
        // × 50 ms = 5 s before asserting.
        for (int i = 0; i < 100 && !new File(visited.icon).isFile(); i++) Thread.sleep(50);
        assertTrue(new File(visited.icon).isFile());
    }

    @Test
    public void visitsAreListedAndSearched() throws Exception {
        visit("https://a.test/");
        visit("https://b.test/");
        HistoryAct act = Robolectric.buildActivity(HistoryAct.class).setup().get();
        // Newest first: b was visited after a.
        assertEquals(List.of("https://b.test/", "https://a.test/"), listed(act));

        ((InputCommonView) act.findViewById(R.id.search_view)).getSearchEdt().setText("a.test");
        // The search box filters after a delay, so the looper is idled before the rows are read.
        idle(1000);
        assertEquals(List.of("https://a.test/"), listed(act));
    }

    @Test
    public void aTappedVisitOpensInTheTopPage() throws Exception {
        visit("https://a.test/");
        // Opening b without firing page-started leaves it out of history, but it becomes what the
        // top page shows, so tapping a visibly changes the page.
        PageStack.getInstance().openUrl(PageStack.getInstance().getTopPage(), "https://b.test/", false);
        idle(1000);
        HistoryAct act = Robolectric.buildActivity(HistoryAct.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        // Without a measure and layout pass the list has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());

        list.findViewHolderForAdapterPosition(rowOf(act, "https://a.test/")).itemView.performClick();
        idle(1000);
        assertTrue(act.isFinishing());
        // The top page's "key" argument holds the url it was opened with.
        assertEquals("https://a.test/", ((BrowserFragment) PageStack.getInstance().getTopChild()).getArguments().getString("key"));
    }

    @Test
    public void oneVisitIsDeletedAndThenAllAreCleared() throws Exception {
        visit("https://a.test/");
        visit("https://b.test/");
        HistoryAct act = Robolectric.buildActivity(HistoryAct.class).setup().get();
        // Menu position 0 of the right swipe menu is the delete action that onItemClick receives.
        SwipeMenuBridge delete = new SwipeMenuBridge(new SwipeMenuLayout(act), SwipeRecyclerView.RIGHT_DIRECTION, 0);
        act.onItemClick(delete, rowOf(act, "https://a.test/"));
        assertEquals(List.of("https://b.test/"), listed(act));
        // The deletion reaches storage as well as the list: one visit is left.
        assertEquals(1, HistoryManager.getInstance().count());

        act.findViewById(R.id.right_iv_button).performClick();
        // Clearing happens only after the dialog's delete button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.deleted_button).performClick();
        assertEquals(0, HistoryManager.getInstance().count());
        assertTrue(listed(act).isEmpty());
        // A newly built screen reads from storage, so this checks that the clear was persisted and
        // not only shown.
        assertTrue(listed(Robolectric.buildActivity(HistoryAct.class).setup().get()).isEmpty());
    }
}
