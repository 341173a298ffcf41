/*
 * Builds one greenDAO session over a single Database, keeping a private DaoConfig and a DAO for
 * each of 24 entity types. The constructor works in three passes whose order matters. First it
 * copies each shared config from the incoming map and gives the copy an identity scope of the
 * requested type. Then it builds each DAO from its copy and this session, and finally registers
 * each DAO under its entity class so the base session can route entity-based calls to it. The
 * getters hand out those DAOs, and clearIdentityScopes empties the caches held by the same 24
 * configs.
 */
package app.dao;

import com.renvivik.mobile.db.bookmark.Bookmark;
import com.renvivik.mobile.db.bookmark.BookmarkDir;
import com.renvivik.mobile.db.city.CityMode;
import com.renvivik.mobile.db.download.DownTaskLocalMode;
import com.renvivik.mobile.db.download.Download;
import com.renvivik.mobile.db.engine.additional.EngineAdditionalMode;
import com.renvivik.mobile.db.engine.adefault.EngineDefaultMode;
import com.renvivik.mobile.db.engine.all.EngineAllMode;
import com.renvivik.mobile.db.engine.custom.EngineCustomMode;
import com.renvivik.mobile.db.gen.BookmarkDao;
import com.renvivik.mobile.db.gen.BookmarkDirDao;
import com.renvivik.mobile.db.gen.CityModeDao;
import com.renvivik.mobile.db.gen.DownTaskLocalModeDao;
import com.renvivik.mobile.db.gen.DownloadDao;
import com.renvivik.mobile.db.gen.EngineAdditionalModeDao;
import com.renvivik.mobile.db.gen.EngineAllModeDao;
import com.renvivik.mobile.db.gen.EngineCustomModeDao;
import com.renvivik.mobile.db.gen.EngineDefaultModeDao;
import com.renvivik.mobile.db.gen.HistoryDao;
import com.renvivik.mobile.db.gen.MenuDataDao;
import com.renvivik.mobile.db.gen.MenuDataRecordDao;
import com.renvivik.mobile.db.gen.MenuItemDataDao;
import com.renvivik.mobile.db.gen.NoteDao;
import com.renvivik.mobile.db.gen.PageModeDao;
import com.renvivik.mobile.db.gen.PermissionWebDao;
import com.renvivik.mobile.db.gen.ReadModeDao;
import com.renvivik.mobile.db.gen.ScriptModeDao;
import com.renvivik.mobile.db.gen.ScriptTmpValueModeDao;
import com.renvivik.mobile.db.gen.SettingModeDao;
import com.renvivik.mobile.db.gen.TodoDao;
import com.renvivik.mobile.db.gen.UserModeDao;
import com.renvivik.mobile.db.gen.WallPaperModeDao;
import com.renvivik.mobile.db.gen.WeatherModeDao;
import com.renvivik.mobile.db.history.History;
import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;
import com.renvivik.mobile.db.menu.type.MenuItemData;
import com.renvivik.mobile.db.note.Note;
import com.renvivik.mobile.db.page.PageMode;
import com.renvivik.mobile.db.paper.WallPaperMode;
import com.renvivik.mobile.db.read.ReadMode;
import com.renvivik.mobile.db.script.mode.ScriptMode;
import com.renvivik.mobile.db.script.mode.ScriptTmpValueMode;
import com.renvivik.mobile.db.setting.SettingMode;
import com.renvivik.mobile.db.todo.Todo;
import com.renvivik.mobile.db.user.UserMode;
import com.renvivik.mobile.db.weather.WeatherMode;
import com.renvivik.mobile.db.webpermission.PermissionWeb;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the DAO configurations and DAO instances of one database session.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per entity, each a clone owned only by this session; the fields are kept after
     * the DAOs are built because clearIdentityScopes needs them to reach each identity scope.
     */
    private final DaoConfig bookmarkDaoConfig;
    private final DaoConfig bookmarkDirDaoConfig;
    private final DaoConfig cityModeDaoConfig;
    private final DaoConfig downTaskLocalModeDaoConfig;
    private final DaoConfig downloadDaoConfig;
    private final DaoConfig engineAdditionalModeDaoConfig;
    private final DaoConfig engineDefaultModeDaoConfig;
    private final DaoConfig engineAllModeDaoConfig;
    private final DaoConfig engineCustomModeDaoConfig;
    private final DaoConfig historyDaoConfig;
    private final DaoConfig menuDataDaoConfig;
    private final DaoConfig menuDataRecordDaoConfig;
    private final DaoConfig menuItemDataDaoConfig;
    private final DaoConfig noteDaoConfig;
    private final DaoConfig pageModeDaoConfig;
    private final DaoConfig wallPaperModeDaoConfig;
    private final DaoConfig readModeDaoConfig;
    private final DaoConfig scriptModeDaoConfig;
    private final DaoConfig scriptTmpValueModeDaoConfig;
    private final DaoConfig settingModeDaoConfig;
    private final DaoConfig todoDaoConfig;
    private final DaoConfig userModeDaoConfig;
    private final DaoConfig weatherModeDaoConfig;
    private final DaoConfig permissionWebDaoConfig;

    /**
     * One DAO per entity, each built from the matching config above and registered under its
     * entity class; all are final and set exactly once in the constructor.
     */
    private final BookmarkDao bookmarkDao;
    private final BookmarkDirDao bookmarkDirDao;
    private final CityModeDao cityModeDao;
    private final DownTaskLocalModeDao downTaskLocalModeDao;
    private final DownloadDao downloadDao;
    private final EngineAdditionalModeDao engineAdditionalModeDao;
    private final EngineDefaultModeDao engineDefaultModeDao;
    private final EngineAllModeDao engineAllModeDao;
    private final EngineCustomModeDao engineCustomModeDao;
    private final HistoryDao historyDao;
    private final MenuDataDao menuDataDao;
    private final MenuDataRecordDao menuDataRecordDao;
    private final MenuItemDataDao menuItemDataDao;
    private final NoteDao noteDao;
    private final PageModeDao pageModeDao;
    private final WallPaperModeDao wallPaperModeDao;
    private final ReadModeDao readModeDao;
    private final ScriptModeDao scriptModeDao;
    private final ScriptTmpValueModeDao scriptTmpValueModeDao;
    private final SettingModeDao settingModeDao;
    private final TodoDao todoDao;
    private final UserModeDao userModeDao;
    private final WeatherModeDao weatherModeDao;
    private final PermissionWebDao permissionWebDao;

    /**
     * Requires daoConfigMap to hold an entry for every one of the 24 DAO classes: a missing key
     * makes get return null and the following clone call throws NullPointerException, so no
     * session is created. The map and its configs are only read here, which lets one map seed many
     * sessions.
     */
    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // Java requires this call first; it hands db to the base session, which keeps it for this
        // session.
        super(db);

        // Cloning gives this session its own config object, so the identity scope set up on the
        // next line attaches to the copy and not to the map's shared config. Without the clone,
        // every session built from the same map would work on one config object and its cache. The
        // same clone-then-scope pair repeats for each entity below.
        bookmarkDaoConfig = daoConfigMap.get(BookmarkDao.class).clone();
        // The type decides caching. With IdentityScopeType.Session, loaded entities are cached by
        // key, so loading Note key 5 twice returns the same object until the scope is cleared.
        // With None, no cache is kept and each load builds a new object.
        bookmarkDaoConfig.initIdentityScope(type);

        bookmarkDirDaoConfig = daoConfigMap.get(BookmarkDirDao.class).clone();
        bookmarkDirDaoConfig.initIdentityScope(type);

        cityModeDaoConfig = daoConfigMap.get(CityModeDao.class).clone();
        cityModeDaoConfig.initIdentityScope(type);

        downTaskLocalModeDaoConfig = daoConfigMap.get(DownTaskLocalModeDao.class).clone();
        downTaskLocalModeDaoConfig.initIdentityScope(type);

        downloadDaoConfig = daoConfigMap.get(DownloadDao.class).clone();
        downloadDaoConfig.initIdentityScope(type);

        engineAdditionalModeDaoConfig = daoConfigMap.get(EngineAdditionalModeDao.class).clone();
        engineAdditionalModeDaoConfig.initIdentityScope(type);

        engineDefaultModeDaoConfig = daoConfigMap.get(EngineDefaultModeDao.class).clone();
        engineDefaultModeDaoConfig.initIdentityScope(type);

        engineAllModeDaoConfig = daoConfigMap.get(EngineAllModeDao.class).clone();
        engineAllModeDaoConfig.initIdentityScope(type);

        engineCustomModeDaoConfig = daoConfigMap.get(EngineCustomModeDao.class).clone();
        engineCustomModeDaoConfig.initIdentityScope(type);

        historyDaoConfig = daoConfigMap.get(HistoryDao.class).clone();
        historyDaoConfig.initIdentityScope(type);

        menuDataDaoConfig = daoConfigMap.get(MenuDataDao.class).clone();
        menuDataDaoConfig.initIdentityScope(type);

        menuDataRecordDaoConfig = daoConfigMap.get(MenuDataRecordDao.class).clone();
        menuDataRecordDaoConfig.initIdentityScope(type);

        menuItemDataDaoConfig = daoConfigMap.get(MenuItemDataDao.class).clone();
        menuItemDataDaoConfig.initIdentityScope(type);

        noteDaoConfig = daoConfigMap.get(NoteDao.class).clone();
        noteDaoConfig.initIdentityScope(type);

        pageModeDaoConfig = daoConfigMap.get(PageModeDao.class).clone();
        pageModeDaoConfig.initIdentityScope(type);

        wallPaperModeDaoConfig = daoConfigMap.get(WallPaperModeDao.class).clone();
        wallPaperModeDaoConfig.initIdentityScope(type);

        readModeDaoConfig = daoConfigMap.get(ReadModeDao.class).clone();
        readModeDaoConfig.initIdentityScope(type);

        scriptModeDaoConfig = daoConfigMap.get(ScriptModeDao.class).clone();
        scriptModeDaoConfig.initIdentityScope(type);

        scriptTmpValueModeDaoConfig = daoConfigMap.get(ScriptTmpValueModeDao.class).clone();
        scriptTmpValueModeDaoConfig.initIdentityScope(type);

        settingModeDaoConfig = daoConfigMap.get(SettingModeDao.class).clone();
        settingModeDaoConfig.initIdentityScope(type);

        todoDaoConfig = daoConfigMap.get(TodoDao.class).clone();
        todoDaoConfig.initIdentityScope(type);

        userModeDaoConfig = daoConfigMap.get(UserModeDao.class).clone();
        userModeDaoConfig.initIdentityScope(type);

        weatherModeDaoConfig = daoConfigMap.get(WeatherModeDao.class).clone();
        weatherModeDaoConfig.initIdentityScope(type);

        // This is the last config; every config must be cloned and scoped before the DAO pass
        // below reads it.
        permissionWebDaoConfig = daoConfigMap.get(PermissionWebDao.class).clone();
        permissionWebDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configs are ready, because each constructor takes its
        // finished config. Passing this ties every DAO to this session.
        bookmarkDao = new BookmarkDao(bookmarkDaoConfig, this);
        bookmarkDirDao = new BookmarkDirDao(bookmarkDirDaoConfig, this);
        cityModeDao = new CityModeDao(cityModeDaoConfig, this);
        downTaskLocalModeDao = new DownTaskLocalModeDao(downTaskLocalModeDaoConfig, this);
        downloadDao = new DownloadDao(downloadDaoConfig, this);
        engineAdditionalModeDao = new EngineAdditionalModeDao(engineAdditionalModeDaoConfig, this);
        engineDefaultModeDao = new EngineDefaultModeDao(engineDefaultModeDaoConfig, this);
        engineAllModeDao = new EngineAllModeDao(engineAllModeDaoConfig, this);
        engineCustomModeDao = new EngineCustomModeDao(engineCustomModeDaoConfig, this);
        historyDao = new HistoryDao(historyDaoConfig, this);
        menuDataDao = new MenuDataDao(menuDataDaoConfig, this);
        menuDataRecordDao = new MenuDataRecordDao(menuDataRecordDaoConfig, this);
        menuItemDataDao = new MenuItemDataDao(menuItemDataDaoConfig, this);
        noteDao = new NoteDao(noteDaoConfig, this);
        pageModeDao = new PageModeDao(pageModeDaoConfig, this);
        wallPaperModeDao = new WallPaperModeDao(wallPaperModeDaoConfig, this);
        readModeDao = new ReadModeDao(readModeDaoConfig, this);
        scriptModeDao = new ScriptModeDao(scriptModeDaoConfig, this);
        scriptTmpValueModeDao = new ScriptTmpValueModeDao(scriptTmpValueModeDaoConfig, this);
        settingModeDao = new SettingModeDao(settingModeDaoConfig, this);
        todoDao = new TodoDao(todoDaoConfig, this);
        userModeDao = new UserModeDao(userModeDaoConfig, this);
        weatherModeDao = new WeatherModeDao(weatherModeDaoConfig, this);
        permissionWebDao = new PermissionWebDao(permissionWebDaoConfig, this);

        // registerDao keys each DAO by its entity class in the base session, which lets generic
        // session calls such as insert(entity) or load(Class, key) find the right DAO from the
        // entity's class. An entity class left out of this list would make those generic calls
        // fail for it, even though its typed getter would still return a working DAO.
        registerDao(Bookmark.class, bookmarkDao);
        registerDao(BookmarkDir.class, bookmarkDirDao);
        registerDao(CityMode.class, cityModeDao);
        registerDao(DownTaskLocalMode.class, downTaskLocalModeDao);
        registerDao(Download.class, downloadDao);
        registerDao(EngineAdditionalMode.class, engineAdditionalModeDao);
        registerDao(EngineDefaultMode.class, engineDefaultModeDao);
        registerDao(EngineAllMode.class, engineAllModeDao);
        registerDao(EngineCustomMode.class, engineCustomModeDao);
        registerDao(History.class, historyDao);
        registerDao(MenuData.class, menuDataDao);
        registerDao(MenuDataRecord.class, menuDataRecordDao);
        registerDao(MenuItemData.class, menuItemDataDao);
        registerDao(Note.class, noteDao);
        registerDao(PageMode.class, pageModeDao);
        registerDao(WallPaperMode.class, wallPaperModeDao);
        registerDao(ReadMode.class, readModeDao);
        registerDao(ScriptMode.class, scriptModeDao);
        registerDao(ScriptTmpValueMode.class, scriptTmpValueModeDao);
        registerDao(SettingMode.class, settingModeDao);
        registerDao(Todo.class, todoDao);
        registerDao(UserMode.class, userModeDao);
        registerDao(WeatherMode.class, weatherModeDao);
        registerDao(PermissionWeb.class, permissionWebDao);
    }

    /**
     * Returns the DAO created in the constructor. Because the field is final, every call during
     * this session yields the same instance, backed by the same identity scope for its entity.
     */
    public EngineAdditionalModeDao getEngineAdditionalModeDao() {
        return engineAdditionalModeDao;
    }

    /**
     * Like the other getters, returns the session's single instance; two sessions each return
     * their own EngineAllModeDao with separate caches.
     */
    public EngineAllModeDao getEngineAllModeDao() {
        return engineAllModeDao;
    }

    public EngineCustomModeDao getEngineCustomModeDao() {
        return engineCustomModeDao;
    }

    public EngineDefaultModeDao getEngineDefaultModeDao() {
        return engineDefaultModeDao;
    }

    /**
     * Returns the history DAO; its cache is the one historyDaoConfig holds, so clearIdentityScopes
     * also affects objects this DAO returns afterwards.
     */
    public HistoryDao getHistoryDao() {
        return historyDao;
    }

    public MenuDataDao getMenuDataDao() {
        return menuDataDao;
    }

    public MenuDataRecordDao getMenuDataRecordDao() {
        return menuDataRecordDao;
    }

    public MenuItemDataDao getMenuItemDataDao() {
        return menuItemDataDao;
    }

    /**
     * With a Session scope, repeated loads through this DAO return cached Note objects until
     * clearIdentityScopes runs; later loads then build fresh objects from the rows.
     */
    public NoteDao getNoteDao() {
        return noteDao;
    }

    public PageModeDao getPageModeDao() {
        return pageModeDao;
    }

    /**
     * Returns the DAO for PermissionWeb, whose config is the last one cloned and the last one
     * cleared.
     */
    public PermissionWebDao getPermissionWebDao() {
        return permissionWebDao;
    }

    public ReadModeDao getReadModeDao() {
        return readModeDao;
    }

    public ScriptModeDao getScriptModeDao() {
        return scriptModeDao;
    }

    public ScriptTmpValueModeDao getScriptTmpValueModeDao() {
        return scriptTmpValueModeDao;
    }

    /**
     * Returns the settings DAO; reads through it share this session's cache, not another
     * session's.
     */
    public SettingModeDao getSettingModeDao() {
        return settingModeDao;
    }

    public TodoDao getTodoDao() {
        return todoDao;
    }

    public UserModeDao getUserModeDao() {
        return userModeDao;
    }

    public WallPaperModeDao getWallPaperModeDao() {
        return wallPaperModeDao;
    }

    public WeatherModeDao getWeatherModeDao() {
        return weatherModeDao;
    }

    /**
     * Empties the identity scope of each of the 24 configs owned by this session. Later loads then
     * build objects from database rows instead of returning earlier cached instances. Entity
     * objects already handed out are left unchanged, and only this session's clones are touched,
     * so the map's configs and other sessions keep their caches.
     */
    public void clearIdentityScopes() {
        bookmarkDaoConfig.clearIdentityScope();
        bookmarkDirDaoConfig.clearIdentityScope();
        cityModeDaoConfig.clearIdentityScope();
        downTaskLocalModeDaoConfig.clearIdentityScope();
        downloadDaoConfig.clearIdentityScope();
        engineAdditionalModeDaoConfig.clearIdentityScope();
        engineDefaultModeDaoConfig.clearIdentityScope();
        engineAllModeDaoConfig.clearIdentityScope();
        engineCustomModeDaoConfig.clearIdentityScope();
        historyDaoConfig.clearIdentityScope();
        menuDataDaoConfig.clearIdentityScope();
        menuDataRecordDaoConfig.clearIdentityScope();
        menuItemDataDaoConfig.clearIdentityScope();
        noteDaoConfig.clearIdentityScope();
        pageModeDaoConfig.clearIdentityScope();
        wallPaperModeDaoConfig.clearIdentityScope();
        readModeDaoConfig.clearIdentityScope();
        scriptModeDaoConfig.clearIdentityScope();
        scriptTmpValueModeDaoConfig.clearIdentityScope();
        settingModeDaoConfig.clearIdentityScope();
        todoDaoConfig.clearIdentityScope();
        userModeDaoConfig.clearIdentityScope();
        weatherModeDaoConfig.clearIdentityScope();
        permissionWebDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the bookmark DAO built in the constructor; like every getter here, it never creates
     * a new instance.
     */
    public BookmarkDao getBookmarkDao() {
        return bookmarkDao;
    }

    /**
     * Returns the DAO for BookmarkDir, registered under that entity class so generic session calls
     * reach the same instance.
     */
    public BookmarkDirDao getBookmarkDirDao() {
        return bookmarkDirDao;
    }

    public CityModeDao getCityModeDao() {
        return cityModeDao;
    }

    /**
     * Returns the DownTaskLocalMode DAO, tied to its own config and cache like the others.
     */
    public DownTaskLocalModeDao getDownTaskLocalModeDao() {
        return downTaskLocalModeDao;
    }

    /**
     * Returns the download DAO; it is the fifth of the getters placed after clearIdentityScopes
     * and follows the same single-instance rule.
     */
    public DownloadDao getDownloadDao() {
        return downloadDao;
    }

}
