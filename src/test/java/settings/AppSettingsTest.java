/*
 * Runs the AppSettings singleton through three languages after init, checking the locale config
 * and the region flags for each. Settings carry over between calls, so each block sets its
 * language before it asserts.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;

/** Choosing a language sets the locale and the region rules (search engine, phone sign-in). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppSettingsTest {

    @Test
    public void chosenLanguageDecidesLocaleAndRegion() {
        Context context = RuntimeEnvironment.getApplication();
        AppSettings settings = AppSettings.getInstance();
        settings.init(context);

        settings.setLanguage("zh-CN");
        assertEquals("zh-CN", settings.getLocaleConfig(context).code);
        assertEquals("zh", settings.getLocaleConfig(context).locale.getLanguage());
        // zh-CN counts as the China region, which turns on phone sign-in and puts email second.
        assertTrue(settings.isChinaRegion());
        assertTrue(settings.isPhoneLoginEnabled());
        assertFalse(settings.isEmailFirst());

        settings.setLanguage("zh-TW");
        assertTrue(settings.isChinese());
        // zh-TW is still Chinese but not the China region, so the two checks test different
        // things.
        assertFalse(settings.isChinaRegion());

        settings.setLanguage("en");
        assertEquals("en", settings.getCurrentLanguage(context).code);
        assertFalse(settings.isChinese());
        assertTrue(settings.isEmailFirst());
    }
}
