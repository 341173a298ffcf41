/*
 * Holds one bookmark row as public fields with matching getters and setters. BookmarkDao binds and
 * reads these fields in constructor order. id is a nullable Long, so a new bookmark carries no key
 * until an insert sets it.
 */
package com.renvivik.mobile.db.bookmark;

import app.model.list.OperationResult;

/**
 * A saved bookmark. parent is the id of its folder; -1 is the root folder that BookmarkDirManager
 * builds on demand, so a bookmark added without a folder is listed at the top level.
 */
public class Bookmark extends OperationResult {
    /**
     * Null until the row is inserted; BookmarkDao then writes the new row id here.
     */
    public Long id;
    public String name;
    public String url;
    /** Hash of url, set by whoever adds the bookmark. */
    public String urlunique;
    public String icon;
    /**
     * Backed by a NOT NULL column, so a bookmark saved without a folder being set is stored with
     * this default.
     */
    public long parent = -1L;
    /**
     * Also NOT NULL in the table; if never set, it is stored as 0.
     */
    public long updateTime;

    public Bookmark() {
    }

    /**
     * The argument order matches the column order that BookmarkDao reads in its two-argument
     * readEntity.
     */
    public Bookmark(Long id, String name, String url, String urlunique, String icon, long parent, long updateTime) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.urlunique = urlunique;
        this.icon = icon;
        this.parent = parent;
        this.updateTime = updateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public long getParent() {
        return parent;
    }

    public void setParent(long parent) {
        this.parent = parent;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

}
