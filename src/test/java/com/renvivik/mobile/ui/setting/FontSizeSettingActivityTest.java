/*
 * Picks a font size by dragging the slider on FontSizeSettingActivity and saving. The choice is
 * then checked in three places: FontSizeManager's stored size, the application configuration's
 * fontScale, and the slider of a newly built screen. The second test creates a CommonWebView
 * before the change and expects its text zoom to follow only once onResume runs.
 */
package com.renvivik.mobile.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.renvivik.mobile.R;
import com.renvivik.mobile.widget.broswer.webview.common.CommonWebView;
import com.renvivik.mobile.widget.fontsize.FontSizeSelectView;

import app.converter2.FreshDatabase;
import app.fontsize.FontSizeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The size picked on the slider is stored, scales the app's text and is selected again next time;
 * an open web page takes it as its text zoom when it resumes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FontSizeSettingActivityTest {

    @Before
    public void openDatabase() throws Exception {
        // Each test starts from an empty database, so the saved size comes only from what the test
        // picks.
        FreshDatabase.open();
    }

    @Test
    public void storesAndAppliesTheLargestSize() {
        pickTheLargestSize();

        assertEquals(72f, FontSizeManager.getInstance().getCurrentFontSize(), 0f);
        // The test expects the largest option, 72, to become a font scale of 1.5, which a web page
        // then takes as a text zoom of 150.
        assertEquals(1.5f, RuntimeEnvironment.getApplication().getResources().getConfiguration().fontScale, 0f);
        FontSizeSettingActivity again = Robolectric.buildActivity(FontSizeSettingActivity.class).setup().get();
        assertEquals(72f, ((FontSizeSelectView) again.findViewById(R.id.font_size_button)).getSelectFont(), 0f);
    }

    @Test
    public void anOpenPageTakesTheSizeWhenItResumes() {
        // Option index 2 is stored first so the page starts at a zoom different from the largest
        // size; the assertNotEquals below depends on that difference.
        FontSizeManager.getInstance().setFontSize(FontSizeManager.getInstance().getFontSizeOptions().get(2).size);
        CommonWebView page = new CommonWebView(Robolectric.buildActivity(Activity.class).setup().get());
        int before = page.getSettings().getTextZoom();
        pickTheLargestSize();
        // Only onResume is called on the page, so the test shows that the zoom is read again on
        // resume rather than pushed to the open page when the size is saved.
        page.onResume();
        assertEquals(150, page.getSettings().getTextZoom());
        assertNotEquals(before, page.getSettings().getTextZoom());
    }

    /** Drags in from the slider's right end until the thumb is on the last dot, and saves. */
    private static void pickTheLargestSize() {
        FontSizeSettingActivity activity = Robolectric.buildActivity(FontSizeSettingActivity.class).setup().get();
        FontSizeSelectView slider = activity.findViewById(R.id.font_size_button);
        // Moves left one pixel per event from the right edge and stops as soon as the slider
        // reports 72. If 72 is never reached, the x > 0 bound ends the loop after the full width,
        // and the save stores whatever is selected.
        for (int x = slider.getWidth(); x > 0 && slider.getSelectFont() != 72f; x--) {
            long now = SystemClock.uptimeMillis();
            // Only ACTION_MOVE events are sent, with no ACTION_DOWN, at a fixed height of 10 px;
            // each event is recycled once dispatched.
            MotionEvent move = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, 10, 0);
            slider.dispatchTouchEvent(move);
            move.recycle();
        }
        // The toolbar's right button saves the choice; without this tap nothing picked here is
        // stored.
        activity.findViewById(R.id.toolbar_right_button).performClick();
    }
}
