/*
 * Holds one source string, rawSrc, for a wallpaper entry.
 */
package com.renvivik.mobile.mvp.model.browser.home;

import app.model.list.BaseMode;

public class WallPagerSrcBean extends BaseMode {
    public String rawSrc;
}
