/*
 * Serializable holder of the token, key, timestamp, host and url used for an automatic backup.
 */
package com.renvivik.mobile.mvp.model.user.sync.backup;

import java.io.Serializable;

public class BackUpAutoMode implements Serializable {
    public String token;
    public String key;
    public long timestamp;
    public String host;
    public String url;
}
