/*
 * Plain tree node for a menu entry: display title, URL, icon URL, its MenuData, child nodes and a
 * MenuData list.
 */
package menu.model;

import com.renvivik.mobile.db.menu.loacl.mode.MenuData;

import java.util.List;

/**
 * 数据节点
 */
public class MenuNode {
    public String title;
    public String url;
    public String iconUrl;
    public MenuData menuData;
    public List<MenuNode> children;
    public List<MenuData> dataList;

}
