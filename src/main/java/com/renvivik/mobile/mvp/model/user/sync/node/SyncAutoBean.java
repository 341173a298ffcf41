/*
 * Per-key long values from sync metadata, named after the sync keys, plus id and platform strings.
 */
package com.renvivik.mobile.mvp.model.user.sync.node;

import app.model.list.BaseMode;
import com.alibaba.fastjson.annotation.JSONField;

public class SyncAutoBean extends BaseMode {
    /**
     * fastjson maps the hyphenated JSON names here, because they are not valid Java identifiers.
     */
    @JSONField(name = "mobile-wallpaper")
    public long mobileWallpaper;
    @JSONField(name = "mobile-settings")
    public long mobileSettings;
    public long setting;
    public String _id;
    public long site;
    public String _platform;
    public long searcher;
    public long todo;
    public long note;
}
