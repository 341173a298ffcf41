/*
 * Groups menu entries under one record: ids lists member entry ids and menuDataList holds the
 * matching MenuData objects. The record counts as a directory only while ids is non-empty. The
 * removal methods keep both lists in step by dropping an id and its first matching entry.
 */
package com.renvivik.mobile.db.menu.loacl.mode;

import java.util.List;

import app.model.list.OperationResult;

public class MenuDataRecord extends OperationResult {
    //数据库ID
    public Long _mid;
    public String id;
    public String name;
    public List<String> ids;
    public long updateTime;


    // 相关数据
    public MenuData menuData;
    public List<MenuData> menuDataList;

    /**
     * Does nothing unless isDir() is true; removes the first equal id, then the first non-null
     * entry whose getId() equals it, returning at once so the loop never continues over the
     * changed list.
     */
    public void removeDirItem(String id) {
        if (isDir()) {
            ids.remove(id);
            for (MenuData menuData : menuDataList) {
                if (menuData != null && menuData.getId().equals(id)) {
                    menuDataList.remove(menuData);
                    return;
                }
            }
        }
    }

    /**
     * Same pairing from the entry side: drops the entry, then the first id equal to its getId(),
     * breaking right after that removal.
     */
    private void removeDirItem(MenuData menuData) {
        if (isDir() && menuData != null) {
            menuDataList.remove(menuData);
            for (String id : ids) {
                if (menuData.getId().equals(id)) {
                    ids.remove(id);
                    break;
                }
            }
        }
    }

    /**
     * A null or empty ids list both mean not a directory, so removals are skipped.
     */
    public boolean isDir() {
        return ids != null && ids.size() > 0;
    }

    public MenuDataRecord() {
    }

    public String getId() {
        return id;
    }

    public List<String> getIds() {
        return ids;
    }

    public String getName() {
        return name;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public Long get_mid() {
        return _mid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void set_mid(Long _mid) {
        this._mid = _mid;
    }

    public MenuDataRecord(Long _mid, String id, String name, List<String> ids, long updateTime) {
        this._mid = _mid;
        this.id = id;
        this.name = name;
        this.ids = ids;
        this.updateTime = updateTime;
    }
}
