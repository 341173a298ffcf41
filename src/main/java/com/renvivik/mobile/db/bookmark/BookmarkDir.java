/*
 * Holds one folder row as public fields with getters and setters; BookmarkDirDao binds and reads
 * it, and fills in id after an insert.
 */
package com.renvivik.mobile.db.bookmark;

import app.model.list.OperationResult;

/**
 * A bookmark folder; bookmarks point at it through their parent field.
 */
public class BookmarkDir extends OperationResult {
    /**
     * Null for a folder that has not been inserted yet.
     */
    public Long id;
    public String name;
    public long updateTime;

    public BookmarkDir() {
    }

    public BookmarkDir(Long id, String name, long updateTime) {
        this.id = id;
        this.name = name;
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

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

}
