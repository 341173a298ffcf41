/*
 * Typed accessors for app settings stored in the "SPHelperSetting" preferences file, each pairing
 * a fixed key with a default. The defaults are 8 for the icon and search radius, 4 for the page
 * navigation count, and false for every boolean. Setters save at once through the base class's put
 * methods.
 */
package storage.prefs;

public class SettingPrefs extends PrefsBase {
    private static SettingPrefs instance;
    // 设置项
    // 图标半径
    private final static String iconRadiusKey = "KEY_ICON_RADIUS";
    // 搜索半径
    private final static String searchRadiusKey = "KEY_SEARCH_RADIUS";
    // 是否第三方有结果时自动打开
    private final static String openThirdResultKey = "KEY_OPEN_THIRD_RESULT";
    // 是否新建tab打开
    private final static String openInNewTabKey = "KEY_OPEN_IN_NEWTAB";
    // 是否禁止图片
    private final static String noPictureKey = "KEY_NO_PICTURE";
    // 是否小屏模式
    private final static String miniModeKey = "KEY_MINI_MODE";
    // 是否隐藏logo
    private final static String hideLogoKey = "KEY_HIDE_LOGO";
    // 页面导航显示几项
    private final static String pageNavCountKey = "KEY_PAGE_NAV_COUNT";
    // 自动数据同步
    private final static String dataSyncAutoKey = "KEY_DATA_SYNC_AUTO";
    // 是否阅读模式
    private final static String readModeKey = "KEY_READ_MODE";
    // 是否无痕模式
    public static final String noTraceAction = "ACTION_NO_TRACE";
    // 常亮
    public static final String screenOnAlwaysAction = "ACTION_SCREEN_ON_ALWAYS";

    public static SettingPrefs getInstance() {
        if (instance == null) {
            synchronized (SettingPrefs.class) {
                instance = new SettingPrefs();
            }
        }
        return instance;
    }

    public void setIconRadius(int radius) {
        putInt(iconRadiusKey, radius);
    }

    public void setMiniMode(boolean isMiniMode) {
        putBoolean(miniModeKey, isMiniMode);
    }

    public void setNoPicture(boolean noPic) {
        putBoolean(noPictureKey, noPic);
    }

    public void setOpenInNewTab(boolean inNewTab) {
        putBoolean(openInNewTabKey, inNewTab);
    }

    public void setOpenThirdResult(boolean isOpenThirdResult) {
        putBoolean(openThirdResultKey, isOpenThirdResult);
    }

    public void setPageNavCount(int pageNavCount) {
        // Values below 1 are replaced by 4, the same default getPageNavCount returns, so
        // setPageNavCount(0) stores 4; there is no upper limit.
        if (pageNavCount < 1) {
            pageNavCount = 4;
        }
        putInt(pageNavCountKey, pageNavCount);
    }

    public void setSearchRadius(int radius) {
        putInt(searchRadiusKey, radius);
    }

    /**
     * A default applies only while its key has never been stored.
     */
    public int getIconRadius() {
        return getInt(iconRadiusKey, 8);
    }

    public int getPageNavCount() {
        return getInt(pageNavCountKey, 4);
    }

    public int getSearchRadius() {
        return getInt(searchRadiusKey, 8);
    }

    public boolean isHideLogo() {
        return getBoolean(hideLogoKey, false);
    }

    public boolean isMiniMode() {
        return getBoolean(miniModeKey, false);
    }

    public boolean isNoPicture() {
        return getBoolean(noPictureKey, false);
    }

    /**
     * The public action strings double as preference keys here, so any write under those keys to
     * this file changes what these readers return.
     */
    public boolean isNoTrace() {
        return getBoolean(noTraceAction, false);
    }

    public boolean isOpenInNewTab() {
        return getBoolean(openInNewTabKey, false);
    }

    public boolean isOpenThirdResult() {
        return getBoolean(openThirdResultKey, false);
    }

    /**
     * Returns false until a value has been stored under readModeKey.
     */
    public boolean isReadMode() {
        return getBoolean(readModeKey, false);
    }

    public boolean isScreenOnAlways() {
        return getBoolean(screenOnAlwaysAction, false);
    }

    @Override
    public String getPrefsName() {
        return "SPHelperSetting";
    }

    public void setHideLogo(boolean isHide) {
        putBoolean(hideLogoKey, isHide);
    }
}
