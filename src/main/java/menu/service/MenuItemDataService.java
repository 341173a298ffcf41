/*
 * Stores MenuItemData records tagged with a search keyword through the BaseDao helpers. It reads
 * them back by keyword, and it replaces a keyword's whole set by deleting the old records and then
 * inserting the new ones.
 */
package menu.service;

import app.converter2.BaseDao;

import com.renvivik.mobile.db.gen.MenuItemDataDao;
import com.renvivik.mobile.db.menu.type.MenuItemData;

import java.util.List;

public class MenuItemDataService extends BaseDao<MenuItemData, MenuItemDataDao> {
    private static MenuItemDataService instance;

    public MenuItemDataService() {
        super(MenuItemData.class);

    }
    /**
     * Synchronized, so concurrent first calls through this method create one shared instance
     * between them.
     */
    public static final synchronized MenuItemDataService getInstance() {
        if (instance == null) {
            instance = new MenuItemDataService();
        }
        return instance;
    }

    /**
     * 插入多条记录到数据表
     */
    public void insertWithKeyword(List<MenuItemData> menuItemDataList, String keyword) {
        // Each record's searchKeyWord is overwritten with the given keyword before it is added, so
        // the caller's objects are changed in place.
        for (MenuItemData menuItemData : menuItemDataList) {
            // 插入数据之前给 searchKeyWord 赋值
            menuItemData.searchKeyWord = keyword;
            // 写库
            add(menuItemData);
        }
    }

    /**
     * 按 searchKeyWord 查询数据表中的记录
     */
    public List<MenuItemData> queryBySearchKeyWord(String searchKeyWord) {
        return list(MenuItemDataDao.Properties.searchKeyWord.eq(searchKeyWord));
    }

    /**
     * 替换 searchKeyWord 对应的记录
     */
    public void replaceBySearchKeyWord(List<MenuItemData> menuItemDataList, String searchKeyWord) {
        // 先删除
        List<MenuItemData> list = queryBySearchKeyWord(searchKeyWord);
        // The old rows are deleted before the insert: if the insert ran first, the keyword query
        // would also return the new rows and delete them.
        del(list);
        // 再插入
        insertWithKeyword(menuItemDataList, searchKeyWord);
    }
}
