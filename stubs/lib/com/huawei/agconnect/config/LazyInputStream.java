/*
 * Stand-in for AGConnect's com.huawei.agconnect.config.LazyInputStream (not served by any
 * registry): a configuration stream that is opened only when first read.
 */
package com.huawei.agconnect.config;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Subclasses say how to open the stream; loadInputStream opens it once and close releases it.
 */
public abstract class LazyInputStream {
    private final Context context;
    private InputStream inputStream;

    public LazyInputStream(Context context) {
        this.context = context;
    }

    public abstract InputStream get(Context context);

    public final synchronized InputStream loadInputStream() {
        if (inputStream == null) {
            inputStream = get(context);
        }
        return inputStream;
    }

    public final synchronized void close() {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
                // a stream that fails to close has nothing left to release
            }
            inputStream = null;
        }
    }
}
