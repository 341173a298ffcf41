/*
 * Drives BrowserAct under Robolectric through page jobs, then checks PageStack, the switcher's
 * adapter and the bottom bars after each step. Every test first deletes the pages stored by
 * earlier tests, then builds the activity through start(), which also lets posted work run for a
 * second. The @Before method opens a fresh database and routes Rx io work onto the test's thread;
 * the @After method puts Rx's schedulers back. Steps that need the switcher go through
 * openSwitcher, which waits for snapshots and lays the grid out, because cells exist only after
 * layout.
 */
package app.browser2;

import static com.renvivik.mobile.Await.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.renvivik.mobile.AppExit;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.page.PageMode;
import com.renvivik.mobile.ui.browser.BrowserAct;
import com.renvivik.mobile.ui.browser.BrowserPageFragment;
import com.renvivik.mobile.widget.broswer.bottom.BottomWindowNumView;
import com.renvivik.mobile.widget.window.BrowserWindowView;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.browser.BrowserFragment;
import app.converter.PageModeManager;
import app.converter2.FreshDatabase;
import app.home.HomeFragment;
import app.image.ResourceUtils;

/**
 * Page jobs in BrowserAct: a new page, the page switcher (switch, close one, close all, new page,
 * back), the page count on the bottom bar, pages and their trail restored at start, back inside
 * a page, back twice on the last page to exit, and the home button of a web page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PagesJobsTest {

    /**
     * The activity from the latest start(). A second start() in the same test replaces it, so
     * later calls reach the relaunched activity.
     */
    private BrowserAct browser;

    @After
    public void workerThreadsBack() {
        // Undoes the io scheduler handler set in traceOn, so tests elsewhere in the run get real
        // io threads again.
        RxJavaPlugins.reset();
    }

    @Before
    public void traceOn() throws Exception {
        FreshDatabase.open();
        // Snapshots are written on the test's thread, so none is read half written.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // SimplePrefs outlives a test; pages are recorded only while this reads true.
        TraceSettings.setTraceKept(true);
    }

    private void start() {
        // setup() takes the activity through create, start, resume and visible. The idle then runs
        // work posted during startup, such as restoring stored pages.
        browser = Robolectric.buildActivity(BrowserAct.class).setup().get();
        idle(1000);
    }

    private void clearStoredPages() {
        // Pages are restored at start, so without this a page kept by an earlier test would raise
        // every page count checked below.
        for (PageMode page : PageModeManager.getInstance().queryAll()) {
            PageModeManager.getInstance().deletePageMode(page.tag);
        }
    }

    private static int shownCount(BottomWindowNumView button) throws Exception {
        // The bottom button keeps the shown count in a private field, which is read by reflection;
        // getDeclaredField throws if that field is renamed.
        Field num = BottomWindowNumView.class.getDeclaredField("num");
        num.setAccessible(true);
        return num.getInt(button);
    }

    /** Opens the switcher from the bottom bar's page button and lays out its grid. */
    private BrowserWindowView openSwitcher(View windowButton) {
        settleSnapshots();
        windowButton.performClick();
        idle(500);
        BrowserWindowView switcher = browser.getWindowView();
        // 1233 by 2673 pixels is the configured 411dp by 891dp screen at xxhdpi, three pixels per
        // dp (411 × 3 = 1233, 891 × 3 = 2673). Without this measure and layout the grid creates no
        // cells for cell() to find.
        switcher.measure(View.MeasureSpec.makeMeasureSpec(1233, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2673, View.MeasureSpec.EXACTLY));
        switcher.layout(0, 0, 1233, 2673);
        idle(500);
        return switcher;
    }

    /**
     * A shown page saves up to ten snapshots a second apart; they are let finish so the switcher
     * reads whole files.
     */
    private static void settleSnapshots() {
        // Ten snapshots a second apart take about ten seconds of looper time, so eleven seconds
        // leaves one to spare.
        idle(11000);
    }

    private static View cell(BrowserWindowView switcher, int position) {
        // Returns null for a position with no laid out holder, so this only works after
        // openSwitcher has measured and laid out the grid.
        RecyclerView.ViewHolder holder = switcher.getContainerView().findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }

    @Test
    public void switcherOpensNewPageSwitchesClosesAndGoesBack() throws Exception {
        clearStoredPages();
        start();
        PageStack stack = PageStack.getInstance();
        // At a fresh start the only page shows its home page, so the top child is a HomeFragment.
        HomeFragment home = (HomeFragment) stack.getTopChild();
        BrowserPageFragment first = stack.getTopPage();

        BrowserWindowView switcher = openSwitcher(home.getBottomHomeView().getWindowButton());
        assertEquals(View.VISIBLE, switcher.getVisibility());
        // One cell per page, and there is one page so far.
        assertEquals(1, switcher.getContainerView().getWindowAdapter().getItemCount());
        // The add button closes the switcher and opens a second page, which becomes the top page.
        switcher.getBottomWindowView().getAddIvButton().performClick();
        idle(1000);
        assertEquals(View.GONE, switcher.getVisibility());
        assertEquals(2, stack.getPageCount());
        assertNotSame(first, stack.getTopPage());

        // A web page in the new page shows the count on its bottom bar.
        stack.openUrl(stack.getTopPage(), "https://second.test/", false);
        idle(1000);
        BrowserFragment web = (BrowserFragment) stack.getTopChild();
        // With false the address opens inside the top page, so the count stays at two pages rather
        // than three.
        assertEquals(2, shownCount(web.bottomBrowserView.getWindowButton()));

        switcher = openSwitcher(web.bottomBrowserView.getWindowButton());
        assertEquals(2, switcher.getContainerView().getWindowAdapter().getItemCount());
        // Cell 0 is the first page. Tapping it closes the switcher and makes that page the top
        // page again.
        cell(switcher, 0).performClick();
        idle(1000);
        assertEquals(View.GONE, switcher.getVisibility());
        assertSame(first, stack.getTopPage());

        // System back closes the open switcher and no page.
        switcher = openSwitcher(home.getBottomHomeView().getWindowButton());
        browser.onBackPressed();
        idle(500);
        assertEquals(View.GONE, switcher.getVisibility());
        assertEquals(2, stack.getPageCount());

        // Close one: the first page's cell goes and so does the page.
        switcher = openSwitcher(home.getBottomHomeView().getWindowButton());
        // The del_iv view inside cell 0 closes the first page, which leaves the second page, last
        // showing a web page, on top.
        cell(switcher, 0).findViewById(R.id.del_iv).performClick();
        idle(1000);
        assertEquals(1, stack.getPageCount());
        assertEquals(1, switcher.getContainerView().getWindowAdapter().getItemCount());
        // The remaining page still shows the web page opened in it, so its top child is a
        // BrowserFragment.
        assertTrue(stack.getTopChild() instanceof BrowserFragment);

        // Close all leaves one new home page.
        switcher.getBottomWindowView().getDelTvButton().performClick();
        idle(1000);
        assertEquals(1, stack.getPageCount());
        assertTrue(stack.getTopChild() instanceof HomeFragment);
        assertEquals(View.GONE, switcher.getVisibility());
    }

    @Test
    public void pagesAndTheirTrailComeBackAtStart() {
        clearStoredPages();
        // The first launch records the pages that the second launch must bring back.
        start();
        PageStack stack = PageStack.getInstance();
        String firstId = stack.getTopPage().pageId;
        // With true the address opens in a new page. After the restart that page is on top and the
        // first page still exists.
        stack.openUrl(stack.getTopPage(), "https://kept.test/", true);
        idle(1000);
        String secondId = stack.getTopPage().pageId;
        // The web view reports the loaded page, which records it in the page's trail.
        ((BrowserFragment) stack.getTopChild()).setPageTitle("https://kept.test/");

        // A second launch in the same test reads what the first one stored. The stack is fetched
        // again instead of reusing the earlier reference.
        start();
        stack = PageStack.getInstance();
        assertEquals(2, stack.getPageCount());
        assertEquals(secondId, stack.getTopPage().pageId);
        // The first page is restored too, as a fragment found with its pageId as the tag.
        assertTrue(browser.getSupportFragmentManager().findFragmentByTag(firstId) instanceof BrowserPageFragment);
        BrowserFragment web = (BrowserFragment) stack.getTopChild();
        // The restored page reloads the address recorded in its trail into its web view.
        assertEquals("https://kept.test/", shadowOf((WebView) web.getWebView()).getLastLoadedUrl());
        // The switcher's adapter holds both restored pages before the switcher has ever been
        // opened.
        assertEquals(2, browser.getWindowView().getContainerView().getWindowAdapter().getItemCount());

        // Back inside the page returns to its home page, which stays open.
        browser.onBackPressed();
        idle(1000);
        assertTrue(stack.getTopChild() instanceof HomeFragment);
        assertEquals(2, stack.getPageCount());
    }

    @Test
    public void homeButtonOnWebPageGoesHome() {
        clearStoredPages();
        start();
        PageStack stack = PageStack.getInstance();
        // Both addresses open inside the first page (false), so no second page appears.
        stack.openUrl(stack.getTopPage(), "https://one.test/", false);
        idle(1000);
        stack.openUrl(stack.getTopPage(), "https://two.test/", false);
        idle(1000);
        BrowserFragment web = (BrowserFragment) stack.getTopChild();
        // The home button leaves the page with its home child only, on top, and still in the one
        // page.
        web.bottomBrowserView.getHomeButton().performClick();
        idle(1000);
        assertEquals(1, stack.getChildren(stack.getTopPage()).size());
        assertTrue(stack.getTopChild() instanceof HomeFragment);
        assertEquals(1, stack.getPageCount());
    }

    @Test
    public void doubleBackOnTheLastPageExits() {
        clearStoredPages();
        start();
        // With one page showing its home page, back closes no page and shows the exit toast
        // instead.
        browser.onBackPressed();
        // A short idle keeps the looper clock well inside the second in which a second back
        // counts.
        idle(100);
        assertEquals(ResourceUtils.getString(R.string.logout_app), ShadowToast.getTextOfLatestToast());
        assertEquals(1, PageStack.getInstance().getPageCount());

        // A second back within a second ends the app.
        String exit = AppExit.of(() -> browser.onBackPressed());
        assertEquals("exit 0", exit);
        assertTrue(browser.isFinishing());
    }
}
