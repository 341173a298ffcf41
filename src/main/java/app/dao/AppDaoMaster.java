package app.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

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

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 4): knows all DAOs.
*/ 
public class AppDaoMaster extends org.greenrobot.greendao.AbstractDaoMaster {
    /**
     * Both SchemaOpenHelper constructors pass this to their superclass. With DevOpenHelper, a
     * version change runs onUpgrade, which drops every table and loses all rows.
     */
    public static final int SCHEMA_VERSION = 4;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // This list, dropAllTables and the constructor name the same DAOs in the same order, so a
        // new DAO must be added in all three.
        BookmarkDao.createTable(db, ifNotExists);
        BookmarkDirDao.createTable(db, ifNotExists);
        CityModeDao.createTable(db, ifNotExists);
        DownTaskLocalModeDao.createTable(db, ifNotExists);
        DownloadDao.createTable(db, ifNotExists);
        EngineAdditionalModeDao.createTable(db, ifNotExists);
        EngineDefaultModeDao.createTable(db, ifNotExists);
        EngineAllModeDao.createTable(db, ifNotExists);
        EngineCustomModeDao.createTable(db, ifNotExists);
        HistoryDao.createTable(db, ifNotExists);
        MenuDataDao.createTable(db, ifNotExists);
        MenuDataRecordDao.createTable(db, ifNotExists);
        MenuItemDataDao.createTable(db, ifNotExists);
        NoteDao.createTable(db, ifNotExists);
        PageModeDao.createTable(db, ifNotExists);
        WallPaperModeDao.createTable(db, ifNotExists);
        ReadModeDao.createTable(db, ifNotExists);
        ScriptModeDao.createTable(db, ifNotExists);
        ScriptTmpValueModeDao.createTable(db, ifNotExists);
        SettingModeDao.createTable(db, ifNotExists);
        TodoDao.createTable(db, ifNotExists);
        UserModeDao.createTable(db, ifNotExists);
        WeatherModeDao.createTable(db, ifNotExists);
        PermissionWebDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // onUpgrade passes true, so a table that does not exist does not stop the drop.
        BookmarkDao.dropTable(db, ifExists);
        BookmarkDirDao.dropTable(db, ifExists);
        CityModeDao.dropTable(db, ifExists);
        DownTaskLocalModeDao.dropTable(db, ifExists);
        DownloadDao.dropTable(db, ifExists);
        EngineAdditionalModeDao.dropTable(db, ifExists);
        EngineDefaultModeDao.dropTable(db, ifExists);
        EngineAllModeDao.dropTable(db, ifExists);
        EngineCustomModeDao.dropTable(db, ifExists);
        HistoryDao.dropTable(db, ifExists);
        MenuDataDao.dropTable(db, ifExists);
        MenuDataRecordDao.dropTable(db, ifExists);
        MenuItemDataDao.dropTable(db, ifExists);
        NoteDao.dropTable(db, ifExists);
        PageModeDao.dropTable(db, ifExists);
        WallPaperModeDao.dropTable(db, ifExists);
        ReadModeDao.dropTable(db, ifExists);
        ScriptModeDao.dropTable(db, ifExists);
        ScriptTmpValueModeDao.dropTable(db, ifExists);
        SettingModeDao.dropTable(db, ifExists);
        TodoDao.dropTable(db, ifExists);
        UserModeDao.dropTable(db, ifExists);
        WeatherModeDao.dropTable(db, ifExists);
        PermissionWebDao.dropTable(db, ifExists);
    }
    
    /**
     * Drops all tables on upgrade and creates them again.
     */
    public static class DevOpenHelper extends SchemaOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Old and new versions are only logged: every table is dropped with ifExists true and then
         * rebuilt by onCreate at SCHEMA_VERSION.
         */
        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    
    /**
     * Fixes the version at SCHEMA_VERSION for every subclass, so callers cannot pass their own.
     */
    public static abstract class SchemaOpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public SchemaOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }


        public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * Passes false for ifNotExists, so it is meant for a database that has none of these
         * tables yet.
         */
        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** Opens the database through a DevOpenHelper and starts a new session on it. */
    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a new helper and a new AppDaoMaster, and returns the DaoSession from newSession.
        org.greenrobot.greendao.database.Database db = new DevOpenHelper(context, name).getWritableDb();
        AppDaoMaster daoMaster = new AppDaoMaster(db);
        return daoMaster.newSession();
    }
    
    /**
     * Passes the SQLiteDatabase through StandardDatabase and continues in the constructor below.
     */
    public AppDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    /**
     * Calls registerDaoClass once per DAO class, in the same order as createAllTables.
     */
    public AppDaoMaster(org.greenrobot.greendao.database.Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(BookmarkDao.class);
        registerDaoClass(BookmarkDirDao.class);
        registerDaoClass(CityModeDao.class);
        registerDaoClass(DownTaskLocalModeDao.class);
        registerDaoClass(DownloadDao.class);
        registerDaoClass(EngineAdditionalModeDao.class);
        registerDaoClass(EngineDefaultModeDao.class);
        registerDaoClass(EngineAllModeDao.class);
        registerDaoClass(EngineCustomModeDao.class);
        registerDaoClass(HistoryDao.class);
        registerDaoClass(MenuDataDao.class);
        registerDaoClass(MenuDataRecordDao.class);
        registerDaoClass(MenuItemDataDao.class);
        registerDaoClass(NoteDao.class);
        registerDaoClass(PageModeDao.class);
        registerDaoClass(WallPaperModeDao.class);
        registerDaoClass(ReadModeDao.class);
        registerDaoClass(ScriptModeDao.class);
        registerDaoClass(ScriptTmpValueModeDao.class);
        registerDaoClass(SettingModeDao.class);
        registerDaoClass(TodoDao.class);
        registerDaoClass(UserModeDao.class);
        registerDaoClass(WeatherModeDao.class);
        registerDaoClass(PermissionWebDao.class);
    }
    
    /**
     * Each call returns a new DaoSession with IdentityScopeType.Session; newSession(type) does the
     * same with a scope type the caller chooses.
     */
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
