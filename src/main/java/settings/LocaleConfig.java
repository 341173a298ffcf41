/*
 * An immutable pair built by AppSettings.getLocaleConfig, where locale is Locale.forLanguageTag
 * applied to the same code.
 */
package settings;

import java.util.Locale;

/**
 * A language the app can show, as the Locale applied to resources and the code it is stored
 * under.
 */
public class LocaleConfig {

    public final Locale locale;

    public final String code;

    public LocaleConfig(Locale locale, String code) {
        this.locale = locale;
        this.code = code;
    }
}
