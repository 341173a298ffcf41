/*
 * View contract that shows menu items with a delete index, an insert index and a refresh flag, and
 * binds a MenuTypeItem.
 */
package mvp.view;

import item.MenuTypeItem;

import app.context.ContextProvider;

import com.renvivik.mobile.db.menu.type.MenuItemData;

import java.util.List;

public interface MenuDataView extends ContextProvider {
    /**
     * 展示数据
     */
    void showMenuItems(int deleteIndex, int insertIndex, List<MenuItemData> itemList, boolean needRefresh);

    /**
     * 绑定到适配器
     */
    void bindAdapter(MenuTypeItem typeItem);
}
