/*
 * Holds one reading-list entry as public fields with getters and setters; it has no behavior of
 * its own.
 */
package com.renvivik.mobile.db.read;

import app.model.list.OperationResult;

/**
 * An entry of the reading list. type is ReadModeManager.TYPE_ADD or TYPE_UPDATE (read).
 */
public class ReadMode extends OperationResult {
    /**
     * Boxed so it can be null; the other numeric fields are primitives.
     */
    public Long _id;
    public String name;
    public String url;
    public String urlunique;
    public String icon;
    /**
     * As a primitive int, type is 0 after the no-argument constructor, never null.
     */
    public int type;
    /**
     * Likewise 0 after the no-argument constructor.
     */
    public long updateTime;

    public ReadMode() {
    }

    /**
     * Arguments are positional and four of them are Strings, so passing name, url, urlunique or
     * icon in the wrong order still compiles but stores the wrong values.
     */
    public ReadMode(Long _id, String name, String url, String urlunique, String icon, int type, long updateTime) {
        this._id = _id;
        this.name = name;
        this.url = url;
        this.urlunique = urlunique;
        this.icon = icon;
        this.type = type;
        this.updateTime = updateTime;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlunique() {
        return urlunique;
    }

    public void setUrlunique(String urlunique) {
        this.urlunique = urlunique;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

}
