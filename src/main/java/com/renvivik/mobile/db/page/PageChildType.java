/*
 * Two child kinds, home and browser, each carrying its own name as type.
 */
package com.renvivik.mobile.db.page;

public enum PageChildType {
    home("home"),
    browser("browser");

    public String type;
    PageChildType(String type) {
        this.type = type;
    }
}
