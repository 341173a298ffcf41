/*
 * Holds static arrays only, read by index. LOCAL_URLS and LOCAL_SCREENS are parallel, so a new
 * local page needs its address and its screen class at the same position in both. PRESET_SITES is
 * the same array object as LOCAL_URLS, not a copy, so a change to an element shows through both
 * names. Each SEARCH_ENGINES row holds the name at index 0 and the URL template at index 1.
 */
package app.config;

/**
 * Fixed URL lists of the browser.
 */
public final class BrowserConstants {

    /**
     * Private, so the class is never instantiated and serves only its static fields.
     */
    private BrowserConstants() {
    }

    /**
     * The app's own pages, opened by their infinity:// address or, typed into the search box, by
     * the name after the scheme ("weather").
     */
    public static final String[] LOCAL_URLS = {
            "infinity://weather",
            "infinity://settings",
            "infinity://history",
            "infinity://wallpaper",
            "infinity://bookmarks",
            "infinity://notes",
            "infinity://todos",
    };

    /** The screen each of LOCAL_URLS opens, at the same index (class names, for PageStack.openUrl). */
    public static final String[] LOCAL_SCREENS = {
            "com.renvivik.mobile.ui.note.WeatherAct",
            "com.renvivik.mobile.ui.setting.SettingActivity",
            "com.renvivik.mobile.ui.note.HistoryAct",
            "com.renvivik.mobile.ui.browser.home.wall.WallPagerActivity",
            "com.renvivik.mobile.ui.note.book.index.BookMarkAct",
            "com.renvivik.mobile.ui.note.note.NoteAct",
            "com.renvivik.mobile.ui.note.ToDoAct",
    };

    /** Home-icon addresses kept as entered instead of being completed to http(s) URLs. */
    public static final String[] PRESET_SITES = LOCAL_URLS;

    /** Addresses handed to the app that handles them rather than opened in a page. */
    public static final String[] EXTERNAL_URLS = {
            "market://details?id=com.renvivik.mobile",
    };

    /** Known search engines as {name, search URL with %s for the query}. */
    public static final String[][] SEARCH_ENGINES = {
            {"Google", "https://www.google.com/search?q=%s"},
            {"Baidu", "https://m.baidu.com/s?ie=utf-8&wd=%s"},
            {"Bing", "https://www.bing.com/search?q=%s"},
    };
}
