/*
 * Drives BrowserAct under Robolectric and checks what happens around a page's CommonWebView. Each
 * test opens a page through PageStack, then either calls the web view's client or chrome client
 * directly or taps views. It then asserts on the web view's shadow, the dialogs shown and the
 * intents started. The database is reopened before each test, and idle lets posted work run
 * between steps. Certificate and permission handlers are anonymous objects that append each answer
 * to a list, so a test can see whether the page decided and which way.
 */
package app.browser;

import static com.renvivik.mobile.Await.idle;
import static com.renvivik.mobile.ViewFinder.findByText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivik.mobile.R;
import com.renvivik.mobile.dialog.AddWebDialog;
import com.renvivik.mobile.dialog.browser.permission.WebPermissionDialog;
import com.renvivik.mobile.ui.browser.BrowserAct;
import com.renvivik.mobile.widget.broswer.webview.common.CommonWebView;
import com.renvivik.mobile.widget.broswer.webview.hitresult.HitResultView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import app.bookmark.BookmarkManager;
import app.browser2.PageStack;
import app.browser2.TraceSettings;
import app.converter2.FreshDatabase;
import app.image.ResourceUtils;
import dialog.CenterConfirmDialog;

/**
 * Web page jobs on a page BrowserAct opens: the page's URL reaches its web view, a long-pressed
 * link opens a new page, a link to another app asks first, a certificate error asks before going
 * on (a newer error refuses the one still asked, Back refuses it), a site's camera answer is
 * remembered, a picked file goes back to the page, and the main menu refreshes, bookmarks and
 * shares the page and toggles no-trace browsing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class WebPageJobsTest {

    @Before
    public void freshDatabase() throws Exception {
        FreshDatabase.open();
    }

    /**
     * Set by openPage and read by tests that inspect what the activity started.
     */
    private BrowserAct browser;

    /** Starts the browser and opens url as a web page of its top page; prompts settle first. */
    private BrowserFragment openPage(String url) {
        // setup drives the activity to the resumed state. The idle calls let startup work finish
        // before the URL is opened and again after it.
        browser = Robolectric.buildActivity(BrowserAct.class).setup().get();
        idle(1000);
        PageStack.getInstance().openUrl(PageStack.getInstance().getTopPage(), url, false);
        idle(1000);
        // The top child after opening is taken to be the new page; the cast fails if it is not a
        // BrowserFragment.
        return (BrowserFragment) PageStack.getInstance().getTopChild();
    }

    @Test
    public void pageHandsItsUrlToTheWebView() {
        BrowserFragment page = openPage("http://site.test/news");
        // The page was opened with an http address, but the web view is expected to receive the
        // https form of the same address.
        assertEquals("https://site.test/news", shadowOf((WebView) page.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void longPressedLinkOpensInNewPage() {
        BrowserFragment page = openPage("https://site.test/");
        int pagesBefore = PageStack.getInstance().getPageCount();
        CommonWebView webView = page.getWebView();
        // The shadow reports an anchor under the finger, as if the long press had landed on a
        // link.
        shadowOf((WebView) webView).setHitTestResult(
                ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://link.test/"));
        webView.onLongClick(webView);
        idle(500);

        // The hit-result menu is taken to be the second child of the web view's parent. It is
        // measured and laid out by hand because a RecyclerView creates row holders only during
        // layout.
        HitResultView menu = (HitResultView) ((ViewGroup) webView.getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, menu.getVisibility());
        menu.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, menu.getMeasuredWidth(), menu.getMeasuredHeight());
        // Row 0 is the entry this test expects to open the link in a new page.
        RecyclerView.ViewHolder row = menu.findViewHolderForAdapterPosition(0);
        row.itemView.performClick();
        idle(1000);

        // There must be exactly one page more than before, and the new top page must have loaded
        // exactly the pressed link.
        assertEquals(pagesBefore + 1, PageStack.getInstance().getPageCount());
        BrowserFragment opened = (BrowserFragment) PageStack.getInstance().getTopChild();
        assertEquals("https://link.test/", shadowOf((WebView) opened.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void linkToAnotherAppAsksFirst() {
        // A custom-scheme link. The shadow package manager is told that another app's activity
        // handles it, so the browser finds a target for the link.
        String appLink = "baiduboxapp://v1/browser/open?url=search%3Fword%3Dx";
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "other.app";
        handler.activityInfo.name = "other.app.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(appLink)), handler);

        CommonWebView webView = openPage("https://www.baidu.com/s?wd=x").getWebView();
        // A page start and then a touch-up on the web view come before the link, as they do when a
        // user taps a link on a loaded page.
        webView.getClient().onPageStarted(webView, "https://www.baidu.com/s?wd=x", null);
        long now = SystemClock.uptimeMillis();
        webView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));

        // Drains every intent started so far, so the null check below sees only what the link
        // itself starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the browser itself started on the way are not part of this job
        }
        // True means the web view does not load the link itself; instead a confirmation dialog
        // must be showing and nothing may be started yet.
        assertTrue(webView.getClient().shouldOverrideUrlLoading(webView, appLink));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CenterConfirmDialog && dialog.isShowing());
        assertNull("nothing is opened before the answer", shadowOf(app).getNextStartedActivity());

        dialog.findViewById(R.id.tv_confirm).performClick();
        // Confirming starts an intent carrying exactly the app link as its data.
        assertEquals(appLink, shadowOf(app).getNextStartedActivity().getDataString());
    }

    /** Reports a certificate error of host to webView; its handler's answers go to answers. */
    private static void certificateError(CommonWebView webView, String host, List<String> answers) {
        // Each handler call appends its answer, so the list shows whether the page decided, which
        // way, and how many times.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
        // The error is of type untrusted, and its URL is built from host, so each call can name a
        // different host on the same page.
        webView.getClient().onReceivedSslError(webView, handler, new SslError(SslError.SSL_UNTRUSTED,
                new SslCertificate(host, host, new Date(), new Date()), "https://" + host + "/"));
    }

    @Test
    public void certificateErrorAsksBeforeGoingOn() {
        CommonWebView webView = openPage("https://self-signed.test/").getWebView();
        List<String> answers = new ArrayList<>();
        certificateError(webView, "self-signed.test", answers);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CenterConfirmDialog && dialog.isShowing());
        assertTrue("nothing decided before the answer", answers.isEmpty());

        // Only confirming in the dialog lets the load continue, and proceed is recorded exactly
        // once.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(List.of("proceed"), answers);
    }

    @Test
    public void secondCertificateErrorCancelsTheFirst() {
        BrowserFragment page = openPage("https://self-signed.test/");
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        // Two errors arrive before any answer; the second one is for another host on the same
        // page.
        certificateError(page.getWebView(), "self-signed.test", first);
        certificateError(page.getWebView(), "img.self-signed.test", second);
        // The still-unanswered first error is cancelled when the second arrives. The dialog
        // showing now belongs to the second error, which is still undecided.
        assertEquals("the first load is not left waiting", List.of("cancel"), first);
        assertTrue(second.isEmpty() && ShadowDialog.getLatestDialog().isShowing());
        // Cancelling the first load must neither pop nor replace the page.
        assertEquals("the page is not left", page, PageStack.getInstance().getTopChild());
    }

    @Test
    public void backClosesCertificateDialog() {
        List<String> answers = new ArrayList<>();
        certificateError(openPage("https://self-signed.test/").getWebView(), "self-signed.test", answers);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back dismisses the dialog and counts as a refusal, so the load is cancelled rather than
        // left pending.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("cancel"), answers);
    }

    /** A camera request of the page; grants and denials are written down. */
    private static PermissionRequest cameraRequest(List<String> answers) {
        // A video-capture request from a single fixed origin; grant and deny only record the
        // answer.
        return new PermissionRequest() {
            public Uri getOrigin() {
                return Uri.parse("https://meet.test/");
            }

            public String[] getResources() {
                return new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE};
            }

            public void grant(String[] resources) {
                answers.add("grant");
            }

            public void deny() {
                answers.add("deny");
            }
        };
    }

    @Test
    public void siteCameraAnswerIsRemembered() {
        // The app-level camera permission is granted beforehand, so only the site's own question
        // is under test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CommonWebView webView = openPage("https://meet.test/room").getWebView();
        List<String> answers = new ArrayList<>();

        webView.getChromeClient().onPermissionRequest(cameraRequest(answers));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WebPermissionDialog && dialog.isShowing());
        // next_button is the grant answer in this dialog, as the recorded grant below shows.
        dialog.findViewById(R.id.next_button).performClick();
        assertEquals(List.of("grant"), answers);

        // The same origin asks again and is granted at once, with no dialog showing.
        webView.getChromeClient().onPermissionRequest(cameraRequest(answers));
        assertFalse("the site is not asked again", ShadowDialog.getLatestDialog().isShowing());
        assertEquals(List.of("grant", "grant"), answers);
    }

    @Test
    public void pickedFileGoesBackToThePage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        CommonWebView webView = openPage("https://upload.test/").getWebView();
        List<Uri[]> handedBack = new ArrayList<>();

        // Returning true tells the web view that the chooser is being handled. handedBack::add
        // acts as the callback that receives the picked URIs.
        assertTrue(webView.getChromeClient().onShowFileChooser(webView, handedBack::add, null));
        Intent picker = shadowOf(browser).getNextStartedActivityForResult().intent;
        // Other screens may be started for a result before the chooser, so the loop skips ahead to
        // the chooser intent.
        while (!Intent.ACTION_CHOOSER.equals(picker.getAction())) {
            picker = shadowOf(browser).getNextStartedActivityForResult().intent;
        }

        Uri picked = Uri.parse("content://files.test/photo.jpg");
        // Delivering an OK result to the chooser must call the callback exactly once, with an
        // array holding only the picked URI.
        shadowOf(browser).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, handedBack.size());
        assertArrayEquals(new Uri[]{picked}, handedBack.get(0));
    }

    /** Opens the main menu from the page's bottom bar and taps the cell labelled by title. */
    private static void pickMenuItem(BrowserFragment page, int title) {
        // R.id.setting on the bottom bar opens naviDialog, and the cell is then found by its
        // visible label, so the menu's layout order does not matter.
        page.bottomBrowserView.findViewById(R.id.setting).performClick();
        idle(500);
        assertTrue(page.bottomBrowserView.naviDialog.isShowing());
        findByText(page.bottomBrowserView.naviDialog.getWindow().getDecorView(),
                ResourceUtils.getString(title)).performClick();
        idle(500);
    }

    @Test
    public void mainMenuRefreshReloadsThePage() {
        BrowserFragment page = openPage("https://site.test/");
        // Reloads are counted relative to this starting value, so only the menu's reload is
        // measured.
        int before = shadowOf((WebView) page.getWebView()).getReloadInvocations();
        pickMenuItem(page, R.string.refresh);
        assertEquals(before + 1, shadowOf((WebView) page.getWebView()).getReloadInvocations());
    }

    @Test
    public void mainMenuBookmarksThePage() {
        BrowserFragment page = openPage("https://site.test/read");
        // The add cell opens AddWebDialog, and its bookmark button must store exactly one bookmark
        // with the page's URL.
        pickMenuItem(page, R.string.add);
        Dialog addWeb = ShadowDialog.getLatestDialog();
        assertTrue(addWeb instanceof AddWebDialog && addWeb.isShowing());
        addWeb.findViewById(R.id.book_mark_button).performClick();
        assertEquals(1, BookmarkManager.getInstance().findByUrl("https://site.test/read").size());
    }

    @Test
    public void mainMenuSharesThePage() {
        BrowserFragment page = openPage("https://site.test/share");
        pickMenuItem(page, R.string.share);
        // The share cell starts a chooser that wraps the send intent; the loop skips anything
        // started before it. The page's URL must travel as EXTRA_TEXT.
        Intent chooser = shadowOf(browser).getNextStartedActivity();
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = shadowOf(browser).getNextStartedActivity();
        }
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://site.test/share", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void mainMenuTogglesNoTrace() {
        // SimplePrefs outlives a test, so the state this starts from is set here.
        TraceSettings.setTraceKept(true);
        BrowserFragment page = openPage("https://site.test/");
        // Opening a page leaves the setting alone, and the no-trace cell then flips it off.
        assertTrue(TraceSettings.isTraceKept());
        pickMenuItem(page, R.string.no_trace);
        assertFalse(TraceSettings.isTraceKept());
    }
}
