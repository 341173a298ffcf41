/*
 * Shared row state for list entries: view type (default 1), selection flag, enabled flag (default
 * true) and position.
 */
package app.model.list;

/**
 * 这里定义的是一个基础类，所有需要在列表中使用的Item，都需要集成这个Item
 */
public class ListItem {
    public int viewType = 1;
    public boolean isSelected;
    public boolean isEnable = true;
    public int position;

    public int getViewType() {
        return viewType;
    }
}
