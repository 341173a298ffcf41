/*
 * Holds a list of menu entries together with the list of records that place them, as built and
 * merged by MenuInitializer.
 */
package menu.seed;

import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;

import java.util.List;

public class MenuBundle {
    public List<MenuData> menus;
    public List<MenuDataRecord> records;

    public MenuBundle(List<MenuData> menus, List<MenuDataRecord> records) {
        this.menus = menus;
        this.records = records;
    }
}
