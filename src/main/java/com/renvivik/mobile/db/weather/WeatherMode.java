/*
 * Weather record for one location id (cid): the last update time, a refresh interval and the list
 * of daily WeatherDayMode entries. getCurrentDayWeather walks that list and picks the entry whose
 * time falls on today.
 */
package com.renvivik.mobile.db.weather;

import com.renvivik.mobile.utils.DateUtils;

import java.util.List;

import app.model.list.OperationResult;

public class WeatherMode extends OperationResult {

    public Long _mid;
    public String cid;
    public long updateTime;
    /**
     * Milliseconds held in an int, so the largest value it can hold is about 24.8 days.
     */
    public int updateIntervalMills;
    public List<WeatherDayMode> items;

    public WeatherMode(){}

    /**
     * Stores the given list reference, so later changes to that list show up in items.
     */
    public WeatherMode(Long _mid, String cid, long updateTime, int updateIntervalMills, List<WeatherDayMode> items) {
        this._mid = _mid;
        this.cid = cid;
        this.updateTime = updateTime;
        this.updateIntervalMills = updateIntervalMills;
        this.items = items;
    }

    /**
     * Returns the first entry in list order that DateUtils.isSameDay accepts. It returns null when
     * items is null or empty, or when no entry falls on today.
     */
    public WeatherDayMode getCurrentDayWeather() {
        if (items == null) {
            return null;
        }
        for (WeatherDayMode item : items) {
            if (DateUtils.isSameDay(item.time)) {
                return item;
            }
        }
        return null;
    }

    public String getCid() {
        return this.cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getUpdateIntervalMills() {
        return this.updateIntervalMills;
    }

    public void setUpdateIntervalMills(int updateIntervalMills) {
        this.updateIntervalMills = updateIntervalMills;
    }

    public List<WeatherDayMode> getItems() {
        return this.items;
    }

    public void setItems(List<WeatherDayMode> items) {
        this.items = items;
    }

    public Long get_mid() {
        return _mid;
    }

    public void set_mid(Long _mid) {
        this._mid = _mid;
    }


}
