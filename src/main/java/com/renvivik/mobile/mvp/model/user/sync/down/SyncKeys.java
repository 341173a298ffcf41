/*
 * Sync keys, each mapped to the string the server uses. MANUAL maps to "data", which holds stored
 * data.
 */
package com.renvivik.mobile.mvp.model.user.sync.down;

public enum  SyncKeys {
    SETTING("setting"),
    SEARCHER("searcher"), // 搜索引擎版本
    SITE("site"), // 首页版本
    MOBILE_SETTINGS("mobile-settings"), // 配置
    MOBILE_WALLPAPER("mobile-wallpaper"), // 壁纸
    TODO("todo"), // 待办
    NOTE("note"), // 笔记
    // 用来存储数据的键值
    MANUAL("data");

    private String value;
    SyncKeys(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Joins seven of the eight values with commas in a fixed order and leaves out MANUAL. The
     * result starts with mobile-wallpaper and ends with note.
     */
    public static String getAutoKeys() {
        return String.format("%s,%s,%s,%s,%s,%s,%s",
                MOBILE_WALLPAPER.value,
                MOBILE_SETTINGS.value,
                SETTING.value,
                SITE.value,
                SEARCHER.value,
                TODO.value,
                NOTE.value);
    }

}
