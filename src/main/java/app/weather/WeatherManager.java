/*
 * Keeps cached weather rows, grouped by city id, through a singleton DAO, and stores the last
 * update time and the temperature unit in SimplePrefs. saveWeather replaces any rows for the
 * mode's cid and then calls refreshMenu. refreshMenu recomputes the default menu page's weather
 * background, saves it through MenuDataManager and pushes it to MenuPageHelper. Callers that
 * delete with removeByCid choose whether the same refresh runs. The preference methods work
 * independently of the database and the menu.
 */
package app.weather;

import storage.prefs.SimplePrefs;

import com.renvivik.mobile.db.gen.WeatherModeDao;
import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.db.weather.WeatherMode;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.MenuPageHelper;

import app.converter2.BaseDao;
import app.menu.MenuDataManager;

public class WeatherManager extends BaseDao<WeatherMode, WeatherModeDao> {

    private static WeatherManager instance;

    public static final String UPDATE_TIME_KEY = "WEATHER_UPDATE_TIME";

    private static final String CENTIGRADE_KEY = "WEATHER_IS_CENTIGRADE";

    public WeatherManager() {
        super(WeatherMode.class);
    }

    /**
     * 获取对象
     *
     * @return
     */
    public static final synchronized WeatherManager getInstance() {
        // The instance is created lazily on the first call; synchronized keeps two threads from
        // each building one.
        if (instance == null) {
            instance = new WeatherManager();
        }
        return instance;
    }

    /**
     * 根据CID删除
     *
     * @param cid
     * @param refresh 是否刷新菜单
     */
    public void removeByCid(String cid, boolean refresh) {
        // Deletes every row whose cid matches, so any duplicates for one city are all cleared.
        del(list(WeatherModeDao.Properties.Cid.eq(cid)));
        if (refresh) {
            refreshMenu();
        }
    }

    /**
     * 更加CID进行查询
     *
     * @param cid
     * @return
     */
    public WeatherMode findByCid(String cid) {
        // When several rows share the cid, the first match is returned.
        return listFirst(WeatherModeDao.Properties.Cid.eq(cid));
    }

    /**
     * 获取最后一次更新的时间
     *
     * @return
     */
    public long getLastUpdateTime() {
        // Returns 0 when nothing has been stored yet.
        return SimplePrefs.getInstance().getLong(UPDATE_TIME_KEY, 0L);
    }

    /**
     * 获取是否是摄氏度
     *
     * @return
     */
    public boolean isCentigrade() {
        // Defaults to true, so centigrade is used until setCentigrade(false) is called.
        return SimplePrefs.getInstance().getBoolean(CENTIGRADE_KEY, true);
    }

    /**
     * 设置最后一次更新的时间
     *
     * @param lastUpdateTime
     */
    public void setLastUpdateTime(long lastUpdateTime) {
        SimplePrefs.getInstance().putLong(UPDATE_TIME_KEY, lastUpdateTime);
    }

    /**
     * 设置温度单位
     *
     * @param isAbsolute
     */
    public void setCentigrade(boolean isAbsolute) {
        // True stores centigrade, which is what isCentigrade reads back, despite the parameter
        // name.
        SimplePrefs.getInstance().putBoolean(CENTIGRADE_KEY, isAbsolute);
    }

    /**
     * 刷新菜单
     */
    public void refreshMenu() {
        // 查询到默认的页面
        MenuData data = MenuDataManager.getInstance().findDefault();
        // With no default page, or no refreshed data, nothing is saved or pushed.
        if (data != null) {
            MenuData refreshed = MenuDataManager.getInstance().refreshWeatherBg(data);
            if (refreshed != null) {
                // The data is saved through MenuDataManager before MenuPageHelper is told, so the
                // page receives data that is already persisted.
                MenuDataManager.getInstance().update(refreshed);
                // 修改后的刷新
                MenuPageHelper.getInstance().updateMenuData(refreshed);
            }
        }

    }

    /**
     * 保存天气数据
     *
     * @param mode 天气
     */
    public void saveWeather(WeatherMode mode) {
        // Null input is ignored. Otherwise the old rows for this cid are deleted without a
        // refresh, and the mode is added. refreshMenu then runs once at the end, after the add,
        // rather than between the delete and the add.
        if (mode == null) {
            return;
        }

        // 先删除
        removeByCid(mode.cid, false);
        // 再添加
        add(mode);
        // 刷新菜单
        refreshMenu();
    }
}
