/*
 * Holds the extra display data for one search engine: background color, text and type, font color,
 * link target, last update time, name, logo, uuid and its search types.
 * EngineAllDaoManager.updateAdditional copies all of these except _id into a new EngineAllMode. It
 * then either updates the row found by an old uuid or adds a new row. There is no description
 * field, so rows built from it get no desc.
 */
package com.renvivik.mobile.db.engine.additional;

import com.renvivik.mobile.db.engine.SearchTypeBean;

import java.util.ArrayList;

import app.model.list.OperationResult;

/**
 * 搜索引擎附加信息
 */
public class EngineAdditionalMode  extends OperationResult {
    public Long _id;
    public String bgColor; //背景颜色
    /**
     * Font color is an int while bgColor is a string; EngineAllMode uses the same two types, so
     * the values pass across unchanged.
     */
    public int bgFont;//字体颜色
    public String bgText;//背景图文字
    /**
     * Only the no-argument constructor keeps this default; the full constructor overwrites it with
     * whatever is passed, including null.
     */
    public String bgType = "image";//背景图类型 默认image

    public String target;//跳转 _blank 和 _self
    public long updatetime;//最后更新时间
    public String name;//名字
    public String logo;//logo
    public String uuid;//搜索引擎uuid

    /**
     * updateAdditional hands this list reference itself to EngineAllMode, so both objects then
     * share one list.
     */
    public ArrayList<SearchTypeBean> types;

    public EngineAdditionalMode(Long _id, String bgColor, int bgFont, String bgText,
            String bgType, String target, long updatetime, String name, String logo,
            String uuid, ArrayList<SearchTypeBean> types) {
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

    public EngineAdditionalMode() {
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
