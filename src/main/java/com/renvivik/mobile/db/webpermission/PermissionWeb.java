/*
 * Record of a site's answer to a permission request: which permission, which web address, whether
 * it was allowed and when it was asked. It extends OperationResult and exposes its fields directly
 * and through plain getters and setters.
 */
package com.renvivik.mobile.db.webpermission;

import app.model.list.OperationResult;

public class PermissionWeb extends OperationResult {
    public Long _id;
    public String permission;//权限
    public String web;//网址
    public boolean isAllow;//是否允许
    /**
     * Time at which the question was asked, in whatever unit the caller stores.
     */
    public long questionTime;//提问时间

    /**
     * _id is a boxed Long, so it may be null for a record that has no id yet.
     */
    public PermissionWeb(Long _id, String permission, String web, boolean isAllow, long questionTime) {
        this._id = _id;
        this.permission = permission;
        this.web = web;
        this.isAllow = isAllow;
        this.questionTime = questionTime;
    }

    public PermissionWeb() {

    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getPermission() {
        return this.permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getWeb() {
        return this.web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    /**
     * Boolean getter named getIsAllow rather than isAllow, to match the field name.
     */
    public boolean getIsAllow() {
        return this.isAllow;
    }

    public void setIsAllow(boolean isAllow) {
        this.isAllow = isAllow;
    }

    public long getQuestionTime() {
        return this.questionTime;
    }

    public void setQuestionTime(long questionTime) {
        this.questionTime = questionTime;
    }

}
