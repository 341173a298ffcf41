/*
 * Checks the QR share dialog end to end. The static app context that BaseApplication normally
 * fills in is set by reflection, and a plain AppCompatActivity hosts the dialog. showQrCode then
 * renders the code into the iv_qrcode image. The test copies that bitmap onto a larger white
 * canvas and decodes it with ZXing's QRCodeReader, so it passes only if the code, middle icon
 * included, still reads back as the exact text.
 */
package com.renvivik.mobile.dialog.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.renvivik.baselib.BaseApplication;
import com.renvivik.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

/** Sharing a page as QR shows a code (with the app icon in the middle) that reads back as the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareImageDialogTest {

    @Test
    public void showQrCodeShowsAReadableCodeOfTheContent() throws Exception {
        // BaseApplication sets its context in attachBaseContext, which a plain Application skips.
        Field context = BaseApplication.class.getDeclaredField("appContext");
        context.setAccessible(true);
        // The field is static, so set takes null as its target object.
        context.set(null, RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);

        ShareImageDialog dialog = new ShareImageDialog(activity);
        dialog.showQrCode("https://example.com/shared/page");

        ImageView view = dialog.findViewById(R.id.iv_qrcode);
        Bitmap qr = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertNotNull(qr);
        // The code has no quiet zone of its own; the dialog's white background gives it one.
        Bitmap shown = Bitmap.createBitmap(qr.getWidth() + 80, qr.getHeight() + 80, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shown);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(qr, 40, 40, null);
        // getPixels fills packed ARGB ints row by row, which is the layout RGBLuminanceSource
        // expects.
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels)));
        assertEquals("https://example.com/shared/page", new QRCodeReader().decode(image).getText());
    }
}
