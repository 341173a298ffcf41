/*
 * Drives the real start-up under Robolectric. It builds the launch activity, clicks its submit
 * button, then builds the browser activity from the exact Intent that click started, so the
 * browser gets whatever extras the launch screen put in. After the main looper is drained, print
 * walks the browser's decor view tree, and the tree of any dialog still showing, writing one
 * indented line per visible view. Finally the laid-out decor view is drawn into a bitmap of its
 * own size and written out as a PNG.
 */
package com.renvivik.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvivik.mobile.ui.LaunchAct;
import com.renvivik.mobile.ui.browser.BrowserAct;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start, as Android runs it: MyApplication from the manifest, the launch screen, a tap on
 * accept, then the browser it starts. Prints what the browser shows and saves it as
 * target/start-browser.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartExample {

    @Test
    public void acceptOpensTheBrowser() throws Exception {
        LaunchAct launch = Robolectric.buildActivity(LaunchAct.class).setup().get();
        launch.findViewById(R.id.submit_button).performClick();
        // getNextStartedActivity removes the Intent it returns from the recorded queue, so each
        // call yields the next start, not the same one again.
        Intent next = shadowOf(launch).getNextStartedActivity();

        BrowserAct browser = Robolectric.buildActivity(BrowserAct.class, next).setup().get();
        // Runs the work the browser posted during setup, such as a dialog it shows, so the
        // printout and the picture include it.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = browser.getWindow().getDecorView();
        System.out.println("Application: " + browser.getApplication().getClass().getName());
        System.out.println("Screen: " + browser.getClass().getName());
        print(screen, 0);
        // getLatestDialog can return a dialog that has already been dismissed, so isShowing keeps
        // those out; the dialog's tree is printed one level deeper than the screen's root.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog over it: " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView(), 1);
        }

        // The size is the decor view's size after layout, so the picture matches the configured
        // w411dp-h891dp-xxhdpi screen; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-browser.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /** One line a shown view: its class, its id name and its text, indented by depth. */
    private static void print(View view, int depth) {
        // Returning here skips the whole subtree, because the recursion below is never reached for
        // a hidden or gone parent.
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) line.append("  ");
        line.append(view.getClass().getSimpleName());
        // Ids that have no resource entry make the name lookup throw, and the raw id is printed in
        // hex instead.
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException noName) {
                line.append(" #").append(Integer.toHexString(view.getId()));
            }
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text takes priority over hint: an empty field prints its hint, and a field with
            // neither adds nothing.
            if (text != null && text.length() > 0) line.append(" \"").append(text).append('"');
            else if (hint != null) line.append(" hint \"").append(hint).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children print in child-index order at depth + 1, so each level indents two more
            // spaces.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), depth + 1);
        }
    }
}
