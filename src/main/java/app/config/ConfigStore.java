/*
 * Abstract typed configuration lookup backed by a per-tag instance cache. Callers get an instance
 * through getInstance. The first request for a tag creates the concrete a_2 implementation, and
 * later requests return that same object. Values are read by path, with or without a default, and
 * stream loading fills the store.
 */
package app.config;

import android.content.Context;

import com.huawei.agconnect.config.LazyInputStream;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Key-value configuration store, one cached instance per package name.
 */
public abstract class ConfigStore {
    private static final Map<String, ConfigStore> instances = new HashMap<>();

    private static final Object lock = new Object();

    public static ConfigStore getInstance(Context context) {
        // The application context is preferred, and the given context is used only when that is
        // null. The package name becomes the default tag.
        Context appContext = context.getApplicationContext();
        if (appContext != null) {
            context = appContext;
        }
        return getInstance(context, context.getPackageName());
    }

    public static ConfigStore getInstance(Context context, String tag) {
        ConfigStore configStore;
        // Lookup and insert share one lock, so concurrent first calls for a tag create a single
        // instance. A null tag is a valid HashMap key.
        synchronized (lock) {
            configStore = instances.get(tag);
            if (configStore == null) {
                configStore = new com.huawei.agconnect.config.a.a_2(context, tag);
                instances.put(tag, configStore);
            }

        }
        return configStore;
    }

    public abstract boolean getBoolean(String path);

    public abstract boolean getBoolean(String path, boolean defaultValue);

    public abstract int getInt(String path);

    public abstract int getInt(String path, int defaultValue);

    public abstract String getString(String path);

    public abstract String getString(String path, String defaultValue);

    public abstract void loadStream(InputStream inputStream);

    public abstract void loadLazyStream(LazyInputStream lazyInputStream);
}
