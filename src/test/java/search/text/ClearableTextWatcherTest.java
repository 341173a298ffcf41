/*
 * Puts text into an AppCompatEditText hooked to a ClearableTextWatcher, then advances the main
 * looper's clock to see when the callback fires. The clear view shows as soon as there is text.
 * The trimmed text arrives only after the delay and is not sent again when only the spaces change.
 * An empty string follows a click on the clear view.
 */
package search.text;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** The search box's debounced watcher: trimmed text once per change, clear button follows the text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClearableTextWatcherTest {

    @Test
    public void reportsTrimmedTextOnceAfterTheDelayAndClears() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        AppCompatEditText edit = new AppCompatEditText(context);
        View clear = new View(context);
        List<String> reported = new ArrayList<>();
        // The watcher is not kept; the test relies on the constructor attaching it to both views.
        new ClearableTextWatcher(edit, clear, reported::add);

        edit.setText("  news ");
        assertEquals(View.VISIBLE, clear.getVisibility());
        // Nothing is reported yet because the report waits for the delay, which idling 150 ms is
        // enough to cover.
        assertEquals(0, reported.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(List.of("news"), reported);

        edit.setText("news  ");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        // There is still one report, since "news  " trims to the same "news" as before.
        assertEquals(1, reported.size());

        clear.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(View.INVISIBLE, clear.getVisibility());
        assertEquals(List.of("news", ""), reported);
    }
}
