/*
 * Plain data holder for one city: a database row id, a city id string, its time zone, its
 * coordinates, the names of city, admin area and country, and a flag for the default city. It
 * carries no logic. Every field is public and also exposed through a getter and a setter, so both
 * paths read and write the same value.
 */
package com.renvivik.mobile.db.city;

import app.model.list.OperationResult;

/**
 * 城市id和时区相关数据
 */
public class CityMode extends OperationResult {
    /**
     * Boxed so it can be null before the row is stored; the no-argument constructor leaves it null
     * and isTop false.
     */
    public Long _id;
    public String cid;
    public String timeZone;
    /**
     * Latitude and longitude are kept as strings exactly as given, so callers must parse them
     * before any numeric use.
     */
    public String lat;
    public String lon;
    public String city;
    public String adminArea;
    public String country;
    public boolean isTop;//是否是默认城市

    public CityMode(Long _id, String cid, String timeZone, String lat, String lon,
            String city, String adminArea, String country, boolean isTop) {
        this._id = _id;
        this.cid = cid;
        this.timeZone = timeZone;
        this.lat = lat;
        this.lon = lon;
        this.city = city;
        this.adminArea = adminArea;
        this.country = country;
        this.isTop = isTop;
    }

    public CityMode() {
    }

    public String getAdminArea() {
        return this.adminArea;
    }

    public String getCid() {
        return this.cid;
    }

    public String getCity() {
        return this.city;
    }

    public String getCountry() {
        return this.country;
    }

    public boolean getIsTop() {
        return this.isTop;
    }

    public String getLat() {
        return this.lat;
    }

    public String getLon() {
        return this.lon;
    }

    public String getTimeZone() {
        return this.timeZone;
    }

    public Long get_id() {
        return this._id;
    }

    public void setAdminArea(String adminArea) {
        this.adminArea = adminArea;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }
}
