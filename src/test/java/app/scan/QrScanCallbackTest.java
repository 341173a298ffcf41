/*
 * Checks where QrScanCallback.handleUrl sends scanned text while the browser sits stopped behind a
 * scanner: dialer, composer and result-screen launches are read as started Intents from the shadow
 * activity, while a URL shows on the top page only after the browser restarts and resumes. The
 * last test draws a real QR code with ZXing, offers it as a data-URL image hit on a long press,
 * and polls until the page loads the decoded address. Native graphics mode is set so Bitmap pixels
 * and PNG compression do real work; each test starts from a fresh database.
 */
package app.scan;

import static com.renvivik.mobile.Await.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.renvivik.mobile.R;
import com.renvivik.mobile.ui.browser.BrowserAct;
import com.renvivik.mobile.ui.note.QrResultAct;
import com.renvivik.mobile.widget.broswer.webview.common.CommonWebView;
import com.renvivik.mobile.widget.broswer.webview.hitresult.HitResultView;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import app.browser.BrowserFragment;
import app.browser2.PageStack;
import app.converter2.FreshDatabase;

/**
 * Scanned text goes where it belongs: a phone number to the dialer, an e-mail to the composer, a
 * URL to the top browser page, other text to the result screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScanCallbackTest {

    @Before
    public void freshDatabase() throws Exception {
        FreshDatabase.open();
    }

    /** Starts the browser and stops it as the full-screen scanner does, its state saved. */
    private static ActivityController<BrowserAct> browserBehindScanner() {
        // The idle lets the home page appear first; pause, stop and saveInstanceState then put the
        // activity where the full-screen scanner would leave it.
        ActivityController<BrowserAct> controller = Robolectric.buildActivity(BrowserAct.class).setup();
        idle(1000);
        controller.pause().stop().saveInstanceState(new Bundle());
        return controller;
    }

    /** The URL the top page's web view loaded last. */
    private static String topPageUrl() {
        // The cast holds only once a URL has opened a BrowserFragment on top.
        BrowserFragment page = (BrowserFragment) PageStack.getInstance().getTopChild();
        return shadowOf((WebView) page.getWebView()).getLastLoadedUrl();
    }

    @Test
    public void routesPhoneMailUrlAndPlainText() {
        ActivityController<BrowserAct> controller = browserBehindScanner();
        BrowserAct browser = controller.get();
        ShadowActivity shadow = shadowOf(browser);
        QrScanCallback callback = new QrScanCallback(null);

        assertTrue(callback.handleUrl(browser, "13800138000"));
        // getNextStartedActivity hands out started Intents in start order, so each check reads the
        // one the handleUrl just before it started.
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800138000", dial.getData().toString());

        assertTrue(callback.handleUrl(browser, "someone@example.com"));
        Intent mail = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:someone@example.com", mail.getData().toString());

        assertTrue(callback.handleUrl(browser, "just some words"));
        Intent text = shadow.getNextStartedActivity();
        assertEquals(QrResultAct.class.getName(), text.getComponent().getClassName());
        assertEquals("just some words", text.getStringExtra("KEY"));

        assertTrue(callback.handleUrl(browser, "https://qr.test/page"));
        // A URL starts no activity here; the top page loads it only once the browser is restarted
        // and resumed and the looper has run.
        controller.restart().resume();
        idle(1000);
        assertEquals("https://qr.test/page", topPageUrl());
    }

    /** A scanned international number reaches the dialer with its plus sign. */
    @Test
    public void internationalNumberKeepsItsPlus() {
        BrowserAct browser = browserBehindScanner().get();
        // Text already starting with "tel:" must reach the dialer unchanged, plus sign included.
        assertTrue(new QrScanCallback(null).handleUrl(browser, "tel:+441234567890"));
        assertEquals("tel:+441234567890", shadowOf(browser).getNextStartedActivity().getData().toString());
    }

    /** Other text searched from the result screen opens on the page once the browser is back. */
    @Test
    public void resultScreenSearchOpensOnThePage() {
        ActivityController<BrowserAct> controller = browserBehindScanner();
        new QrScanCallback(null).handleUrl(controller.get(), "just some words");
        Intent text = shadowOf(controller.get()).getNextStartedActivity();
        // The Intent QrResultAct was started with is fed to a real QrResultAct, which carries the
        // scanned text under "KEY".
        QrResultAct result = Robolectric.buildActivity(QrResultAct.class, text).setup().get();

        result.findViewById(R.id.search).performClick();
        controller.restart().resume();
        idle(1000);
        assertTrue(result.isFinishing());
        // The search runs on the page only after the browser comes back, and the text arrives
        // percent-encoded, a space becoming %20.
        assertTrue(topPageUrl(), topPageUrl().endsWith("just%20some%20words"));
    }

    /** A long-pressed page image holding a QR code is decoded and its URL opens on the top page. */
    @Test
    public void longPressedImageQrOpensItsUrl() throws Exception {
        Robolectric.buildActivity(BrowserAct.class).setup().get();
        idle(1000);
        // Opening a URL puts a BrowserFragment with a web view on top, giving the long press a
        // target.
        PageStack.getInstance().openUrl(PageStack.getInstance().getTopPage(), "https://site.test/", false);
        idle(1000);
        CommonWebView webView = ((BrowserFragment) PageStack.getInstance().getTopChild()).getWebView();

        // Each of the 300 by 300 pixels is painted black where the matrix bit is set and white
        // elsewhere.
        BitMatrix matrix = new QRCodeWriter().encode("https://qr.test/from-image", BarcodeFormat.QR_CODE, 300, 300);
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        // NO_WRAP keeps the Base64 text free of line breaks, so the data URL stays one unbroken
        // string.
        String dataUrl = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);

        // An IMAGE_TYPE hit makes the long press treat the data URL as a page image.
        shadowOf((WebView) webView).setHitTestResult(
                ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, dataUrl));
        webView.onLongClick(webView);
        idle(500);
        // The menu is taken as the second child of the web view's parent; it is measured (at most
        // 1000 px each way) and laid out by hand, since the RecyclerView holds no view holders
        // until laid out; position 2 is the scan row.
        HitResultView menu = (HitResultView) ((ViewGroup) webView.getParent()).getChildAt(1);
        menu.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, menu.getMeasuredWidth(), menu.getMeasuredHeight());
        RecyclerView.ViewHolder scanRow = menu.findViewHolderForAdapterPosition(2);
        scanRow.itemView.performClick();

        String loaded = null;
        // Sleeping 50 ms of real time and idling 100 ms per pass lets both real-time and looper
        // work advance; up to 100 passes, about 5 s of real time, ending as soon as the decoded
        // URL has loaded.
        for (int i = 0; i < 100 && !"https://qr.test/from-image".equals(loaded); i++) {
            Thread.sleep(50);
            idle(100);
            loaded = shadowOf((WebView) ((BrowserFragment) PageStack.getInstance().getTopChild()).getWebView()).getLastLoadedUrl();
        }
        assertEquals("https://qr.test/from-image", loaded);
    }
}
