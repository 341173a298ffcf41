/*
 * Describes a wallpaper setting: a type, opacity and blur levels, an identifier and the raw image
 * address, plus a database key. All values are plain fields with matching accessors and no range
 * checks.
 */
package com.renvivik.mobile.db.paper;

import app.model.list.OperationResult;

public class WallPaperMode extends OperationResult {

    //数据库ID
    public Long _id;

    // 类型
    public String type;

    //透明度
    public int opacity;

    // 模糊
    public int blur;

    public String uuid;
    // rawUrl 真实地址
    public String rawUrl;


    public int getBlur() {
        return blur;
    }

    public int getOpacity() {
        return opacity;
    }

    public String getRawUrl() {
        return rawUrl;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public Long get_id() {
        return _id;
    }

    public void setBlur(int blur) {
        this.blur = blur;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void setRawUrl(String rawUrl) {
        this.rawUrl = rawUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * Copies all six values without checks, so opacity and blur keep whatever range the caller
     * uses.
     */
    public WallPaperMode(Long _id, String type, int opacity, int blur, String uuid, String rawUrl) {
        this._id = _id;
        this.type = type;
        this.opacity = opacity;
        this.blur = blur;
        this.uuid = uuid;
        this.rawUrl = rawUrl;
    }

    /**
     * Leaves _id, type, uuid and rawUrl null and both opacity and blur at 0.
     */
    public WallPaperMode() {
    }
}
