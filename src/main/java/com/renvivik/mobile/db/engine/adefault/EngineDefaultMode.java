/*
 * Describes one built-in search engine: name, logo, description, a seId, a hidden flag and its
 * search types. EngineAllDaoManager.save looks one up by uuid. When one is found, it rebuilds the
 * list row from that default's desc, name, logo, seId and types instead of the saved data.
 */
package com.renvivik.mobile.db.engine.adefault;

import com.renvivik.mobile.db.engine.SearchTypeBean;

import java.util.ArrayList;

import app.model.list.OperationResult;

/**
 * 默认搜索引擎
 */
public class EngineDefaultMode extends OperationResult {
    public Long _id;
    public String name;//名字
    public String logo;//logo
    public String desc;//描述
    /**
     * Passed as the unionId to EngineAllDaoManager.createDefault, so it becomes the uuid of the
     * row built from this default.
     */
    public String seId;//与搜索数据库相对应的unionId
    public boolean hide;//是否隐藏
    /**
     * createDefault hands this over by reference, so the rebuilt row and this object share the
     * same list.
     */
    public ArrayList<SearchTypeBean> types;

    public EngineDefaultMode(Long _id, String name, String logo, String desc,
            String seId, boolean hide, ArrayList<SearchTypeBean> types) {
        this._id = _id;
        this.name = name;
        this.logo = logo;
        this.desc = desc;
        this.seId = seId;
        this.hide = hide;
        this.types = types;
    }

    public EngineDefaultMode() {
    }

    public String getDesc() {
        return this.desc;
    }

    public boolean getHide() {
        return this.hide;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getName() {
        return this.name;
    }

    public String getSeId() {
        return this.seId;
    }

    public ArrayList<SearchTypeBean> getTypes() {
        return this.types;
    }

    public Long get_id() {
        return this._id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeId(String seId) {
        this.seId = seId;
    }

    public void setTypes(ArrayList<SearchTypeBean> types) {
        this.types = types;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

}
