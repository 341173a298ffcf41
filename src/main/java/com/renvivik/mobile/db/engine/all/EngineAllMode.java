/*
 * One row of the all-engines list. It joins what a default engine supplies (name, logo, desc,
 * uuid, types) with the display extras from additional or custom engines (background, font color,
 * link target, update time). EngineAllDaoManager builds these rows in createDefault, create,
 * updateAdditional and updateCustom, and trims bgText to two characters when adding or updating
 * through it. The fields are public, and the getters and setters only read and write them.
 */
package com.renvivik.mobile.db.engine.all;

import com.renvivik.mobile.db.engine.SearchTypeBean;

import java.util.ArrayList;

import app.model.list.OperationResult;

/**
 * 所有的搜索引擎
 */
public class EngineAllMode extends OperationResult {
    /**
     * Null until the row is stored. updateAdditional and updateCustom copy it from an existing row
     * so that an update targets that row.
     */
    public Long _id;
    public String name;            //名字
    public String logo;            //logo
    public String desc;            //描述
    /**
     * Rows are found, deleted and matched against defaults by this value; for rows built from a
     * default it holds that default's seId.
     */
    public String uuid;            //对应搜索功能id
    /**
     * The setters and create keep the caller's list reference, so changes to that list show up
     * here.
     */
    public ArrayList<SearchTypeBean> types;

    public String bgColor;         //背景颜色
    public int bgFont;        //字体颜色
    public String bgText;          //背景图文字
    public String bgType;          //背景图类型
    public String target;          //跳转 _blank 和 _self
    /**
     * Overwritten with System.currentTimeMillis whenever the row is saved through
     * EngineAllDaoManager.update.
     */
    public long updatetime;        //最后更新时间

    public EngineAllMode(Long _id, String name, String logo, String desc,
            String uuid, ArrayList<SearchTypeBean> types, String bgColor, int bgFont,
            String bgText, String bgType, String target, long updatetime) {
        this._id = _id;
        this.name = name;
        this.logo = logo;
        this.desc = desc;
        this.uuid = uuid;
        this.types = types;
        this.bgColor = bgColor;
        this.bgFont = bgFont;
        this.bgText = bgText;
        this.bgType = bgType;
        this.target = target;
        this.updatetime = updatetime;
    }

    public EngineAllMode() {
    }

    public String getBgColor() {
        return this.bgColor;
    }

    public int getBgFont() {
        return this.bgFont;
    }

    public String getBgText() {
        return this.bgText;
    }

    public String getBgType() {
        return this.bgType;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getName() {
        return this.name;
    }

    public String getTarget() {
        return this.target;
    }

    public ArrayList<SearchTypeBean> getTypes() {
        return this.types;
    }

    public long getUpdatetime() {
        return this.updatetime;
    }

    public String getUuid() {
        return this.uuid;
    }

    public Long get_id() {
        return this._id;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgFont(int bgFont) {
        this.bgFont = bgFont;
    }

    public void setBgText(String bgText) {
        this.bgText = bgText;
    }

    public void setBgType(String bgType) {
        this.bgType = bgType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTypes(ArrayList<SearchTypeBean> types) {
        this.types = types;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

}
