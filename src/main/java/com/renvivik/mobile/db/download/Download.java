/*
 * Describes one entry of the download list: its row id, download id, unique key, source url, local
 * path, time, size, progress value, state, type and an icon. Entries sort newest first through
 * compareTo, which looks only at the time field. The icon is not set by either constructor or any
 * setter, so it stays null unless the public field is assigned directly.
 */
package com.renvivik.mobile.db.download;

import android.graphics.drawable.Drawable;

import app.model.list.OperationResult;

/**
 * 下载列表下载信息
 */
public class Download extends OperationResult implements Comparable<Download>{
    public Long id;
    public long did;//下载id
    public String uniurl;//唯一标识
    public String url;//下载地址
    public String path;//文件存放路径
    public long time;//下载时间
    public long size;//文件大小
    public float rate;//已下载大小
    public int state;//下载状态
    public int type;//下载类型
    public Drawable icon;//图标


    public Download() {
    }

    public Download(Long id, long did, String uniurl, String url, String path, long time,
            long size, float rate, int state, int type) {
        this.id = id;
        this.did = did;
        this.uniurl = uniurl;
        this.url = url;
        this.path = path;
        this.time = time;
        this.size = size;
        this.rate = rate;
        this.state = state;
        this.type = type;
    }

    public long getDid() {
        return did;
    }

    public Long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public float getRate() {
        return rate;
    }

    public long getSize() {
        return size;
    }

    public int getState() {
        return state;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getUniurl() {
        return uniurl;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Two setDid overloads exist; an int argument picks this one and is widened into the long
     * field, so both store the same value.
     */
    public void setDid(int did) {
        this.did = did;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUniurl(String uniurl) {
        this.uniurl = uniurl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int compareTo(Download download) {
        // Orders by descending time. With this.time at 100 and the other at 200 it returns 1,
        // which places this entry after the newer one. Equal times return 0, so the sort decides
        // their relative order.
        if (download.time > this.time){
            return 1;
        } else if (download.time == this.time) {
            return 0;
        } else {
            return -1;
        }
    }

    public void setDid(long did) {
        this.did = did;
    }
}
