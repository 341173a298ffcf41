/*
 * Calls WebViewBridge.onPageBegin with a bare WebViewHost twice, once with the trace setting on
 * and once with it off, and checks through HistoryManager that only the first visit was stored. It
 * then builds HistoryAct with Robolectric and checks that its reload leaves history empty.
 */
package webview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.renvivik.baselib.act.ActivityBase;
import com.renvivik.mobile.ui.note.HistoryAct;

import app.browser2.TraceSettings;
import app.converter2.FreshDatabase;
import history.HistoryManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A visited page is recorded in history unless private mode is on (TraceSettings false, as
 * NaviDialog sets it), and HistoryAct's clear empties it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewBridgeTest {

    @Before
    public void openDatabase() throws Exception {
        FreshDatabase.open();
    }

    /**
     * Only the title is supplied and everything else is null, so onPageBegin must record a visit
     * without the activity, the views or the host's own url.
     */
    private static WebViewHost page(String title) {
        return new WebViewHost() {
            public ActivityBase getBaseActivity() { return null; }
            public View getWebView() { return null; }
            public View getCustomView() { return null; }
            public ViewGroup getWebContainer() { return null; }
            public String getUrl() { return null; }
            public String getTitle() { return title; }
        };
    }

    @Test
    public void recordsOutsidePrivateModeAndClears() {
        TraceSettings.setTraceKept(true);
        new WebViewBridge(page("A")).onPageBegin("https://a.test/", null);
        TraceSettings.setTraceKept(false);
        new WebViewBridge(page("B")).onPageBegin("https://b.test/", null);
        assertEquals(1, HistoryManager.getInstance().count());
        // The stored url comes from onPageBegin's argument, since the host's getUrl gives null.
        assertEquals("https://a.test/", HistoryManager.getInstance().searchHistory("").get(0).url);

        // setup() takes the activity through its start-up lifecycle before reload is called.
        HistoryAct act = Robolectric.buildActivity(HistoryAct.class).setup().get();
        act.reload();
        assertEquals(0, HistoryManager.getInstance().count());
    }
}
