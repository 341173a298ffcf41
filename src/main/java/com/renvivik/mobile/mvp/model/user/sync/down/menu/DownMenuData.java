/*
 * A menu entry as downloaded, which may hold child entries.
 */
package com.renvivik.mobile.mvp.model.user.sync.down.menu;

import com.renvivik.mobile.db.menu.loacl.mode.MenuData;

import java.util.List;

public class DownMenuData extends MenuData {
    public List<MenuData> children;

    /**
     * Copies the twelve inherited fields into a new MenuData. children is dropped, so the copy is
     * flat.
     */
    public MenuData getMenuData() {
        MenuData md = new MenuData();
        md.bgImage = bgImage;
        md.uuid = uuid;
        md.updatetime = updatetime;
        md.type = type;
        md.target = target;
        md.name = name;
        md.id = id;
        md.bgType = bgType;
        md.bgColor = bgColor;
        md.bgColorImage = bgColorImage;
        md.bgFont = bgFont;
        md.bgText = bgText;
        return md;
    }

    /**
     * An entry is a folder only when children is non-null and non-empty; an empty list counts as a
     * plain entry.
     */
    public boolean isFolder() {
        return children != null && children.size() > 0;
    }

}
