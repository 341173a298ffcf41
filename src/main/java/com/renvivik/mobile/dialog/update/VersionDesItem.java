/*
 * Holds one update description line shown by VersionDesAdapter.
 */
package com.renvivik.mobile.dialog.update;

import app.model.list.ListItem;

public class VersionDesItem extends ListItem {
    public String text;

    public VersionDesItem(String text) {
        this.text = text;
    }
}
