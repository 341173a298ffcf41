/*
 * Maps MenuDataRecord objects to the MENU_DATA_RECORD table for greenDAO's AbstractDao, with the
 * same schema, bind, read and key hooks as the other DAOs here. Its one special field is ids, a
 * List<String> that a StringListConverter turns into a single TEXT value when binding and back
 * into a list when reading. Both binders and both readers share the one converter the DAO holds.
 * Every hook relies on the column order fixed by the Property ordinals.
 */
package com.renvivik.mobile.db.gen;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;
import java.util.List;
import app.converter2.StringListConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MENU_DATA_RECORD".
 */
public class MenuDataRecordDao extends AbstractDao<MenuDataRecord, Long> {

    /**
     * The name is repeated literally in the SQL of createTable and dropTable, so all three must
     * change together.
     */
    public static final String TABLENAME = "MENU_DATA_RECORD";

    /**
     * Properties of entity MenuDataRecord, referencing its column names. Ordinals follow the column order
     * of createTable; bind indices are ordinal + 1 and cursor reads use offset + ordinal.
     */
    public static class Properties {
        public final static Property _mid = new Property(0, Long.class, "_mid", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * The Property type is String even though the entity field is a List<String>, because it
         * describes the stored IDS column, which holds the converter's text.
         */
        public final static Property Ids = new Property(3, String.class, "ids", false, "IDS");
        public final static Property UpdateTime = new Property(4, long.class, "updateTime", false, "UPDATE_TIME");
    }

    /**
     * One converter per DAO instance, created with the DAO and used for every write and every read
     * of ids.
     */
    private final StringListConverter idsConverter = new StringListConverter();

    public MenuDataRecordDao(DaoConfig config) {
        super(config);
    }

    public MenuDataRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only UPDATE_TIME is NOT NULL, matching the one primitive field. _id, as INTEGER PRIMARY
        // KEY AUTOINCREMENT, is filled in by SQLite whenever it is bound as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MENU_DATA_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _mid
                "\"ID\" TEXT," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"IDS\" TEXT," + // 3: ids
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 4: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MENU_DATA_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MenuDataRecord entity) {
        // Clears the previous values first, so a null field left unbound is stored as NULL.
        stmt.clearBindings();

        // A null _mid leaves index 1 unbound, so SQLite assigns the key on insert.
        Long mid = entity.get_mid();
        if (mid != null) {
            stmt.bindLong(1, mid);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        // A null list leaves index 4 unbound and stores NULL. An empty list is not null, so it
        // still goes through the converter and whatever text it returns is stored.
        List<String> ids = entity.getIds();
        if (ids != null) {
            stmt.bindString(4, idsConverter.convertToDatabaseValue(ids));
        }
        // Primitive and always bound; index 5 is ordinal 4 + 1.
        stmt.bindLong(5, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MenuDataRecord entity) {
        // Binds the same values at the same indices as the DatabaseStatement overload.
        stmt.clearBindings();

        Long mid = entity.get_mid();
        if (mid != null) {
            stmt.bindLong(1, mid);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        List<String> ids = entity.getIds();
        if (ids != null) {
            stmt.bindString(4, idsConverter.convertToDatabaseValue(ids));
        }
        stmt.bindLong(5, entity.getUpdateTime());
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new MenuDataRecord. A NULL IDS column yields a null list without calling the
     * converter, so a null list reads back as null, while any stored text goes through
     * convertToEntityProperty.
     */
    @Override
    protected MenuDataRecord readEntity(Cursor cursor, int offset) {
        // Arguments follow the order of the MenuDataRecord constructor.
        MenuDataRecord entity = new MenuDataRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _mid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : idsConverter.convertToEntityProperty(cursor.getString(offset + 3)), // ids
                cursor.getLong(offset + 4) // updateTime
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing instance, including _mid, with the same NULL handling
     * for ids as the constructor form.
     */
    @Override
    protected void readEntity(Cursor cursor, MenuDataRecord entity, int offset) {
        entity.set_mid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIds(cursor.isNull(offset + 3) ? null : idsConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setUpdateTime(cursor.getLong(offset + 4));
    }

    /**
     * rowId is the value SQLite placed in _id, since an INTEGER PRIMARY KEY column holds the row
     * id.
     */
    @Override
    protected final Long updateKeyAfterInsert(MenuDataRecord entity, long rowId) {
        // The new row id becomes the key, so a later update or delete finds this row.
        entity.set_mid(rowId);
        return rowId;
    }

    /**
     * null for a null entity and for one whose _mid is still unset.
     */
    @Override
    protected Long getKey(MenuDataRecord entity) {
        if (entity != null) {
            return entity.get_mid();
        } else {
            return null;
        }
    }

    /**
     * A null _mid marks the record as not yet inserted.
     */
    @Override
    protected boolean hasKey(MenuDataRecord entity) {
        return entity.get_mid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
