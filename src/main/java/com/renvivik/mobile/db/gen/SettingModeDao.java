package com.renvivik.mobile.db.gen;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renvivik.mobile.db.setting.SettingMode;

import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SETTING_MODE".
*/
public class SettingModeDao extends AbstractDao<SettingMode, Long> {

    public static final String TABLENAME = "SETTING_MODE";

    /**
     * Properties of entity SettingMode, referencing its column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 8 must follow the column order in createTable. The bind methods use
         * ordinal + 1 as the parameter index, and the cursor readers use offset + ordinal.
         */
        public final static Property id = new Property(0, Long.class, "_id", true, "_id");
        //是否在新标签页打开网址
        public final static Property openLinkInNewtab = new Property(1, boolean.class, "openLinkInNewtab", false, "OPEN_LINK_IN_NEWTAB");
        //搜索结果是否在新标签页打开
        public final static Property openSearchResultInNewtab = new Property(2, boolean.class, "openSearchResultInNewtab", false, "OPEN_SEARCH_RESULT_IN_NEWTAB");
        //迷你模式
        public final static Property miniMode = new Property(3, boolean.class, "miniMode", false, "MINI_MODE");
        //隐藏搜索栏
        public final static Property hiddenSearchBar = new Property(4, boolean.class, "hiddenSearchBar", false, "HIDDEN_SEARCH_BAR");
        //隐藏logo
        public final static Property appHiddenLogo = new Property(5, boolean.class, "appHiddenLogo", false, "APP_HIDDEN_LOGO");
        //隐藏图标
        public final static Property appHiddenIcon = new Property(6, boolean.class, "appHiddenIcon", false, "APP_HIDDEN_ICON");
        //搜索框圆角大小
        public final static Property searchRadius = new Property(7, int.class, "searchRadius", false, "SEARCH_RADIUS");
        //图标边框圆角
        public final static Property iconRadius = new Property(8, int.class, "iconRadius", false, "ICON_RADIUS");
    }


    public SettingModeDao(DaoConfig config) {
        super(config);
    }
    
    public SettingModeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Booleans are stored as INTEGER 0 or 1. Every column except _id is NOT NULL, so each
        // insert must supply all eight values.
        db.execSQL("CREATE TABLE " + constraint + "\"SETTING_MODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"OPEN_LINK_IN_NEWTAB\" INTEGER NOT NULL ," + // 1: openLinkInNewtab
                "\"OPEN_SEARCH_RESULT_IN_NEWTAB\" INTEGER NOT NULL ," + // 2: openSearchResultInNewtab
                "\"MINI_MODE\" INTEGER NOT NULL ," + // 3: miniMode
                "\"HIDDEN_SEARCH_BAR\" INTEGER NOT NULL ," + // 4: hiddenSearchBar
                "\"APP_HIDDEN_LOGO\" INTEGER NOT NULL ," + // 5: appHiddenLogo
                "\"APP_HIDDEN_ICON\" INTEGER NOT NULL ," + // 6: appHiddenIcon
                "\"SEARCH_RADIUS\" INTEGER NOT NULL ," + // 7: searchRadius
                "\"ICON_RADIUS\" INTEGER NOT NULL );"); // 8: iconRadius
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SETTING_MODE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, SettingMode entity) {
        // Resets every parameter to NULL, so a null id left unbound below reaches SQLite as NULL
        // and AUTOINCREMENT assigns the key.
        stmt.clearBindings();
 
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // true is written as 1 and false as 0; both readEntity methods read any non-zero value back
        // as true.
        stmt.bindLong(2, entity.getOpenLinkInNewtab() ? 1L: 0L);
        stmt.bindLong(3, entity.getOpenSearchResultInNewtab() ? 1L: 0L);
        stmt.bindLong(4, entity.getMiniMode() ? 1L: 0L);
        stmt.bindLong(5, entity.getHiddenSearchBar() ? 1L: 0L);
        stmt.bindLong(6, entity.getAppHiddenLogo() ? 1L: 0L);
        stmt.bindLong(7, entity.getAppHiddenIcon() ? 1L: 0L);
        stmt.bindLong(8, entity.getSearchRadius());
        stmt.bindLong(9, entity.getIconRadius());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, SettingMode entity) {
        // Binds the same values at the same indices as the SQLiteStatement bindValues, so the two
        // methods must change together.
        stmt.clearBindings();
 
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOpenLinkInNewtab() ? 1L: 0L);
        stmt.bindLong(3, entity.getOpenSearchResultInNewtab() ? 1L: 0L);
        stmt.bindLong(4, entity.getMiniMode() ? 1L: 0L);
        stmt.bindLong(5, entity.getHiddenSearchBar() ? 1L: 0L);
        stmt.bindLong(6, entity.getAppHiddenLogo() ? 1L: 0L);
        stmt.bindLong(7, entity.getAppHiddenIcon() ? 1L: 0L);
        stmt.bindLong(8, entity.getSearchRadius());
        stmt.bindLong(9, entity.getIconRadius());
    }

    /** @inheritdoc */
    @Override
    public Long getKey(SettingMode entity) {
        // A null entity yields null instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SettingMode entity) {
        // Unlike getKey, this dereferences entity directly, so it needs a non-null argument. An
        // entity counts as keyed only once _id is set.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    public SettingMode readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row. With offset 2, _id comes from
        // column 2 and iconRadius from column 10. Argument order must match the SettingMode
        // constructor.
        SettingMode entity = new SettingMode(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // openLinkInNewtab
            cursor.getShort(offset + 2) != 0, // openSearchResultInNewtab
            cursor.getShort(offset + 3) != 0, // miniMode
            cursor.getShort(offset + 4) != 0, // hiddenSearchBar
            cursor.getShort(offset + 5) != 0, // appHiddenLogo
            cursor.getShort(offset + 6) != 0, // appHiddenIcon
            cursor.getInt(offset + 7), // searchRadius
            cursor.getInt(offset + 8) // iconRadius
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SettingMode entity, int offset) {
        // Overwrites every field of an existing instance, _id included, using the same column
        // layout as readEntity(cursor, offset).
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOpenLinkInNewtab(cursor.getShort(offset + 1) != 0);
        entity.setOpenSearchResultInNewtab(cursor.getShort(offset + 2) != 0);
        entity.setMiniMode(cursor.getShort(offset + 3) != 0);
        entity.setHiddenSearchBar(cursor.getShort(offset + 4) != 0);
        entity.setAppHiddenLogo(cursor.getShort(offset + 5) != 0);
        entity.setAppHiddenIcon(cursor.getShort(offset + 6) != 0);
        entity.setSearchRadius(cursor.getInt(offset + 7));
        entity.setIconRadius(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(SettingMode entity, long rowId) {
        // Stores the row id from the insert back into the entity, so hasKey reports it as keyed
        // afterwards.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; the isNull check keeps a NULL _id as null instead of a
        // number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
