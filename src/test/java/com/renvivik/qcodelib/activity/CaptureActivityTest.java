/*
 * Robolectric tests for the code-capture screen. They feed it synthetic QR frames, a
 * camera-permission result or a gallery pick, then run the main looper until a scan result, a
 * browser page load or a toast appears. Setup prepares the application context and starts the
 * manifest providers once. It then grants the camera and installs a result callback that stores
 * the decoded text in handled, before building the activity. Because the activity is built after
 * the grant and the callback, its camera can start and the tests can read decoded text from
 * handled.
 */
package com.renvivik.qcodelib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import app.image.ResourceUtils;
import com.google.android.libraries.barhopper.BarhopperV3;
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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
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

    /**
     * Static so the flag outlives the fresh test instance JUnit makes per test, letting the
     * provider loop run only on the first setup.
     */
    private static boolean providersStarted;
    /**
     * Holds the text the result callback receives; it stays null until a frame is decoded, which
     * is what awaitHandled polls for.
     */
    private final String[] handled = new String[1];
    private CaptureActivity activity;
    private CodeScanner scanner;

    @Before
    public void openScanner() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // BaseApplication sets its context in attachBaseContext, which a plain Application skips.
        Field context = BaseApplication.class.getDeclaredField("appContext");
        context.setAccessible(true);
        // The field is static, so the target object is null.
        context.set(null, app);
        // Android creates the manifest's providers (ML Kit's init provider among them) once as the
        // process starts; Robolectric creates each on first use, so each is used once per sandbox.
        if (!providersStarted) {
            for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                // Acquiring a client makes Robolectric create the provider; closing it right away
                // keeps only that side effect.
                app.getContentResolver().acquireContentProviderClient(provider.authority).close();
            }
            providersStarted = true;
        }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Installed before the activity is built so every decode in these tests lands in handled
        // instead of the app's own handling.
        CaptureActivity.Companion.setResultCallback((ctx, url) -> {
            handled[0] = url;
            return true;
        });

        // setup() runs create, start and resume, so the scanner view exists when it is looked up
        // below.
        activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // Flushes tasks the activity posted while starting, such as camera startup.
        shadowOf(Looper.getMainLooper()).idle();
        scanner = activity.findViewById(R.id.code_scanner);
    }

    /** Frames are decoded on the scanner's own thread; the result is posted to the main looper. */
    private void awaitHandled() throws InterruptedException {
        // 10_000_000_000 ns is ten seconds; on timeout the loop just ends and the assertion then
        // fails on null.
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (handled[0] == null && System.nanoTime() < deadline) {
            Thread.sleep(10);
            // Each pass runs the main-looper tasks the scanner thread posted, which is where the
            // callback fires.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Scanned for the browser, which the full-screen scanner stops, a URL opens on its top page. */
    @Test
    @Config(application = MyApplication.class)
    public void urlInACameraFrameOpensOnTheBrowserPage() throws Exception {
        FreshDatabase.open();
        ActivityController<BrowserAct> browser = Robolectric.buildActivity(BrowserAct.class).setup();
        // The true argument asks for the full-screen scanner, which the browser launches as a
        // separate activity.
        ScanLauncher.openCapture(browser.get(), null, true);
        // Pause, start the capture screen from the browser's started intent, then stop the browser
        // and save its state, in the order Android uses when one activity covers another.
        browser.pause();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class,
                shadowOf(browser.get()).getNextStartedActivity()).setup().get();
        browser.stop().saveInstanceState(new Bundle());
        Await.idle(0);

        CodeScanner camera = capture.findViewById(R.id.code_scanner);
        // The frame goes straight into the image analysis, standing in for a camera frame.
        camera.getImageAnalysis().acceptFrame(QrFrames.showing("https://example.com/scan?from=camera"));
        // Finishing the capture screen is the signal that the scan was handed back.
        Await.until(capture::isFinishing);
        // Returning to the browser is what lets the scanned URL reach its top page.
        browser.restart().resume();
        Await.idle(1000);
        BrowserFragment page = (BrowserFragment) PageStack.getInstance().getTopChild();
        assertEquals("https://example.com/scan?from=camera", shadowOf((WebView) page.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void aLightOnDarkCodeIsReadToo() throws Exception {
        // The extra true argument asks QrFrames for the light-on-dark variant.
        scanner.getImageAnalysis().acceptFrame(QrFrames.showing("https://example.com/scan?inverted", true));

        awaitHandled();
        assertEquals("https://example.com/scan?inverted", handled[0]);
    }

    /** Camera denied, then granted on the settings page the tip opens: back from there, the scan starts. */
    @Test
    public void cameraGrantedInSettingsStartsTheScanOnReturn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Denying before the activity is built makes its setup request the permission, which shows
        // up as a started-for-result intent.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class).setup();
        CaptureActivity capture = controller.get();
        Intent prompt = shadowOf(capture).peekNextStartedActivityForResult().intent;
        controller.pause();
        // Delivering a denied result for CAMERA is what makes the activity show its tip.
        shadowOf(capture).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.CAMERA})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED}));
        controller.resume();
        View tip = capture.findViewById(R.id.tip_tv);
        assertEquals(View.VISIBLE, tip.getVisibility());

        // The tip's click opens the settings page; the activity is then stopped as if that page
        // covered it.
        tip.performClick();
        controller.pause().stop();
        // The grant happens while stopped, so only the restart and resume can notice it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // A hidden tip shows the permission was re-checked on return; the frame below proves the
        // scanner also started.
        assertEquals(View.GONE, tip.getVisibility());
        ((CodeScanner) capture.findViewById(R.id.code_scanner)).getImageAnalysis().acceptFrame(QrFrames.showing("https://example.com/scan?settings"));
        awaitHandled();
        assertEquals("https://example.com/scan?settings", handled[0]);
    }

    /** A gallery picture with no code runs through every decoder, ML Kit's too, to the app's own message. */
    @Test
    @Config(shadows = NoNativeBarcodeEngine.class)
    public void aGalleryPictureWithNoCodeEndsInTheMessage() throws Exception {
        // The album button starts a picker for a result; that request is peeked so the result can
        // be sent back to it.
        activity.findViewById(R.id.btn_album).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(activity).peekNextStartedActivityForResult().intent;
        // A blank white 96 by 96 picture, compressed to PNG, so no decoder can find a code in it.
        Bitmap plain = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.WHITE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        plain.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/8");
        // Serves the PNG bytes when the activity opens the picked URI.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));

        // Waits for the select_cancelled toast, the message shown once every decoder has failed.
        Await.until(() -> ResourceUtils.getString(R.string.select_cancelled).equals(ShadowToast.getTextOfLatestToast()));
        // The dialog shown while decoding must be dismissed once decoding ends.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The screen recreated (say on rotation) while the gallery covers it, the picked picture still reaches it. */
    @Test
    @Config(shadows = NoNativeBarcodeEngine.class)
    public void aGalleryPictureReachesTheScreenRecreatedMeanwhile() throws Exception {
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class).setup();
        controller.get().findViewById(R.id.btn_album).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(controller.get()).peekNextStartedActivityForResult().intent;
        // The activity is recreated while the picker covers it, so the result goes to the new
        // instance.
        controller.pause().stop().recreate();
        Bitmap plain = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.WHITE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        plain.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/9");
        shadowOf(controller.get().getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png.toByteArray()));
        // controller.get() now returns the recreated activity, which receives the result meant for
        // the old one.
        shadowOf(controller.get()).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
        controller.restart().resume();

        Await.until(() -> ResourceUtils.getString(R.string.select_cancelled).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * ML Kit's barcode engine is a native library built for Android devices only, so this host
     * can't load it; its load fails as an exception ML Kit reports, not as an error that ends
     * ML Kit's thread.
     */
    @Implements(BarhopperV3.class)
    public static class NoNativeBarcodeEngine {
        /**
         * A shadow __constructor__ replaces BarhopperV3's constructor, so every construction
         * throws here.
         */
        @Implementation
        protected void __constructor__() {
            throw new UnsupportedOperationException("no barhopper_v3 build for this host");
        }
    }
}
