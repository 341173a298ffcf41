/*
 * A plain record with public fields and accessors; nothing here checks or changes the values. _id
 * is the nullable row key, and did is a separate value kept alongside the url and path.
 */
package com.renvivik.mobile.db.download;

import app.model.list.OperationResult;

/**
 * An unfinished download task: its Aria id, source url and target path, kept so the task can be
 * resumed after a restart.
 */
public class DownTaskLocalMode extends OperationResult {
    public Long _id;
    /**
     * A primitive long, unlike _id, so a task whose value was never set reads as 0 rather than
     * null.
     */
    public long did;
    public String url;
    public String path;

    public DownTaskLocalMode() {
    }

    public DownTaskLocalMode(Long _id, long did, String url, String path) {
        this._id = _id;
        this.did = did;
        this.url = url;
        this.path = path;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public long getDid() {
        return did;
    }

    public void setDid(long did) {
        this.did = did;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
