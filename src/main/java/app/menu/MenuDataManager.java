/*
 * Keeps the locally stored menu entries (MenuData) through the BackUpDao base, as one lazily
 * created shared instance. Entries are built from a name and URL, built from a MenuItemData, or
 * copied, and every add or update cuts bgText to two characters. One entry, marked by the uuid
 * held in defaultId, is the weather tile: refreshWeatherBg rewrites its name, image and colour
 * from the first city that has current weather. Each stored entry can be paired by id with a
 * MenuDataRecord kept by MenuDataRecordManager, which calls back here to resolve and refresh
 * entries.
 */
package app.menu;

import android.text.TextUtils;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.city.CityMode;
import com.renvivik.mobile.db.gen.MenuDataDao;
import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;
import com.renvivik.mobile.db.menu.type.MenuItemData;
import com.renvivik.mobile.db.weather.WeatherDayMode;
import com.renvivik.mobile.db.weather.WeatherMode;
import com.renvivik.mobile.mvp.model.user.sync.down.SyncKeys;
import com.renvivik.mobile.utils.ColorUtils;
import com.renvivik.mobile.widget.broswer.custom.IconType;

import java.util.Iterator;
import java.util.List;

import city.CityManager;
import app.converter2.BackUpDao;
import hash.HashUtils;
import app.image.ResourceUtils;
import app.weather.WeatherManager;

public class MenuDataManager extends BackUpDao<MenuData, MenuDataDao> {
    /**
     * Created on the first getInstance call, under the class lock taken by the synchronized
     * method.
     */
    private static MenuDataManager instance;
    /**
     * Uuid of the weather tile; isDefault compares against this field, while findDefault and
     * refreshWeatherBg use the same literal directly.
     */
    public final String defaultId = "eed2a9287b324510678cd5e714888e99";

    public MenuDataManager() {
        super(MenuData.class);
    }

    public static final synchronized MenuDataManager getInstance() {
        if (instance == null) {
            instance = new MenuDataManager();
        }
        return instance;
    }

    /**
     * Fills the caller's object in place and returns it; uuid is a hash of the current time in ms
     * and id is "siteId-" plus that uuid, so the two agree. updatetime reads the clock again and
     * may differ by a ms from the hashed value.
     */
    public MenuData initWebSite(MenuData menuData, String name, String url) {
        menuData.bgFont = 30;
        menuData.name = name;
        menuData.type = "web";
        menuData.target = url;
        menuData.uuid = HashUtils.hash(String.valueOf(System.currentTimeMillis()));
        menuData.id = "siteId-" + menuData.uuid;
        menuData.updatetime = System.currentTimeMillis();
        return menuData;
    }

    /**
     * Builds a new entry shown as an image icon from the item's src; uuid keeps the item's uid so
     * containsSite and the uuid lookups can match it later, while id is hashed from the current
     * time and is unrelated to uuid. The target is trimmed because lookups compare trimmed URLs.
     */
    public MenuData fromMenuItem(MenuItemData itemData) {
        MenuData menuData = new MenuData();
        menuData.bgImage = itemData.src;
        menuData.uuid = itemData.uid;
        menuData.updatetime = System.currentTimeMillis();
        menuData.target = itemData.url.trim();
        menuData.name = itemData.name;
        menuData.id = "siteId-" + HashUtils.hash(String.valueOf(System.currentTimeMillis()));
        menuData.bgType = IconType.image.type;
        return menuData;
    }

    /**
     * Copies only the listed display and identity fields into a new object; replaceAll2 relies on
     * this so the stored rows are fresh objects rather than the caller's list items.
     */
    public MenuData copy(MenuData menuData) {
        MenuData copy = new MenuData();
        copy.bgImage = menuData.bgImage;
        copy.uuid = menuData.uuid;
        copy.updatetime = menuData.updatetime;
        copy.type = menuData.type;
        copy.target = menuData.target;
        copy.name = menuData.name;
        copy.id = menuData.id;
        copy.bgType = menuData.bgType;
        copy.bgColor = menuData.bgColor;
        copy.bgColorImage = menuData.bgColorImage;
        copy.bgFont = menuData.bgFont;
        copy.bgText = menuData.bgText;
        return copy;
    }

    /**
     * Stores the entry first, then a record with the same id, name and updatetime;
     * MenuDataRecordManager later resolves that record back to this entry by id and deletes the
     * record if the entry is missing.
     */
    public MenuDataRecord addWithRecord(MenuData menuData) {
        add(menuData);
        MenuDataRecord record = new MenuDataRecord();
        record.id = menuData.id;
        record.name = menuData.name;
        record.updateTime = menuData.updatetime;
        MenuDataRecordManager.getInstance().add(record);
        return record;
    }

    @Override
    public long add(MenuData menuData, boolean sync) {
        // Shortens bgText to its first two characters, e.g. "Maps" becomes "Ma"; null or empty
        // text is left as it is.
        if (!TextUtils.isEmpty(menuData.bgText) && menuData.bgText.length() > 2) {
            menuData.bgText = menuData.bgText.substring(0, 2);
        }
        return super.add(menuData, sync);
    }

    @Override
    public boolean update(MenuData menuData, boolean sync) {
        // Stamps the change time before trimming and saving, so every update marks the entry as
        // just changed.
        menuData.updatetime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(menuData.bgText) && menuData.bgText.length() > 2) {
            menuData.bgText = menuData.bgText.substring(0, 2);
        }
        return super.update(menuData, sync);
    }

    public MenuData findById(String id) {
        return listFirst(MenuDataDao.Properties.Id.eq(id));
    }

    public MenuData findByKey(String key) {
        // Matches on bgImage, the stored image key.
        return listFirst(MenuDataDao.Properties.BgImage.eq(key));
    }

    public MenuData findByUuidAndTarget(String uuid, String target) {
        // The target is trimmed before matching, since fromMenuItem stores targets trimmed.
        return listFirst(MenuDataDao.Properties.Uuid.eq(uuid), MenuDataDao.Properties.Target.eq(target.trim()));
    }

    public List<MenuData> listByUuid(String uuid) {
        return list(MenuDataDao.Properties.Uuid.eq(uuid));
    }

    public List<MenuData> listByUuidAndTarget(String uuid, String target) {
        return list(MenuDataDao.Properties.Uuid.eq(uuid), MenuDataDao.Properties.Target.eq(target.trim()));
    }

    /**
     * False for a null item or a null uid; otherwise true when a row with that uid has a target
     * equal to the item's URL once both are trimmed.
     */
    public boolean containsSite(MenuItemData menuItemData) {
        String uid;
        if (menuItemData != null && (uid = menuItemData.uid) != null) {
            Iterator<MenuData> it = listByUuidAndTarget(uid, menuItemData.url).iterator();
            while (it.hasNext()) {
                if (it.next().target.trim().equals(menuItemData.url.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shares the SITE sync key with MenuDataRecordManager, so entries and records back up under
     * one key.
     */
    @Override // app.converter2.BackUpDao
    public String backUpKey() {
        return SyncKeys.SITE.getValue();
    }

    public MenuData findDefault() {
        // Finds the weather tile by its fixed uuid.
        return listFirst(MenuDataDao.Properties.Uuid.eq("eed2a9287b324510678cd5e714888e99"));
    }

    /**
     * Sets name and bgImage when they differ and reports whether either changed; the blue
     * background colour is written on every call and does not affect the result.
     */
    private boolean updateFields(MenuData menuData, String name, String bgImage) {
        boolean changed;
        if (menuData != null && !name.equals(menuData.name)) {
            menuData.name = name;
            changed = true;
        } else {
            changed = false;
        }
        if (menuData != null && !bgImage.equals(menuData.bgImage)) {
            menuData.bgImage = bgImage;
            changed = true;
        }
        menuData.bgColor = ColorUtils.colorToHex(ResourceUtils.getColor(R.color.color_blue_1989));
        return changed;
    }

    // Fills the weather entry from the first city with a current forecast; other entries give null.
    public MenuData refreshWeatherBg(MenuData menuData) {
        // Cities are tried in queryAll order; the first with stored weather and a current day wins
        // and ends the search.
        if (menuData != null && "eed2a9287b324510678cd5e714888e99".equals(menuData.uuid)) {
            for (CityMode cityMode : CityManager.getInstance().queryAll()) {
                WeatherMode findByCid = WeatherManager.getInstance().findByCid(cityMode.cid);
                if (findByCid != null) {
                    WeatherDayMode currentDayWeather = findByCid.getCurrentDayWeather();
                    if (currentDayWeather != null) {
                        String weatherResFormCode = currentDayWeather.getWeatherResFormCode();
                        boolean isCentigrade = WeatherManager.getInstance().isCentigrade();
                        // The name is the day's weather text for tmpMax plus the unit from the
                        // user's setting, e.g. "23" with Celsius gives "23°C"; bgImage becomes the
                        // resource code for that weather.
                        updateFields(menuData, currentDayWeather.getWeather(currentDayWeather.tmpMax) + (isCentigrade ? "°C" : "°F"), weatherResFormCode);
                        return menuData;
                    }
                }
            }
            // Fallback when no city has current weather: the localized weather label and a fixed
            // icon.
            updateFields(menuData, ResourceUtils.getString(R.string.weather), "https://icons.example/user-share-icon/37fb9bcef99e2eff9d47252e356626fb.png");
            return menuData;
        }
        return null;
    }

    public boolean isDefault(MenuData menuData) {
        String uuid;
        // True only when the entry and its uuid are non-null and the uuid equals defaultId.
        return (menuData == null || (uuid = menuData.uuid) == null || !uuid.equals(getInstance().defaultId)) ? false : true;
    }

    /**
     * Replaces every entry without syncing: clears the table, then adds copies, which also pass
     * through the bgText trim in add.
     */
    public void replaceAll2(List<MenuData> list) {
        clear(false);
        for (MenuData menuData : list) {
            add(copy(menuData), false);
        }
    }
}
