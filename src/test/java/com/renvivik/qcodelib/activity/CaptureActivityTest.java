package com.renvivik.qcodelib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import androidx.camera.core.FrameImageProxy;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.renvivik.baselib.BaseApplication;
import com.renvivik.mobile.R;
import com.renvivik.qcodelib.codex.scanner.CodeScanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.Arrays;

/** The scanner screen opens the camera once permitted, reads a code from a frame and hands its text on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureActivityTest {

    @Test
    public void codeInACameraFrameGoesToTheResultCallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // BaseApplication sets its context in attachBaseContext, which a plain Application skips.
        Field context = BaseApplication.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(null, app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        String[] handled = new String[1];
        CaptureActivity.Companion.setResultCallback((ctx, url) -> {
            handled[0] = url;
            return true;
        });

        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CodeScanner scanner = activity.findViewById(R.id.code_scanner);

        int width = 320, height = 240;
        BitMatrix matrix = new QRCodeWriter().encode("https://example.com/scan?from=camera", BarcodeFormat.QR_CODE, 200, 200);
        byte[] y = new byte[width * height];
        Arrays.fill(y, (byte) 255);
        for (int row = 0; row < matrix.getHeight(); row++) {
            for (int col = 0; col < matrix.getWidth(); col++) {
                if (matrix.get(col, row)) y[(20 + row) * width + 60 + col] = 0;
            }
        }
        byte[] chroma = new byte[(width / 2) * (height / 2)];
        Arrays.fill(chroma, (byte) 128);
        scanner.getImageAnalysis().acceptFrame(FrameImageProxy.yuv420(width, height, y, chroma.clone(), chroma.clone()));

        long deadline = System.nanoTime() + 10_000_000_000L;
        while (handled[0] == null && System.nanoTime() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("https://example.com/scan?from=camera", handled[0]);
        assertTrue(activity.isFinishing());
    }
}
