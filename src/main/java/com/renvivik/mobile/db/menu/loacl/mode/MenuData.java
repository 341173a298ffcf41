/*
 * Holds one locally stored menu entry: its identifiers, target and name, plus the background
 * settings (image, type, colour, gradient, font and text colour) used to draw it. It extends
 * OperationResult, and its fields are public with plain getters and setters, so callers may use
 * either. Four constructors cover a name-only entry, a full entry with or without the database
 * key, and an empty one.
 */
package com.renvivik.mobile.db.menu.loacl.mode;

import app.model.list.OperationResult;

public class MenuData extends OperationResult {

    //数据库ID
    public Long _mid;

    //本地保留的背景
    public String bgImage;
    //本地唯一标示id
    public String uuid;
    //更新时间
    public long updatetime;
    public String type;
    public String target;
    public String name;
    public String id;
    //背景类型
    public String bgType;
    //背景颜色
    public String bgColor;
    //背景颜色渐变
    public String bgColorImage;
    /**
     * Primitive int, so an entry built without it holds 0 here.
     */
    public int bgFont;
    //背景字体颜色
    public String bgText;

    /**
     * Sets only the name; every other reference field stays null and the numeric ones 0.
     */
    public MenuData(String name) {
        this.name = name;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBgColorImage() {
        return bgColorImage;
    }

    public int getBgFont() {
        return bgFont;
    }

    public String getBgImage() {
        return bgImage;
    }

    public String getBgText() {
        return bgText;
    }

    public String getBgType() {
        return bgType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTarget() {
        return target;
    }

    public String getType() {
        return type;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public String getUuid() {
        return uuid;
    }

    public Long get_mid() {
        return _mid;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgColorImage(String bgColorImage) {
        this.bgColorImage = bgColorImage;
    }

    public void setBgFont(int bgFont) {
        this.bgFont = bgFont;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setBgText(String bgText) {
        this.bgText = bgText;
    }

    public void setBgType(String bgType) {
        this.bgType = bgType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void set_mid(Long _mid) {
        this._mid = _mid;
    }

    /**
     * Copies all thirteen values as given, with no checks, so nulls pass straight into the fields.
     */
    public MenuData(Long _mid, String bgImage, String uuid, long updatetime, String type, String target, String name, String id, String bgType, String bgColor, String bgColorImage, int bgFont, String bgText) {
        this._mid = _mid;
        this.bgImage = bgImage;
        this.uuid = uuid;
        this.updatetime = updatetime;
        this.type = type;
        this.target = target;
        this.name = name;
        this.id = id;
        this.bgType = bgType;
        this.bgColor = bgColor;
        this.bgColorImage = bgColorImage;
        this.bgFont = bgFont;
        this.bgText = bgText;
    }

    /**
     * Same as the full constructor minus the database key, so _mid is left null.
     */
    public MenuData(String bgImage, String uuid, long updatetime, String type, String target, String name, String id, String bgType, String bgColor, String bgColorImage, int bgFont, String bgText) {
        this.bgImage = bgImage;
        this.uuid = uuid;
        this.updatetime = updatetime;
        this.type = type;
        this.target = target;
        this.name = name;
        this.id = id;
        this.bgType = bgType;
        this.bgColor = bgColor;
        this.bgColorImage = bgColorImage;
        this.bgFont = bgFont;
        this.bgText = bgText;
    }

    /**
     * Leaves every field at its default, for code that fills the object through setters or direct
     * field access.
     */
    public MenuData() {
    }
}
