/*
 * The tests drive the real BrowserAct under Robolectric and read results back from app singletons:
 * PageStack for the page on top, SearchEngineManager for the search URL template and
 * SearchHistoryStore for stored history. Each test first calls startBrowser, which sets the
 * browser field that openFromHome needs. It then opens the search panel from the home page or from
 * a page's title bar, searches through typeAndSearch or a tap, and checks loadedUrl. Every step is
 * followed by idle so the work it posts to the main looper runs before the next step or check.
 */
package app.search;

import static com.renvivik.mobile.Await.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivik.mobile.Await;
import com.renvivik.mobile.R;
import com.renvivik.mobile.adapter.browser.BrowserSearchSuggestionAdapter;
import com.renvivik.mobile.db.engine.SearchTypeBean;
import com.renvivik.mobile.db.engine.all.EngineAllMode;
import com.renvivik.mobile.mvp.presenter.browser.SearchEngineManager;
import com.renvivik.mobile.ui.browser.BrowserAct;
import com.renvivik.mobile.widget.broswer.search.edit.BrowserSearchContainerView;
import com.renvivik.server.AppServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.browser.BrowserFragment;
import app.browser2.PageStack;
import app.browser2.TraceSettings;
import app.converter2.FreshDatabase;
import app.home.HomeFragment;
import app.model.list.ListItem;
import app.suggest.TextSuggestionItem;

/**
 * Search jobs from BrowserAct: a typed URL or typed words from the home search box or a web
 * page's title bar open a page, a search category picks its own URL, search history is stored,
 * reopened and deleted, and suggestions come from the local server and a tapped one is searched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SearchJobsTest {

    /**
     * Runs before each test, so every test opens on what FreshDatabase.open sets up rather than on
     * rows an earlier test left.
     */
    @Before
    public void freshDatabase() throws Exception {
        FreshDatabase.open();
    }

    /**
     * Set by startBrowser and read by openFromHome, so startBrowser must run first in each test.
     */
    private BrowserAct browser;

    /**
     * setup() takes the activity through create, start and resume. The idle then lets posted
     * start-up work run before the panel fragment is looked up by its container id, and the cast
     * assumes that container holds a BrowserSearchFragment.
     */
    private BrowserSearchFragment startBrowser() {
        browser = Robolectric.buildActivity(BrowserAct.class).setup().get();
        idle(1000);
        return (BrowserSearchFragment) browser.getSupportFragmentManager().findFragmentById(R.id.search_fragment);
    }

    /** Taps the home page's search box; the panel opens with its top box. */
    private BrowserSearchContainerView openFromHome(BrowserSearchFragment panel) {
        // The cast holds only while the home page is on top of the page stack, which is why the
        // history test adds a home page before each reopen.
        HomeFragment home = (HomeFragment) PageStack.getInstance().getTopChild();
        home.getIndexView().searchLayout.performClick();
        idle(1000);
        // The visible panel container is what shows that the tap opened search.
        assertEquals(View.VISIBLE, browser.findViewById(R.id.search_fragment).getVisibility());
        return panel.getTopSearchEdit();
    }

    /** Types text and taps the box's search button. */
    private static void typeAndSearch(BrowserSearchContainerView box, String text) {
        // The half-second idle lets the box react to the new text before the button is tapped.
        box.getSearchEdit().setText(text);
        idle(500);
        // This is the search button the method comment names; the longer idle lets the page the
        // search opens be created and start loading.
        box.findViewById(R.id.cancel_button).performClick();
        idle(1000);
    }

    private static String loadedUrl() {
        // Works only once a web page is on top, because with the home page on top the cast fails.
        // The shadow records the last URL handed to the web view, which is the URL the app chose.
        BrowserFragment page = (BrowserFragment) PageStack.getInstance().getTopChild();
        return shadowOf((WebView) page.getWebView()).getLastLoadedUrl();
    }

    @Test
    public void typedUrlFromHomeOpensIt() {
        // A typed URL goes to the page unchanged, with no search engine template around it.
        BrowserSearchFragment panel = startBrowser();
        typeAndSearch(openFromHome(panel), "https://typed.test/path");
        assertEquals("https://typed.test/path", loadedUrl());
    }

    @Test
    public void typedWordsFromPageTitleSearchWithCurrentEngine() {
        BrowserSearchFragment panel = startBrowser();
        // Opening a web page first puts a BrowserFragment on top so its bottom bar's title can be
        // tapped; that path searches from the panel's bottom box rather than the top one.
        PageStack.getInstance().openUrl(PageStack.getInstance().getTopPage(), "https://site.test/", false);
        idle(1000);
        BrowserFragment page = (BrowserFragment) PageStack.getInstance().getTopChild();
        page.bottomBrowserView.getTitleTextView().performClick();
        idle(1000);
        typeAndSearch(panel.getBottomSearchEdit(), "red apples");
        String engineUrl = SearchEngineManager.getInstance().getSearchUrl();
        // The expected URL is the current engine's template with %s replaced by the words and the
        // space sent as %20, so "red apples" becomes "red%20apples".
        assertEquals(engineUrl.replace("%s", "red%20apples"), loadedUrl());
    }

    @Test
    public void typedWordsFromHomeAndUrlFromPageTitleOpen() {
        BrowserSearchFragment panel = startBrowser();
        typeAndSearch(openFromHome(panel), "green tea");
        assertEquals(SearchEngineManager.getInstance().getSearchUrl().replace("%s", "green%20tea"), loadedUrl());

        // After the first search a web page is on top, so the second search has to start from its
        // title bar rather than from home; there a typed URL is again loaded exactly as typed.
        BrowserFragment page = (BrowserFragment) PageStack.getInstance().getTopChild();
        page.bottomBrowserView.getTitleTextView().performClick();
        idle(1000);
        typeAndSearch(panel.getBottomSearchEdit(), "https://typed.test/other");
        assertEquals("https://typed.test/other", loadedUrl());
    }

    @Test
    public void categoryUsesItsOwnUrl() {
        EngineAllMode before = SearchEngineManager.getInstance().getCurrentEngine();
        EngineAllMode engine = SearchEngineManager.getInstance().getCurrentEngine();
        // Giving the current engine two search types makes the panel show a type row, and
        // selecting the engine before startBrowser means the panel is built with these types.
        engine.types = new ArrayList<>();
        String[][] types = {{"Web", "https://engine.test/web?q=%s"}, {"Images", "https://engine.test/img?q=%s"}};
        for (String[] type : types) {
            SearchTypeBean bean = new SearchTypeBean();
            bean.name = type[0];
            bean.url = type[1];
            engine.types.add(bean);
        }
        SearchEngineManager.getInstance().selectEngine(engine, false);
        try {
            BrowserSearchFragment panel = startBrowser();
            BrowserSearchContainerView box = openFromHome(panel);
            // The text is set but no search button is tapped, because tapping a type is what runs
            // the search.
            box.getSearchEdit().setText("cats");
            idle(500);

            // Child 2 of the type view's first row is expected to read "Images", and the assertion
            // guards that index before the tap.
            ViewGroup row = (ViewGroup) panel.getSearchTypeView().getChildAt(0);
            TextView images = (TextView) row.getChildAt(2);
            assertEquals("Images", images.getText().toString());
            images.performClick();
            idle(1000);
            // The typed word takes the place of %s in the Images type's own URL rather than in the
            // engine's default search URL, so "cats" ends the query.
            assertEquals("https://engine.test/img?q=cats", loadedUrl());
        } finally {
            // the stored engine outlives this test in the prefs singleton
            SearchEngineManager.getInstance().selectEngine(before, false);
        }
    }

    @Test
    public void historyIsStoredReopenedAndDeleted() {
        TraceSettings.setTraceKept(true); // true: not private, history is kept
        BrowserSearchFragment panel = startBrowser();
        // The one search both opens a page and stores the typed text, and the store is read
        // directly to check the text.
        typeAndSearch(openFromHome(panel), "blue sky");
        assertTrue(SearchHistoryStore.getInstance().load().contains("blue sky"));

        // Adding a home page puts home back on top, so openFromHome can cast it and the history
        // list is shown.
        PageStack.getInstance().addHomePage();
        idle(1000);
        openFromHome(panel);
        View entry = findEntry(panel, "blue sky");
        assertNotNull("the entry is shown", entry);
        // Tapping a stored entry searches it again with the current engine, just as typing it
        // would.
        entry.performClick();
        idle(1000);
        assertEquals(SearchEngineManager.getInstance().getSearchUrl().replace("%s", "blue%20sky"), loadedUrl());

        PageStack.getInstance().addHomePage();
        idle(1000);
        openFromHome(panel);
        entry = findEntry(panel, "blue sky");
        // A long press brings up the delete button, which is looked up in the entry's parent
        // because the entry itself is only the text view.
        entry.performLongClick();
        idle(1000);
        ((View) entry.getParent()).findViewById(R.id.del_iv_button).performClick();
        idle(500);
        // Deleting removes the text from the store and from the shown list alike; the second check
        // walks the list again and expects no match.
        assertFalse(SearchHistoryStore.getInstance().load().contains("blue sky"));
        assertNull("the entry is no longer shown", findEntry(panel, "blue sky"));
    }

    /** The text view of the shown history entry with this text, or null. */
    private static View findEntry(BrowserSearchFragment panel, String text) {
        // Only children of the history view from index 1 on are read as rows, so child 0 is
        // skipped. Each row's entries are searched for their text_tv view, and the first entry
        // whose text equals the given text is returned.
        ViewGroup history = panel.getView().findViewById(R.id.history_content_view);
        for (int i = 1; i < history.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) history.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                TextView entry = row.getChildAt(j).findViewById(R.id.text_tv);
                if (text.equals(entry.getText().toString())) return entry;
            }
        }
        return null;
    }

    @Test
    public void suggestionsComeFromTheLocalServer() throws Exception {
        // The local server answers the suggestion requests, and it is stopped in the finally block
        // so a failed check does not leave it running.
        AppServer server = AppServer.startLocal();
        try {
            BrowserSearchFragment panel = startBrowser();
            openFromHome(panel).getSearchEdit().setText("weat");
            RecyclerView list = panel.getView().findViewById(R.id.suggestion_recyclerview);
            // Suggestions arrive from other threads, so Await.until keeps running the main looper
            // until the adapter holds the expected text, failing after ten seconds.
            Await.until(() -> suggestions(list).contains("weather today"));
            idle(1000);
            assertEquals(View.VISIBLE, list.getVisibility());

            // A RecyclerView binds no view holders until it is laid out, and nothing lays it out
            // here, so it is measured and laid out at a fixed size first; without this the holder
            // lookup returns null.
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 2000);
            // The index in the texts list is the adapter position, because suggestions keeps one
            // entry per adapter item.
            int row = suggestions(list).indexOf("weather today");
            TextView title = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.title_tv);
            assertEquals("weather today", title.getText().toString());
            // Tapping the row searches the suggestion with the current engine, with the space sent
            // as %20.
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
            idle(1000);
            assertEquals(SearchEngineManager.getInstance().getSearchUrl().replace("%s", "weather%20today"), loadedUrl());
        } finally {
            server.stop();
        }
    }

    /** The texts of the suggestion rows the list holds, at their adapter positions. */
    private static List<String> suggestions(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // Items that are not text suggestions add null, so indexes stay equal to adapter positions
        // and indexOf finds the right row.
        for (ListItem item : ((BrowserSearchSuggestionAdapter) list.getAdapter()).getData()) {
            texts.add(item instanceof TextSuggestionItem ? ((TextSuggestionItem) item).text : null);
        }
        return texts;
    }
}
