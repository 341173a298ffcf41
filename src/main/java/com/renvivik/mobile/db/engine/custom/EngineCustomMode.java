/*
 * Carries one user-added search engine as public fields with getters and setters. The fields cover
 * the display values for its tile, a name and logo, an update time, a uuid and a list of search
 * types. The types list is stored and returned as the same ArrayList reference. Changes made
 * through getTypes() therefore show up in this object.
 */
package com.renvivik.mobile.db.engine.custom;

import com.renvivik.mobile.db.engine.SearchTypeBean;
import java.util.ArrayList;

import app.model.list.OperationResult;

/**
 * A search engine the user added. uuid starts with "custom-search-"; types holds its one search url.
 */
public class EngineCustomMode extends OperationResult {
    public Long _id;
    public String bgColor;
    /**
     * The only int among the display fields; it reads as 0 when never set.
     */
    public int bgFont;
    public String bgText;
    public String bgType;
    public String target;
    /**
     * A primitive long, so an engine that was never given a time reads as 0.
     */
    public long updatetime;
    public String name;
    public String logo;
    public String uuid;
    /**
     * Null until it is set; the constructor and setTypes keep the caller's list rather than a
     * copy, so later edits to that list appear here.
     */
    public ArrayList<SearchTypeBean> types;

    public EngineCustomMode() {
    }

    public EngineCustomMode(Long _id, String bgColor, int bgFont, String bgText, String bgType, String target, long updatetime, String name, String logo, String uuid, ArrayList<SearchTypeBean> types) {
        this._id = _id;
        this.bgColor = bgColor;
        this.bgFont = bgFont;
        this.bgText = bgText;
        this.bgType = bgType;
        this.target = target;
        this.updatetime = updatetime;
        this.name = name;
        this.logo = logo;
        this.uuid = uuid;
        this.types = types;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public int getBgFont() {
        return bgFont;
    }

    public void setBgFont(int bgFont) {
        this.bgFont = bgFont;
    }

    public String getBgText() {
        return bgText;
    }

    public void setBgText(String bgText) {
        this.bgText = bgText;
    }

    public String getBgType() {
        return bgType;
    }

    public void setBgType(String bgType) {
        this.bgType = bgType;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public ArrayList<SearchTypeBean> getTypes() {
        return types;
    }

    public void setTypes(ArrayList<SearchTypeBean> types) {
        this.types = types;
    }

}
