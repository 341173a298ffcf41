/*
 * Holds the home page display options as public fields with matching getters and setters, on top
 * of OperationResult. Code can set a field directly or through its setter, and both change the
 * same value. With the no-argument constructor every boolean option starts false and both radii
 * start at 8, while the full constructor replaces all nine values at once.
 */
package com.renvivik.mobile.db.setting;

import app.model.list.OperationResult;

/**
 * Home page settings, one row, synced under the settings key.
 */
public class SettingMode extends OperationResult {
    /**
     * A boxed Long, so the id can be null; the no-argument constructor leaves it null.
     */
    public Long _id;
    public boolean openLinkInNewtab;
    public boolean openSearchResultInNewtab;
    public boolean miniMode;
    public boolean hiddenSearchBar;
    public boolean appHiddenLogo;
    public boolean appHiddenIcon;
    /** Radii start at 8, the value SettingPrefs gives before one is stored. */
    public int searchRadius = 8;
    public int iconRadius = 8;

    /**
     * Keeps the field defaults: all options off and both radii at 8.
     */
    public SettingMode() {
    }

    /**
     * Sets every field, the radii included, so the default of 8 applies only when a caller passes
     * 8.
     */
    public SettingMode(Long _id, boolean openLinkInNewtab, boolean openSearchResultInNewtab, boolean miniMode, boolean hiddenSearchBar, boolean appHiddenLogo, boolean appHiddenIcon, int searchRadius, int iconRadius) {
        this._id = _id;
        this.openLinkInNewtab = openLinkInNewtab;
        this.openSearchResultInNewtab = openSearchResultInNewtab;
        this.miniMode = miniMode;
        this.hiddenSearchBar = hiddenSearchBar;
        this.appHiddenLogo = appHiddenLogo;
        this.appHiddenIcon = appHiddenIcon;
        this.searchRadius = searchRadius;
        this.iconRadius = iconRadius;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * Boolean getters use the get prefix rather than is, matching the field names one to one.
     */
    public boolean getOpenLinkInNewtab() {
        return openLinkInNewtab;
    }

    public void setOpenLinkInNewtab(boolean openLinkInNewtab) {
        this.openLinkInNewtab = openLinkInNewtab;
    }

    public boolean getOpenSearchResultInNewtab() {
        return openSearchResultInNewtab;
    }

    public void setOpenSearchResultInNewtab(boolean openSearchResultInNewtab) {
        this.openSearchResultInNewtab = openSearchResultInNewtab;
    }

    public boolean getMiniMode() {
        return miniMode;
    }

    public void setMiniMode(boolean miniMode) {
        this.miniMode = miniMode;
    }

    public boolean getHiddenSearchBar() {
        return hiddenSearchBar;
    }

    public void setHiddenSearchBar(boolean hiddenSearchBar) {
        this.hiddenSearchBar = hiddenSearchBar;
    }

    public boolean getAppHiddenLogo() {
        return appHiddenLogo;
    }

    public void setAppHiddenLogo(boolean appHiddenLogo) {
        this.appHiddenLogo = appHiddenLogo;
    }

    public boolean getAppHiddenIcon() {
        return appHiddenIcon;
    }

    public void setAppHiddenIcon(boolean appHiddenIcon) {
        this.appHiddenIcon = appHiddenIcon;
    }

    public int getSearchRadius() {
        return searchRadius;
    }

    public void setSearchRadius(int searchRadius) {
        this.searchRadius = searchRadius;
    }

    public int getIconRadius() {
        return iconRadius;
    }

    public void setIconRadius(int iconRadius) {
        this.iconRadius = iconRadius;
    }

}
