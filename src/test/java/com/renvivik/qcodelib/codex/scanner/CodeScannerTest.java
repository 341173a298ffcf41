package com.renvivik.qcodelib.codex.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.camera.core.FrameImageProxy;
import androidx.fragment.app.FragmentActivity;

import com.renvivik.qcodelib.QrFrames;
import com.renvivik.qcodelib.codex.CodeResult;
import com.renvivik.qcodelib.processor.zxing.ZxingImageProxyDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import kotlin.Unit;

/** Camera frames (YUV) fed to the bound analysis reach the ZXing frame decoder and the listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CodeScannerTest {

    @Test
    public void frameWithQrCodeIsReportedOnceAndStopsTheChain() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CodeScanner scanner = new CodeScanner(activity);
        scanner.setProcessors(new ZxingImageProxyDecoder());
        scanner.bindLifecycle(activity);
        List<CodeResult>[] found = new List[1];
        scanner.setOnResultListener(results -> {
            found[0] = results;
            return Unit.INSTANCE;
        });
        scanner.startScan();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(scanner.getCameraProxyLiveData().getValue());

        FrameImageProxy frame = QrFrames.showing("WIFI:S:home;T:WPA;P:secret;;");
        scanner.getImageAnalysis().acceptFrame(frame);

        // Frames are decoded on the scanner's own thread; the result is posted to the main looper.
        long deadline = System.nanoTime() + 10_000_000_000L;
        while ((found[0] == null || !frame.isClosed()) && System.nanoTime() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(found[0]);
        assertEquals(1, found[0].size());
        assertEquals("WIFI:S:home;T:WPA;P:secret;;", found[0].get(0).getText());
        // Corners are reported in 0..1 of the frame.
        assertTrue(found[0].get(0).isValid());
        assertTrue(frame.isClosed());
    }
}
