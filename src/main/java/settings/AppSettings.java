/*
 * Resolves the app's language code from SimplePrefs or the system locale. From that code it
 * derives a LanguageItem, a LocaleConfig, a Locale, a layout key and the region flags. Every query
 * goes through getLanguageCode, which only returns one of the three listed codes, so the derived
 * values agree with each other. setLanguage is the only writer. The region checks chain:
 * isChinaRegion decides phone sign-in, and phone sign-in decides whether e-mail comes first.
 */
package settings;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

import com.renvivik.baselib.BaseApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import storage.prefs.SimplePrefs;

/**
 * The app's language and region. The chosen language is stored in SimplePrefs; until the user
 * picks one, the system language decides (Chinese systems get Simplified or Traditional Chinese
 * by region, every other system English). The region rules (Baidu or Google, phone or e-mail
 * sign-in) follow the language: mainland China is Simplified Chinese.
 */
public class AppSettings {

    /**
     * Preference key under which setLanguage stores the chosen code.
     */
    private static final String LANGUAGE_KEY = "APP_LANGUAGE_CODE";

    public static final String CODE_ENGLISH = "en";
    public static final String CODE_CHINESE_SIMPLIFIED = "zh-CN";
    public static final String CODE_CHINESE_TRADITIONAL = "zh-TW";

    private static AppSettings instance;

    /**
     * Filled once in the constructor with English first, which makes English the fallback in
     * getLanguage.
     */
    private final List<LanguageItem> languages = new ArrayList<>();

    private AppSettings() {
        languages.add(new LanguageItem("English", CODE_ENGLISH));
        languages.add(new LanguageItem("简体中文", CODE_CHINESE_SIMPLIFIED));
        languages.add(new LanguageItem("繁體中文", CODE_CHINESE_TRADITIONAL));
    }

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    /** Opens the preference file with this context, for calls before the application exists. */
    public void init(Context context) {
        SimplePrefs.getInstance().init(context);
    }

    public List<LanguageItem> getLanguageList() {
        // Returns a copy, so callers can reorder or edit it without changing the list the lookups
        // use.
        return new ArrayList<>(languages);
    }

    /** Stores the code and applies it to the application's resources at once. */
    public void setLanguage(String code) {
        SimplePrefs.getInstance().putString(LANGUAGE_KEY, code);
        // Without an application context nothing is applied now; later lookups still read the
        // stored code.
        if (BaseApplication.getAppContext() != null) {
            BaseApplication.applyLocaleAndFontScale();
        }
    }

    /** The stored code, or the one the system language maps to when none is stored. */
    private String getLanguageCode(Context context) {
        // A null context, which getLocale passes before the application exists, skips init and
        // reads the prefs as already opened.
        if (context != null) {
            SimplePrefs.getInstance().init(context);
        }
        String code = SimplePrefs.getInstance().getString(LANGUAGE_KEY, "");
        // Only a listed code is accepted: the empty default, or a code no longer in the list,
        // falls through to the system language.
        for (LanguageItem item : languages) {
            if (item.code.equals(code)) return code;
        }
        return systemLanguageCode();
    }

    private static String systemLanguageCode() {
        Locale system = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        // Examples: ja_JP gives en and zh_CN gives zh-CN. zh_TW, zh_HK, zh_MO or any zh with
        // script Hant gives zh-TW. A bare zh with no region or script gives zh-CN.
        if (!"zh".equals(system.getLanguage())) return CODE_ENGLISH;
        String country = system.getCountry();
        String script = system.getScript();
        boolean traditional = "Hant".equals(script) || "TW".equals(country) || "HK".equals(country) || "MO".equals(country);
        return traditional ? CODE_CHINESE_TRADITIONAL : CODE_CHINESE_SIMPLIFIED;
    }

    public LanguageItem getLanguage(Context context) {
        String code = getLanguageCode(context);
        for (LanguageItem item : languages) {
            if (item.code.equals(code)) return item;
        }
        return languages.get(0);
    }

    public LanguageItem getCurrentLanguage(Context context) {
        return getLanguage(context);
    }

    public LocaleConfig getLocaleConfig(Context context) {
        String code = getLanguageCode(context);
        // forLanguageTag turns zh-CN into language zh with country CN, while en has no country.
        return new LocaleConfig(Locale.forLanguageTag(code), code);
    }

    public Locale getLocale() {
        return getLocaleConfig(BaseApplication.getAppContext()).locale;
    }

    /**
     * The key changes with the language and with the screen width, the two things fragment
     * layouts are built from besides the font scale.
     */
    public AppConfig getConfig(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // Example: Simplified Chinese on a 411dp wide screen gives "zh-CN|411", so rotating the
        // screen or switching language changes the key. The context must not be null here.
        return new AppConfig(getLanguageCode(context) + "|" + configuration.screenWidthDp);
    }

    /** Simplified or Traditional Chinese. */
    public boolean isChinese() {
        // True for both Chinese codes, because the tags zh-CN and zh-TW both have the language zh.
        return "zh".equals(getLocale().getLanguage());
    }

    /** Mainland China: Simplified Chinese, where Baidu and phone sign-in are the defaults. */
    public boolean isChinaRegion() {
        // Compares the stored code, not the Locale, so Traditional Chinese falls outside the
        // region.
        return CODE_CHINESE_SIMPLIFIED.equals(getLocaleConfig(BaseApplication.getAppContext()).code);
    }

    /** Chinese date titles carry the weekday next to the relative day. */
    public boolean isRelativeDate() {
        return isChinese();
    }

    /** Phone numbers can sign in and be bound in mainland China. */
    public boolean isPhoneLoginEnabled() {
        return isChinaRegion();
    }

    public boolean isOpenSyncPhone() {
        return isPhoneLoginEnabled();
    }

    /** Outside mainland China the account field asks for an e-mail address first. */
    public boolean isEmailFirst() {
        return !isPhoneLoginEnabled();
    }
}
