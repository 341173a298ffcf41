/*
 * Drives BrowserAct and related screens under Robolectric, mostly by calling the web view's client
 * and chrome-client callbacks directly, then reading the outcome from views, shadows and the app's
 * singletons. openPage sets the shared controller and browser fields. nextStarted and the
 * pause-resume steps use those fields, so openPage must run first in any test that calls them.
 * Each test starts on a freshly opened database, with IO work run inline on the test thread.
 * Preferences carry over between tests, so a test that depends on a prompt or setting writes the
 * value it needs first.
 */
package app.browser;

import static com.renvivik.mobile.Await.idle;
import static com.renvivik.mobile.ViewFinder.findByText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.renvivik.baselib.act.PreviewAct;
import com.renvivik.mobile.Await;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.gen.MenuDataDao;
import com.renvivik.mobile.dialog.AddWebDialog;
import com.renvivik.mobile.dialog.browser.permission.WebPermissionDialog;
import com.renvivik.mobile.receiver.NetStateChangeReceiver;
import com.renvivik.mobile.ui.LaunchAct;
import com.renvivik.mobile.ui.browser.browser.ActivityCommonWeb;
import com.renvivik.mobile.ui.setting.SettingActivity;
import com.renvivik.mobile.dialog.user.ExperienceAgainHintDialog;
import com.renvivik.mobile.dialog.user.ExperienceHintDialog;
import com.renvivik.mobile.ui.browser.BrowserAct;
import com.renvivik.mobile.ui.browser.BrowserPageFragment;
import com.renvivik.mobile.ui.user.login.LoginActivity;
import com.renvivik.mobile.widget.broswer.webview.common.CommonWebView;
import com.renvivik.mobile.widget.broswer.webview.hitresult.HitResultView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.browser2.PageStack;
import app.converter2.FreshDatabase;
import app.menu.MenuDataManager;
import app.image.ResourceUtils;
import app.user.UserModeManager;
import readmode.ReadModeManager;
import records.DownloadRepository;
import setting.HomeSettingManager;
import storage.prefs.SimplePrefs;
import useragent.UserAgentProvider;

/**
 * More web page jobs on a page BrowserAct opens: a long-pressed image is saved, viewed, shared or
 * turns no-image mode on, a video goes full screen and back, a pull reloads the page, load
 * progress and the title reach the bottom bar, a page that cannot load shows its placeholders,
 * and the "log in or try" prompt shows on resume; the app's start work runs after consent, the
 * main menu adds the page to home and the reading list, a site asks for the microphone and the
 * location, and the terms and feedback pages open in the app's own web screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class WebPageMoreJobsTest {

    /** A 1x1 PNG, which the menu decodes itself instead of downloading it. */
    private static final String IMAGE = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=";

    /**
     * Set by openPage; the pause, resume, configuration change and recreate steps all go through
     * it.
     */
    private ActivityController<BrowserAct> controller;
    /**
     * The activity openPage built; nextStarted reads its queue of started screens, so both fields
     * are null until openPage runs.
     */
    private BrowserAct browser;

    @Before
    public void imagesOnAndWorkerThreadsHere() throws Exception {
        // Runs first so the database is open before the browser or launch screen reaches it.
        FreshDatabase.open();
        // The image is fetched on the test's thread; SimplePrefs outlives a test.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // One test turns no-image mode on and the setting is stored, so each test resets it to
        // off; the no-image test asserts that images load before it toggles the mode.
        HomeSettingManager.getInstance().setNoImageMode(false);
    }

    @After
    public void workerThreadsBack() {
        // Drops the IO scheduler hook, so later test classes get real worker threads again.
        RxJavaPlugins.reset();
    }

    /** Starts the browser and opens url as a web page of its top page; prompts settle first. */
    private BrowserFragment openPage(String url) {
        // setup runs create, start and resume, so the browser is showing before any URL is opened.
        controller = Robolectric.buildActivity(BrowserAct.class).setup();
        browser = controller.get();
        idle(1000);
        // Opens the URL on the current top page; the new page becomes the top child returned
        // below.
        PageStack.getInstance().openUrl(PageStack.getInstance().getTopPage(), url, false);
        idle(1000);
        // The cast expects the opened page to be a BrowserFragment; any other fragment type fails
        // the test here.
        return (BrowserFragment) PageStack.getInstance().getTopChild();
    }

    /** Long-presses the image on the page and returns its menu, laid out. */
    private static HitResultView longPressImage(CommonWebView webView) {
        // The shadow answers the web view's hit test as an image whose source is IMAGE, so the
        // long-press handler builds the image menu without a real page.
        shadowOf((WebView) webView).setHitTestResult(
                ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, IMAGE));
        // onLongClick must return true, meaning the press on the image was consumed.
        assertTrue(webView.onLongClick(webView));
        idle(500);
        // The menu is expected as the child at index 1 of the web view's parent.
        HitResultView menu = (HitResultView) ((ViewGroup) webView.getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, menu.getVisibility());
        // Measuring and laying out within 1000 by 3000 pixels lets the RecyclerView bind its rows,
        // since findViewHolderForAdapterPosition only returns holders for rows that are laid out.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, menu.getMeasuredWidth(), menu.getMeasuredHeight());
        return menu;
    }

    /** Taps the menu row titled by the given string and lets the image fetch finish. */
    private static void pick(HitResultView menu, int title) {
        // Rows are matched by their shown title, not by position, so the order of the menu's rows
        // does not matter.
        String text = ResourceUtils.getString(title);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = menu.findViewHolderForAdapterPosition(i);
            if (text.equals(((TextView) row.itemView.findViewById(R.id.title_tv)).getText().toString())) {
                row.itemView.performClick();
                // The idle lets the row's job, such as the image fetch and its toast or started
                // screen, finish before the caller checks it.
                idle(1000);
                return;
            }
        }
        // Reached only when no row's title equals the text, so a renamed or missing entry fails
        // with its name.
        throw new AssertionError("no row " + text);
    }

    /** The next screen the browser started of the given class, skipping others on the way. */
    private Intent nextStarted(String className) {
        // Each call removes one intent from the browser's queue, so intents skipped here are gone
        // for later calls.
        Intent next = shadowOf(browser).getNextStartedActivity();
        // An intent matches on its component's class name, or on its action for an implicit intent
        // such as the share chooser; an intent with no component is skipped unless its action
        // matches.
        while (next != null && (next.getComponent() == null
                || !className.equals(next.getComponent().getClassName()))
                && !className.equals(next.getAction())) {
            next = shadowOf(browser).getNextStartedActivity();
        }
        // A null here means the queue ran out without a match.
        assertNotNull(className + " started", next);
        return next;
    }

    @Test
    public void longPressedImageIsSavedAndViewed() {
        // Granting storage up front lets the save go ahead without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CommonWebView webView = openPage("https://photos.test/").getWebView();

        // The save records a download under the image's data URL, which is how the saved file is
        // looked up below.
        pick(longPressImage(webView), R.string.image_save);
        assertEquals(ResourceUtils.getString(R.string.save_to_album_success), ShadowToast.getTextOfLatestToast());
        File saved = new File(DownloadRepository.getInstance().findByUrl(IMAGE).path);
        assertTrue(saved.length() > 0);

        pick(longPressImage(webView), R.string.image_look);
        // The preview gets a list of paths under the KEY extra; its first entry must be a
        // non-empty local file, so the image was written to disk before the preview opened.
        ArrayList<String> shown = nextStarted(PreviewAct.class.getName()).getStringArrayListExtra("KEY");
        assertTrue(new File(shown.get(0)).length() > 0);
    }

    @Test
    public void previewOfAnImageThatFailsRetriesAndStaysOpen() throws Exception {
        // A site on this machine that has lost the image: each load of it asks again.
        AtomicInteger asked = new AtomicInteger();
        // Port 0 lets the system pick a free port, which getAddress reports for the URL below.
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/gone.png", exchange -> {
            asked.incrementAndGet();
            // A 404 with length -1 sends no body, so each request simply fails.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        site.start();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewAct.class).putStringArrayListExtra("KEY",
                    new ArrayList<>(List.of("http://127.0.0.1:" + site.getAddress().getPort() + "/gone.png")));
            PreviewAct preview = Robolectric.buildActivity(PreviewAct.class, intent).setup().get();
            // The first load and three retries, with the preview still open.
            Await.until(() -> asked.get() >= 4);
            // The extra idle after the fourth request gives a fifth one time to arrive, so an
            // exact count of 4 shows the retries stop at three.
            idle(1000);
            assertEquals(4, asked.get());
            assertFalse(preview.isFinishing());
        } finally {
            // Stopped in finally, so the port is freed even when an assertion fails.
            site.stop(0);
        }
    }

    @Test
    public void longPressedImageIsShared() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CommonWebView webView = openPage("https://photos.test/").getWebView();

        pick(longPressImage(webView), R.string.image_share);
        // The chooser carries the actual send intent in its EXTRA_INTENT extra.
        Intent send = nextStarted(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The picture goes through the device's picture store, where other apps can read it.
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI must start with the images collection URI followed by a slash, so it names one
        // entry in that collection.
        assertTrue(shared.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
    }

    @Test
    public void noImageModeFromTheImageMenuStopsImagesOnThePage() {
        CommonWebView webView = openPage("https://photos.test/").getWebView();
        // Images load at first, because the setup turned no-image mode off.
        assertFalse(webView.getSettings().getBlockNetworkImage());

        pick(longPressImage(webView), R.string.no_picture_mode);
        assertTrue(HomeSettingManager.getInstance().isNoImageMode());
        // Image blocking is checked after a pause and resume, the point at which the test expects
        // the browser to apply the stored setting to the page.
        controller.pause().resume();
        idle(500);
        assertTrue("images are not loaded on return", webView.getSettings().getBlockNetworkImage());

        // With the mode on, the same image menu offers the row that turns it off instead.
        pick(longPressImage(webView), R.string.no_picture_mode_close);
        controller.pause().resume();
        idle(500);
        assertFalse(webView.getSettings().getBlockNetworkImage());
    }

    @Test
    public void videoGoesFullScreenAndBack() {
        BrowserFragment page = openPage("https://video.test/");
        CommonWebView webView = page.getWebView();
        // Any view can serve as the custom view, since only its parent is checked.
        View video = new View(browser);
        List<String> told = new ArrayList<>();
        // Records each time the browser tells the page that full screen has ended.
        WebChromeClient.CustomViewCallback callback = () -> told.add("hidden");

        webView.getChromeClient().onShowCustomView(video, callback);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, browser.getRequestedOrientation());
        assertEquals(View.VISIBLE, page.videoContainer.getVisibility());
        assertSame(page.videoContainer, video.getParent());
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.GONE, page.bottomBrowserView.getVisibility());
        // The device turns as asked: the browser takes the change itself, keeps the video and
        // shows the page once.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        idle(500);
        assertSame(browser, controller.get());
        assertSame(page.videoContainer, video.getParent());
        assertEquals(1, pages(browser));

        webView.getChromeClient().onHideCustomView();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, browser.getRequestedOrientation());
        assertEquals(View.GONE, page.videoContainer.getVisibility());
        assertEquals(0, page.videoContainer.getChildCount());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.VISIBLE, page.bottomBrowserView.getVisibility());
        // One entry means hiding ran the page's callback once and only once.
        assertEquals(List.of("hidden"), told);

        // A change the browser does not take recreates it; the page still shows once.
        controller.recreate();
        idle(500);
        // controller.get() now returns the rebuilt activity, whose fragment manager holds the
        // restored page.
        assertEquals(1, pages(controller.get()));
    }

    /** The number of pages the browser's FragmentManager holds. */
    private static long pages(BrowserAct browser) {
        // Counts only fragments held directly by this manager; fragments nested in other fragments
        // are not included.
        return browser.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof BrowserPageFragment).count();
    }

    @Test
    public void pullDownReloadsThePage() {
        BrowserFragment page = openPage("https://news.test/");
        WebView webView = page.getWebView();
        int before = shadowOf(webView).getReloadInvocations();

        // The raw touches go to the inner refresh layout.
        View pull = page.refreshLayout.refreshLayout;
        long now = SystemClock.uptimeMillis();
        // The finger goes down at (300, 300), then moves straight down in 20-pixel steps to y
        // 1500, a pull of 1200 pixels; each move's time is now plus its y in milliseconds, so the
        // move to y 320 lands at now + 320.
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 300, 0));
        for (int y = 320; y <= 1500; y += 20) {
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 300, y, 0));
        }
        // The lift at 1600 ms after the down ends the pull.
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 1600, MotionEvent.ACTION_UP, 300, 1500, 0));
        // Two seconds cover the refresh animation before the reloads are counted.
        idle(2000);

        // One more reload than before, so a single pull reloads the page once.
        assertEquals(before + 1, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void progressAndTitleReachTheBottomBar() {
        BrowserFragment page = openPage("https://news.test/");
        CommonWebView webView = page.getWebView();
        View progress = page.bottomBrowserView.getProgressBar();
        // Checked before any load, so the user agent is already set on the freshly built web view.
        assertEquals("pages are asked for as this app", UserAgentProvider.getUserAgent(),
                webView.getSettings().getUserAgentString());

        // onPageStarted comes first, as in a real load, before any progress arrives.
        webView.getClient().onPageStarted(webView, "https://news.test/", null);
        webView.getChromeClient().onProgressChanged(webView, 40);
        idle(100);
        assertEquals(View.VISIBLE, progress.getVisibility());

        webView.getChromeClient().onReceivedTitle(webView, "Today's news");
        webView.getChromeClient().onProgressChanged(webView, 100);
        idle(1000);
        assertEquals("Today's news", page.getTitleTextView2().getText().toString());
        // At 100 the bar becomes INVISIBLE rather than GONE, so it still takes up its space in the
        // bottom bar.
        assertEquals(View.INVISIBLE, progress.getVisibility());
    }

    @Test
    public void pageThatCannotLoadShowsItsPlaceholders() {
        BrowserFragment page = openPage("https://down.test/");
        CommonWebView webView = page.getWebView();
        View status = page.refreshLayout.findViewById(R.id.statusLayout);
        // The reload count is read first so that only the retry's reload is counted.
        int reloads = shadowOf((WebView) webView).getReloadInvocations();

        webView.getClient().onPageStarted(webView, "https://down.test/", null);
        // The error is reported between start and finish, the order in which a failed load reports
        // them.
        webView.getClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "no host", "https://down.test/");
        webView.getClient().onPageFinished(webView, "https://down.test/");
        assertEquals(View.VISIBLE, status.getVisibility());
        View error = status.findViewById(R.id.common_default_jump);
        assertTrue(error.isShown());

        // Retry shows the loading placeholder and loads the page again, which this time ends well.
        error.performClick();
        // The click reloads at once, with no idle in between.
        assertEquals(reloads + 1, shadowOf((WebView) webView).getReloadInvocations());
        assertFalse(error.isShown());
        // The status layout stays up, now showing the loading placeholder, until the next load
        // finishes.
        assertEquals(View.VISIBLE, status.getVisibility());
        webView.getClient().onPageStarted(webView, "https://down.test/", null);
        webView.getClient().onPageFinished(webView, "https://down.test/");
        // A finish with no error before it hides the whole status layout.
        assertEquals(View.GONE, status.getVisibility());
    }

    @Test
    public void logInOrTryPromptShowsOnResumeUntilTried() {
        // With START_EXPERIENCE stored as false, the prompt is expected as soon as a page opens.
        SimplePrefs.getInstance().putBoolean("START_EXPERIENCE", false);
        openPage("https://site.test/");
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof ExperienceHintDialog && prompt.isShowing());

        // Log in opens the login screen; the prompt is back on the next resume.
        prompt.findViewById(R.id.right_button).performClick();
        // Only checks that a login screen was started; that screen is not built.
        nextStarted(LoginActivity.class.getName());
        controller.pause().resume();
        // The same prompt object shows again; no new dialog is looked for.
        assertTrue(prompt.isShowing());

        // Try asks once more; trying there ends the prompts for good.
        prompt.findViewById(R.id.left_button).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof ExperienceAgainHintDialog && again.isShowing());
        again.findViewById(R.id.right_button).performClick();
        // Trying is recorded in UserModeManager, which the following resume reads.
        assertTrue(UserModeManager.getInstance().isExperienceStarted());
        controller.pause().resume();
        assertFalse(prompt.isShowing());
        assertFalse(again.isShowing());
    }

    @Test
    public void acceptRunsTheAppsStartWork() {
        // A stored launch_privacy of 0 brings up the consent screen on launch.
        SimplePrefs.getInstance().putLong("launch_privacy", 0L);
        LaunchAct launch = Robolectric.buildActivity(LaunchAct.class).setup().get();
        launch.findViewById(R.id.submit_button).performClick();
        idle(1000);

        // The network listener is the last step of MyApplication's start work.
        boolean listening = false;
        // Any registered NetStateChangeReceiver counts; the OR keeps the flag true once one is
        // found.
        for (ShadowApplication.Wrapper receiver
                : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            listening |= receiver.getBroadcastReceiver() instanceof NetStateChangeReceiver;
        }
        assertTrue(listening);
    }

    /** Opens the main menu from the page's bottom bar and taps its "add" cell. */
    private static AddWebDialog tapMenuAdd(BrowserFragment page) {
        // The bottom bar's setting button opens the main menu dialog.
        page.bottomBrowserView.findViewById(R.id.setting).performClick();
        idle(500);
        // The add cell is found by its text inside the menu dialog's window.
        findByText(page.bottomBrowserView.naviDialog.getWindow().getDecorView(),
                ResourceUtils.getString(R.string.add)).performClick();
        idle(500);
        Dialog add = ShadowDialog.getLatestDialog();
        assertTrue(add instanceof AddWebDialog && add.isShowing());
        return (AddWebDialog) add;
    }

    @Test
    public void mainMenuAddsThePageToHomeAndTheReadingList() {
        String url = "https://site.test/for-later";
        BrowserFragment page = openPage(url);
        // Counts are taken before and after, so only the single row each tap adds is checked.
        int onHome = MenuDataManager.getInstance().list(MenuDataDao.Properties.Target.eq(url)).size();
        int toRead = ReadModeManager.getInstance().queryByUrl(url).size();

        tapMenuAdd(page).findViewById(R.id.home_button).performClick();
        assertEquals(onHome + 1, MenuDataManager.getInstance().list(MenuDataDao.Properties.Target.eq(url)).size());

        // The menu is opened again for the second target.
        tapMenuAdd(page).findViewById(R.id.read_list_button).performClick();
        assertEquals(toRead + 1, ReadModeManager.getInstance().queryByUrl(url).size());
    }

    @Test
    public void siteAsksForTheMicrophoneAndTheLocation() {
        // Granting the system permissions first leaves the app's own dialog as the only prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        CommonWebView webView = openPage("https://talk.test/").getWebView();
        List<String> answers = new ArrayList<>();

        // The request asks for the microphone only; grant and deny just record which way it went.
        webView.getChromeClient().onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() {
                return Uri.parse("https://talk.test/");
            }

            public String[] getResources() {
                return new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE};
            }

            public void grant(String[] resources) {
                answers.add("microphone granted");
            }

            public void deny() {
                answers.add("microphone denied");
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WebPermissionDialog && dialog.isShowing());
        // next_button grants the microphone request.
        dialog.findViewById(R.id.next_button).performClick();

        webView.getChromeClient().onGeolocationPermissionsShowPrompt("https://talk.test/",
                (origin, allow, retain) -> answers.add("location " + origin + " " + allow));
        // The same dialog object is showing again, now for the location question.
        assertTrue(dialog.isShowing());
        // cancel_button denies, so the location callback gets allow false.
        dialog.findViewById(R.id.cancel_button).performClick();
        // The order shows that the microphone answer came before the location one.
        assertEquals(List.of("microphone granted", "location https://talk.test/ false"), answers);
    }

    /** Builds the web screen an intent asks for and returns the URL its web view was handed. */
    private static String loadedInCommonWeb(Intent intent) {
        // The intent must name ActivityCommonWeb as its component.
        assertEquals(ActivityCommonWeb.class.getName(), intent.getComponent().getClassName());
        ActivityCommonWeb web = Robolectric.buildActivity(ActivityCommonWeb.class, intent).setup().get();
        idle(500);
        // The web page is the fragment in container_layout.
        BaseWebFragment page = (BaseWebFragment) web.getSupportFragmentManager().findFragmentById(R.id.container_layout);
        return shadowOf((WebView) page.getWebView()).getLastLoadedUrl();
    }

    @Test
    public void termsAndFeedbackOpenInTheAppsWebScreen() throws Exception {
        // As in the consent test, a launch_privacy of 0 shows the consent screen with its links.
        SimplePrefs.getInstance().putLong("launch_privacy", 0L);
        LaunchAct launch = Robolectric.buildActivity(LaunchAct.class).setup().get();
        TextView hint = launch.findViewById(R.id.privacy_hint_tv);
        Spanned text = (Spanned) hint.getText();
        String terms = ResourceUtils.getString(R.string.login_user_protocol);
        // Only the span whose covered text equals the terms title is clicked; the hint's other
        // links are left alone.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (terms.contentEquals(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)))) {
                link.onClick(hint);
            }
        }
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://policies.example/policies/terms.html", loadedInCommonWeb(opened));

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Thread.sleep(850); // apart from earlier taps, which ClickUtils drops as doubles
        settings.findViewById(R.id.feed_back_button).performClick();
        opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://support.qq.com/products/YOUR_PRODUCT_ID", loadedInCommonWeb(opened));
    }
}
