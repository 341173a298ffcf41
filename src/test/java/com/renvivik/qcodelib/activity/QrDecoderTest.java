/*
 * Draws a ZXing QR code for a URL onto a white 900 by 600 bitmap and compresses it to PNG. The
 * bytes go to QrDecoder.INSTANCE.scanStream with a listener that records the result and fails on
 * cancel. The main looper is then drained so the reported result arrives before the assertions.
 */
package com.renvivik.qcodelib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.renvivik.qcodelib.codex.CodeResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** A picked picture (wider than 500 px, so it is scaled first) is decoded by the ZXing decoders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrDecoderTest {

    @Test
    public void scanStreamReportsTheCodeOnTheMainLooper() throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode("https://example.com/qr?id=42", BarcodeFormat.QR_CODE, 300, 300);
        Bitmap picture = Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                // Example: the 300 by 300 matrix is drawn from x 300 and y 150, filling columns
                // 300 to 599 and rows 150 to 449. That centres it with 300 px of margin at each
                // side and 150 px above and below.
                if (matrix.get(x, y)) picture.setPixel(300 + x, 150 + y, Color.BLACK);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);

        // A one-slot array lets the anonymous listener pass the result out; it stays null if
        // nothing is reported.
        CodeResult[] found = new CodeResult[1];
        QrDecoder.INSTANCE.scanStream(new ByteArrayInputStream(png.toByteArray()), new ScanListener() {
            @Override
            public void onResult(CodeResult result) {
                found[0] = result;
            }

            @Override
            public void onCancel() {
                // Throwing from onCancel makes a decode that finds nothing fail the test at once
                // instead of leaving found empty.
                throw new AssertionError("no code found");
            }
        });
        // The listener is called through the main looper, so idling it delivers onResult before
        // found is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(found[0]);
        assertEquals("https://example.com/qr?id=42", found[0].getText());
    }
}
