/*
 * Applies the saved locale and font scale to the application's resources. attachBaseContext wraps
 * the base context in a configuration that carries both settings before the application is
 * attached. onCreate then replaces the static context with the application itself, registers the
 * activity stack for lifecycle callbacks and reapplies the settings. applyLocaleAndFontScale reads
 * the static context, so it needs attachBaseContext to have run first.
 */
package com.renvivik.baselib;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.multidex.MultiDexApplication;

import app.fontsize.FontSizeManager;
import app.ui.ActivityStack;
import storage.prefs.SimplePrefs;

import settings.AppSettings;
import settings.LocaleConfig;

public class BaseApplication extends MultiDexApplication {

    private static Context appContext;

    public static Context getAppContext(){
        return appContext;
    }

    public static void applyLocaleAndFontScale() {
        LocaleConfig localeConfig = AppSettings.getInstance().getLocaleConfig(appContext);
        float fontScale = FontSizeManager.getInstance().getScale();

        Resources resources = appContext.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(localeConfig.locale);
        configuration.fontScale = fontScale;
        // The configuration is applied twice around flushLayoutCache, and only the second call
        // passes the current display metrics.
        resources.updateConfiguration(configuration, null);
        resources.flushLayoutCache();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    @Override
    public void attachBaseContext(Context base) {
        // Runs on the raw base context, before the font scale and locale are read below.
        SimplePrefs.getInstance().init(base);
        Configuration originConfiguration = base.getResources().getConfiguration();
        originConfiguration.fontScale = FontSizeManager.getInstance().getScale();
        LocaleConfig localeConfig = AppSettings.getInstance().getLocaleConfig(base);
        originConfiguration.setLocale(localeConfig.locale);
        base = base.createConfigurationContext(originConfiguration);
        appContext = base;
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Replaces the configuration context stored in attachBaseContext, so from here on
        // getAppContext returns the application object.
        appContext = this;
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
        applyLocaleAndFontScale();
    }
}
