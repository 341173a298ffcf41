/*
 * Keeps each activity's resources in step with the app-wide locale and font scale, and recreates
 * the activity when either has changed. attachBaseContext builds the starting configuration.
 * onCreate records the current locale config and scale. updateLocaleAndFontScale is called from
 * onCreate, onResume and onConfigurationChanged; it reapplies both settings and compares them with
 * the recorded values. onCreate also registers an activity-result launcher with this activity as
 * its callback, and subscribes to EventBus when the hook allows it, unsubscribing in onDestroy.
 */
package com.renvivik.baselib.act;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;

import app.fontsize.FontSizeManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import settings.AppSettings;
import settings.LocaleConfig;

public abstract class ActivityBase extends FragmentActivity
        implements ActivityResultCallback<ActivityResult> {
    private ActivityResultLauncher<Intent> resultLauncher;

    public LocaleConfig localeConfig = null;
    private float fontScale = 1.0f;
    /**
     * Keeps every observer passed to addLifecycleObserver, in addition to its registration on the
     * lifecycle.
     */
    private List<LifecycleObserver> lifecycleObservers = new ArrayList<>();

    public void addLifecycleObserver(LifecycleObserver lifecycleObserver) {
        // A null observer is ignored and is neither stored nor registered.
        if (null == lifecycleObserver)
            return;
        lifecycleObservers.add(lifecycleObserver);
        getLifecycle().addObserver(lifecycleObserver);
    }

    public boolean isEventBusEnabled() {
        return false;
    }

    public boolean isLandscape() {
        // Any orientation other than portrait counts as landscape, including an undefined one.
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT;
    }

    public void launchIntent(Intent data) {
        // resultLauncher is assigned in onCreate, so calling this earlier throws a
        // NullPointerException.
        resultLauncher.launch(data);
    }

    /* 设置横竖屏 */
    public void setLandscape(boolean landscape) {
        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onActivityResult(ActivityResult result){

    }

    public boolean shouldRecreateOnLocaleChange() {
        return true;
    }

    public void updateLocaleAndFontScale() {
        LocaleConfig currentConfig = AppSettings.getInstance().getLocaleConfig(this);
        float currentFontScale = FontSizeManager.getInstance().getScale();

        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(currentConfig.locale);
        configuration.fontScale = currentFontScale;
        resources.updateConfiguration(configuration, null);
        resources.flushLayoutCache();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        if (shouldRecreateOnLocaleChange()) {
            // The locale is compared by code and only once one has been recorded; the scale is
            // compared by exact float value. For example, a recorded scale of 1.0 and a current
            // scale of 1.15 triggers recreate even when the locale is unchanged.
            boolean shouldRecreate = (localeConfig != null && !localeConfig.code.equals(currentConfig.code))
                    || (fontScale != currentFontScale);
            if (shouldRecreate) {
                recreate();
            }
        }

        // The recorded values are updated even when recreate was requested, so the next call
        // compares against the settings that were just applied.
        fontScale = currentFontScale;
        localeConfig = currentConfig;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        Configuration originConfiguration = newBase.getResources().getConfiguration();
        originConfiguration.fontScale = FontSizeManager.getInstance().getScale();
        originConfiguration.setLocale(AppSettings.getInstance().getLocaleConfig(newBase).locale);
        super.attachBaseContext(newBase.createConfigurationContext(originConfiguration));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Resources are updated before the superclass handles the new configuration.
        updateLocaleAndFontScale();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recording the current values just before updateLocaleAndFontScale makes its comparison
        // normally find no change, so creation does not trigger recreate.
        localeConfig = AppSettings.getInstance().getLocaleConfig(this);
        fontScale = FontSizeManager.getInstance().getScale();
        updateLocaleAndFontScale();
        // Registered during onCreate, because the AndroidX result API requires registration before
        // the activity is started.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this);
        if (isEventBusEnabled()) {
            // EventBus rejects a subscriber that has no @Subscribe methods, so a subclass that
            // enables this hook must declare some.
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Hook that ActivityBaseStatus.onCreate calls after onInitViews and onInitData.
     */
    public void onAfterStatusInit() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateLocaleAndFontScale();
    }
}
