/*
 * Drives a picture pick through the app's own screens, with Robolectric shadows answering for the
 * gallery and the camera. pick and shoot differ only in which dialog entry they tap and which
 * intent action they expect, and answer does the rest. It checks the request, registers a PNG
 * under the URI the app will read, delivers the result, then finds the crop screen the app starts
 * and confirms it. Callers pass the activity that hosts the trigger, because the request and its
 * result are recorded on that activity's shadow.
 */
package com.renvivik.baselib.takephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.renvivik.mobile.R;
import com.renvivik.mobile.widget.broswer.custom.cut.EditMenuIconAct;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Picks a picture as a user does: the trigger opens the photo source dialog, its album entry asks
 * the gallery (or its camera entry the camera), which answers with a PNG, and the crop screen the
 * pick leads to is confirmed.
 */
public final class GalleryPick {

    private GalleryPick() {
    }

    public static void pick(FragmentActivity host, View trigger) {
        answer(host, trigger, R.id.tv_album, Intent.ACTION_PICK);
    }

    /**
     * Takes the picture with the camera instead: its entry asks the camera to write into a new
     * MediaStore entry, and the camera answers with no data once it has written a PNG there.
     */
    public static void shoot(FragmentActivity host, View trigger) {
        answer(host, trigger, R.id.tv_take_photo, MediaStore.ACTION_IMAGE_CAPTURE);
    }

    private static void answer(FragmentActivity host, View trigger, int entry, String action) {
        trigger.performClick();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        // Idling runs the click's posted work, so the request has been started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The request is only peeked, and this same intent is handed back to receiveResult below
        // so the result goes to that request.
        Intent request = shadowOf(host).peekNextStartedActivityForResult().intent;
        assertEquals(action, request.getAction());

        // A 96 by 96 bitmap compressed to PNG gives real image bytes for the app to decode.
        Bitmap photo = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF3366CC);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri written = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera request must name an output URI for the picture, and the gallery request must
        // not.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE.equals(action), written != null);
        // The camera case uses the URI it was told to write to, and the gallery case answers with
        // a fixed media URI.
        Uri picked = written != null ? written : Uri.parse("content://media/external/images/media/7");
        // The content resolver shadow hands these bytes to whatever opens that URI, and the stream
        // can be read through only once.
        shadowOf(host.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // The camera answers with no data because the picture is already at the output URI, while
        // the gallery answers with an intent whose data is the picked URI.
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, written != null ? null : new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();

        // Started activities are drained from the application's record until one targets
        // EditMenuIconAct; others, including intents with no component, are skipped. Running out
        // leaves null, which fails the check below.
        Intent crop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (crop != null && (crop.getComponent() == null || !EditMenuIconAct.class.getName().equals(crop.getComponent().getClassName()))) {
            crop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the pick opens the crop screen", crop);
        // The crop screen is built from the exact intent the app sent, so it gets the extras the
        // app put on it, and idling lets it finish loading before its confirm button is tapped.
        EditMenuIconAct cropScreen = Robolectric.buildActivity(EditMenuIconAct.class, crop).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        cropScreen.findViewById(R.id.sure_button).performClick();
    }
}
