package com.renvivik.qcodelib.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.renvivik.baselib.BaseApplication;
import com.renvivik.mobile.Await;
import com.renvivik.mobile.MyApplication;
import com.renvivik.mobile.R;
import com.renvivik.mobile.ui.browser.BrowserAct;
import com.renvivik.qcodelib.QrFrames;
import com.renvivik.qcodelib.codex.scanner.CodeScanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

import app.browser.BrowserFragment;
import app.browser2.PageStack;
import app.converter2.FreshDatabase;
import app.scan.ScanLauncher;

/** The scanner screen opens the camera once permitted, reads a code from a frame and hands its text on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureActivityTest {

    private final String[] handled = new String[1];
    private CaptureActivity activity;
    private CodeScanner scanner;

    @Before
    public void openScanner() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // BaseApplication sets its context in attachBaseContext, which a plain Application skips.
        Field context = BaseApplication.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(null, app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity.Companion.setResultCallback((ctx, url) -> {
            handled[0] = url;
            return true;
        });

        activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        scanner = activity.findViewById(R.id.code_scanner);
    }

    /** Frames are decoded on the scanner's own thread; the result is posted to the main looper. */
    private void awaitHandled() throws InterruptedException {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (handled[0] == null && System.nanoTime() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Scanned for the browser, which the full-screen scanner stops, a URL opens on its top page. */
    @Test
    @Config(application = MyApplication.class)
    public void urlInACameraFrameOpensOnTheBrowserPage() throws Exception {
        FreshDatabase.open();
        ActivityController<BrowserAct> browser = Robolectric.buildActivity(BrowserAct.class).setup();
        ScanLauncher.openCapture(browser.get(), null, true);
        browser.pause();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class,
                shadowOf(browser.get()).getNextStartedActivity()).setup().get();
        browser.stop().saveInstanceState(new Bundle());
        Await.idle(0);

        CodeScanner camera = capture.findViewById(R.id.code_scanner);
        camera.getImageAnalysis().acceptFrame(QrFrames.showing("https://example.com/scan?from=camera"));
        Await.until(capture::isFinishing);
        browser.restart().resume();
        Await.idle(1000);
        BrowserFragment page = (BrowserFragment) PageStack.getInstance().getTopChild();
        assertEquals("https://example.com/scan?from=camera", shadowOf((WebView) page.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void aLightOnDarkCodeIsReadToo() throws Exception {
        scanner.getImageAnalysis().acceptFrame(QrFrames.showing("https://example.com/scan?inverted", true));

        awaitHandled();
        assertEquals("https://example.com/scan?inverted", handled[0]);
    }
}
