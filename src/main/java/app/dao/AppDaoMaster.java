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

import org.greenrobot.greendao.database.g_2;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 4): knows all DAOs.
*/ 
public class AppDaoMaster extends nd.a_2 {
    /**
     * Both SchemaOpenHelper constructors pass this to their superclass. With DevOpenHelper, a
     * version change runs q, which drops every table and loses all rows.
     */
    public static final int SCHEMA_VERSION = 4;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.greenrobot.greendao.database.a_2 db, boolean ifNotExists) {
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
    public static void dropAllTables(org.greenrobot.greendao.database.a_2 db, boolean ifExists) {
        // q passes true, so a table that does not exist does not stop the drop.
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
         * rebuilt by o at SCHEMA_VERSION.
         */
        @Override
        public void q(org.greenrobot.greendao.database.a_2 db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            o(db);
        }
    }
    
    /**
     * Fixes the version at SCHEMA_VERSION for every subclass, so callers cannot pass their own.
     */
    public static abstract class SchemaOpenHelper extends org.greenrobot.greendao.database.b_2 {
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
        public void o(org.greenrobot.greendao.database.a_2 db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** Opens the database through a DevOpenHelper and starts a new session on it. */
    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a new helper and a new AppDaoMaster, and returns the DaoSession from c.
        org.greenrobot.greendao.database.a_2 db = new DevOpenHelper(context, name).l();
        AppDaoMaster daoMaster = new AppDaoMaster(db);
        return daoMaster.c();
    }
    
    /**
     * Passes the SQLiteDatabase through g_2 and continues in the constructor below.
     */
    public AppDaoMaster(SQLiteDatabase db) {
        this(new g_2(db));
    }
    
    /**
     * Calls e once per DAO class, in the same order as createAllTables.
     */
    public AppDaoMaster(org.greenrobot.greendao.database.a_2 db) {
        super(db, SCHEMA_VERSION);
        e(BookmarkDao.class);
        e(BookmarkDirDao.class);
        e(CityModeDao.class);
        e(DownTaskLocalModeDao.class);
        e(DownloadDao.class);
        e(EngineAdditionalModeDao.class);
        e(EngineDefaultModeDao.class);
        e(EngineAllModeDao.class);
        e(EngineCustomModeDao.class);
        e(HistoryDao.class);
        e(MenuDataDao.class);
        e(MenuDataRecordDao.class);
        e(MenuItemDataDao.class);
        e(NoteDao.class);
        e(PageModeDao.class);
        e(WallPaperModeDao.class);
        e(ReadModeDao.class);
        e(ScriptModeDao.class);
        e(ScriptTmpValueModeDao.class);
        e(SettingModeDao.class);
        e(TodoDao.class);
        e(UserModeDao.class);
        e(WeatherModeDao.class);
        e(PermissionWebDao.class);
    }
    
    /**
     * Each call returns a new DaoSession with IdentityScopeType.Session; d does the same with a
     * scope type the caller chooses.
     */
    @Override
    public DaoSession c() {
        return new DaoSession(a, IdentityScopeType.Session, c);
    }
    
    @Override
    public DaoSession d(IdentityScopeType type) {
        return new DaoSession(a, type, c);
    }
    
}
