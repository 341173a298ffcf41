/*
 * Reads and writes the home page settings as a single stored SettingMode row through BackUpDao,
 * whose backup key ties that row to sync. Every getter loads the row afresh through
 * getSettingMode. Every setter loads it, changes one field and writes the whole row back through
 * update. The add and update overrides keep the table at one row by reusing the stored row's _id.
 * No-image mode and incognito do not touch the row: they read SettingPrefs and TraceSettings.
 */
package setting;

import android.view.View;

import com.renvivik.mobile.db.gen.SettingModeDao;
import com.renvivik.mobile.db.setting.SettingMode;
import com.renvivik.mobile.mvp.model.user.sync.down.SyncKeys;
import com.renvivik.mobile.widget.broswer.navi.home.setting.SettingSearchLayout;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.browser2.TraceSettings;
import app.converter2.BackUpDao;
import storage.prefs.SettingPrefs;

/**
 * The home page settings: one SettingMode row, backed up under SyncKeys.MOBILE_SETTINGS. No-image
 * mode is a device setting kept in SettingPrefs, and incognito follows TraceSettings.
 */
public class HomeSettingManager extends BackUpDao<SettingMode, SettingModeDao> {
    private static HomeSettingManager instance;

    public HomeSettingManager() {
        super(SettingMode.class);
    }

    /**
     * Created on the first call; synchronized so two threads cannot each build an instance.
     */
    public static synchronized HomeSettingManager getInstance() {
        if (instance == null) {
            instance = new HomeSettingManager();
        }
        return instance;
    }

    @Override
    public String backUpKey() {
        // The sync key under which BackUpDao backs this row up; SyncTask lists the same key when
        // downloaded settings arrive.
        return SyncKeys.MOBILE_SETTINGS.getValue();
    }

    /**
     * The stored row, or a new one with the defaults when nothing is stored yet (not stored by
     * this call).
     */
    public SettingMode getSettingMode() {
        // Only the first row counts, since add and update keep the table at one row. On an empty
        // table the defaults come back without an _id, and add and update below read a null _id on
        // the result as nothing stored.
        List<SettingMode> list = queryAll();
        if (list.size() > 0) {
            return list.get(0);
        }
        return new SettingMode();
    }

    public SettingMode getSetting() {
        return getSettingMode();
    }

    public SettingMode getCurrentSetting() {
        return getSettingMode();
    }

    /**
     * Keeps a single row: a mode given while a row is stored takes that row's _id and overwrites
     * it, so a downloaded or reset setting replaces the current one.
     */
    @Override
    public long add(SettingMode mode, boolean isSync) {
        // Example: with a row stored as _id 1, adding a downloaded mode sets its _id to 1 and
        // updates that row, returning 1 instead of inserting a second row. With an empty table it
        // falls through to a plain insert.
        SettingMode stored = getSettingMode();
        if (stored._id != null) {
            mode._id = stored._id;
            update(mode, isSync);
            return mode._id;
        }
        return super.add(mode, isSync);
    }

    /**
     * A mode with no _id (a fresh one) is written over the stored row, or added when none exists.
     */
    @Override
    public boolean update(SettingMode mode, boolean isSync) {
        // A mode that already has an _id is updated in place by BackUpDao; only a null _id needs
        // resolving here.
        if (mode._id == null) {
            SettingMode stored = getSettingMode();
            if (stored._id == null) {
                // Nothing is stored, so the mode is inserted instead, and success means
                // BackUpDao's add returned a positive id.
                return super.add(mode, isSync) > 0;
            }
            mode._id = stored._id;
        }
        return super.update(mode, isSync);
    }

    /**
     * The settings as the sync JSON carries them, keyed by field name.
     */
    public Map<String, Object> toSettingMap(SettingMode mode) {
        // LinkedHashMap keeps insertion order, so the keys come out in the order listed here.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("openLinkInNewtab", mode.openLinkInNewtab);
        map.put("openSearchResultInNewtab", mode.openSearchResultInNewtab);
        map.put("miniMode", mode.miniMode);
        map.put("hiddenSearchBar", mode.hiddenSearchBar);
        map.put("appHiddenLogo", mode.appHiddenLogo);
        map.put("appHiddenIcon", mode.appHiddenIcon);
        map.put("searchRadius", mode.searchRadius);
        map.put("iconRadius", mode.iconRadius);
        return map;
    }

    /**
     * What subscribers to setting changes receive: the current settings.
     */
    public SettingMode getChangeEvent() {
        return getSettingMode();
    }

    /**
     * A device-local flag read from SettingPrefs, not from the row, so it is not part of
     * toSettingMap.
     */
    public boolean isNoImageMode() {
        return SettingPrefs.getInstance().isNoPicture();
    }

    public boolean isNoImageModeEnabled() {
        return isNoImageMode();
    }

    public void setNoImageMode(boolean enabled) {
        SettingPrefs.getInstance().setNoPicture(enabled);
    }

    public boolean isIncognito() {
        // Private mode is on while history is not kept (see NaviDialog).
        return !TraceSettings.isTraceKept();
    }

    public boolean isIconHidden() {
        return getSettingMode().appHiddenIcon;
    }

    /**
     * Reads the same appHiddenIcon flag as isIconHidden.
     */
    public boolean isMenuHidden() {
        return isIconHidden();
    }

    /**
     * The no-graph switch hides the home page icons.
     */
    public void setNoGraphMode(boolean hidden) {
        // The whole current row is fetched before one field changes, so the other fields keep
        // their stored values when it is written back. The other setters below follow the same
        // pattern.
        SettingMode mode = getSettingMode();
        mode.appHiddenIcon = hidden;
        update(mode);
    }

    public boolean isLogoHidden() {
        return getSettingMode().appHiddenLogo;
    }

    public void setHideLogo(boolean hidden) {
        SettingMode mode = getSettingMode();
        mode.appHiddenLogo = hidden;
        update(mode);
    }

    /**
     * Reads miniMode, the flag that setMinimalistMode writes.
     */
    public boolean isCustomMode() {
        return getSettingMode().miniMode;
    }

    public void setMinimalistMode(boolean enabled) {
        SettingMode mode = getSettingMode();
        mode.miniMode = enabled;
        update(mode);
    }

    public int getIconRadius() {
        return getSettingMode().iconRadius;
    }

    public void setIconShape(int radius) {
        SettingMode mode = getSettingMode();
        mode.iconRadius = radius;
        update(mode);
    }

    public int getSearchRadius() {
        return getSettingMode().searchRadius;
    }

    public void setSearchBoxShape(int radius) {
        SettingMode mode = getSettingMode();
        mode.searchRadius = radius;
        update(mode);
    }

    /**
     * Whether links from the home page open in a new tab.
     */
    public boolean isNewWindow() {
        return getSettingMode().openLinkInNewtab;
    }

    public void setOpenLinkInNewTab(boolean enabled) {
        SettingMode mode = getSettingMode();
        mode.openLinkInNewtab = enabled;
        update(mode);
    }

    /**
     * Whether search results open in a new tab.
     */
    public boolean openInNewTab() {
        return getSettingMode().openSearchResultInNewtab;
    }

    public void setOpenSearchResultInNewTab(boolean enabled) {
        SettingMode mode = getSettingMode();
        mode.openSearchResultInNewtab = enabled;
        update(mode);
    }

    /**
     * Gives the search box the stored corner radius and hides it (keeping its space) when the
     * search bar is hidden.
     */
    public void applySearchLayout(SettingSearchLayout searchLayout) {
        // A missing layout is ignored, so callers need not check for one first.
        if (searchLayout == null) {
            return;
        }
        SettingMode mode = getSettingMode();
        // The stored searchRadius goes to the view as its radius percentage.
        searchLayout.setRadiusPercentage(mode.searchRadius);
        searchLayout.setVisibility(mode.hiddenSearchBar ? View.INVISIBLE : View.VISIBLE);
    }

    public void refreshSearchLayout(SettingSearchLayout searchLayout) {
        applySearchLayout(searchLayout);
    }
}
