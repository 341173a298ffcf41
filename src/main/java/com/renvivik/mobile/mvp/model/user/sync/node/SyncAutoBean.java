package com.renvivik.mobile.mvp.model.user.sync.node;

import app.model.list.BaseMode;

/**
 * One long per auto key of SyncKeys. The annotation strings equal the two hyphenated key values.
 */
public class SyncAutoBean extends BaseMode {
    @r3.c_2("mobile-wallpaper")
    public long mobileWallpaper;
    @r3.c_2("mobile-settings")
    public long mobileSettings;
    public long setting;
    public String _id;
    public long site;
    public String _platform;
    public long searcher;
    public long todo;
    public long note;
}
