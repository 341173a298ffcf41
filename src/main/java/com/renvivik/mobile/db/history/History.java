/*
 * Holds one visited page as public fields with getters and setters, and orders pages newest first
 * by their last visit time.
 */
package com.renvivik.mobile.db.history;

import app.model.list.OperationResult;

/**
 * A visited page. url is unique in the table; time is when it was last visited.
 */
public class History extends OperationResult implements Comparable<History> {
    /**
     * Boxed so it can be null, which a new History from the no-argument constructor starts with.
     */
    public Long id;
    public String icon;
    public String title;
    public String url;
    /**
     * Boxed as well; compareTo treats a null time as 0.
     */
    public Long time;

    public History() {
    }

    public History(Long id, String icon, String title, String url, Long time) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.url = url;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    /**
     * Newest first, so sorting a list puts the latest visit on top. A null time sorts last.
     */
    @Override
    public int compareTo(History other) {
        // For example, with this time null and the other time 5: mine is 0 and theirs is 5,
        // compare gives 1, and this entry sorts after the other. Two null times compare equal.
        long mine = time == null ? 0L : time;
        long theirs = other.time == null ? 0L : other.time;
        // The arguments are swapped to give descending order; Long.compare avoids the overflow
        // that subtracting two longs could cause.
        return Long.compare(theirs, mine);
    }

}
