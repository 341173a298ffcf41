/*
 * Maps ReadMode objects to the READ_MODE table for greenDAO's AbstractDao. There are seven
 * columns: the key _id, four nullable text columns (name, url, urlunique, icon), and the NOT NULL
 * int type and long updateTime. createTable defines that order, and the binders and readers use it
 * at fixed positions, bind index ordinal + 1 and cursor column offset + ordinal. Inserting an
 * entity with a null _id lets SQLite choose the key, which updateKeyAfterInsert then writes back
 * into the object.
 */
package com.renvivik.mobile.db.gen;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renvivik.mobile.db.read.ReadMode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "READ_MODE".
 */
public class ReadModeDao extends AbstractDao<ReadMode, Long> {

    /**
     * Repeated literally in the SQL of createTable and dropTable, so a rename must touch all
     * three.
     */
    public static final String TABLENAME = "READ_MODE";

    /**
     * Properties of entity ReadMode, referencing its column names. Ordinals follow the column order
     * of createTable; bind indices are ordinal + 1 and cursor reads use offset + ordinal.
     */
    public static class Properties {
        /**
         * Key property: the field and the column are both _id. Its Long type allows null before
         * insert.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property url = new Property(2, String.class, "url", false, "URL");
        public final static Property urlunique = new Property(3, String.class, "urlunique", false, "URLUNIQUE");
        public final static Property icon = new Property(4, String.class, "icon", false, "ICON");
        /**
         * type is an int, bound with bindLong and read back with getInt.
         */
        public final static Property type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property updateTime = new Property(6, long.class, "updateTime", false, "UPDATE_TIME");
    }


    public ReadModeDao(DaoConfig config) {
        super(config);
    }

    public ReadModeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TYPE and UPDATE_TIME are NOT NULL because they back primitive fields. _id is an INTEGER
        // PRIMARY KEY AUTOINCREMENT, so SQLite fills it in when it is bound as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"READ_MODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"NAME\" TEXT," + // 1: name
                "\"URL\" TEXT," + // 2: url
                "\"URLUNIQUE\" TEXT," + // 3: urlunique
                "\"ICON\" TEXT," + // 4: icon
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 6: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_MODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadMode entity) {
        // Clears the previous values first, so a null field left unbound is stored as NULL.
        stmt.clearBindings();

        // A null _id leaves index 1 unbound, so SQLite assigns the key on insert; a set _id writes
        // that exact key.
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }

        String urlunique = entity.getUrlunique();
        if (urlunique != null) {
            stmt.bindString(4, urlunique);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
        // The int type is widened to long; index 6 is ordinal 5 + 1.
        stmt.bindLong(6, entity.getType());
        // Always bound at index 7, so UPDATE_TIME never receives NULL from this DAO.
        stmt.bindLong(7, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadMode entity) {
        // Binds the same values at the same indices as the DatabaseStatement overload.
        stmt.clearBindings();

        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }

        String urlunique = entity.getUrlunique();
        if (urlunique != null) {
            stmt.bindString(4, urlunique);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getUpdateTime());
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new ReadMode from one row. The four text columns go through isNull so NULL becomes
     * null, while type and updateTime are read directly because their columns are NOT NULL. With
     * offset 0, icon is column 4, type column 5 and updateTime column 6.
     */
    @Override
    protected ReadMode readEntity(Cursor cursor, int offset) {
        // Arguments follow the order of the ReadMode constructor.
        ReadMode entity = new ReadMode(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // urlunique
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // icon
                cursor.getInt(offset + 5), // type
                cursor.getLong(offset + 6) // updateTime
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing instance, including _id, with the same offsets as the
     * constructor form.
     */
    @Override
    protected void readEntity(Cursor cursor, ReadMode entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrlunique(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setUpdateTime(cursor.getLong(offset + 6));
    }

    /**
     * rowId equals the new _id value, since _id is an INTEGER PRIMARY KEY.
     */
    @Override
    protected final Long updateKeyAfterInsert(ReadMode entity, long rowId) {
        // The new row id becomes the key, so a later update or delete finds this row.
        entity.set_id(rowId);
        return rowId;
    }

    /**
     * null for a null entity and for one whose _id is still unset.
     */
    @Override
    protected Long getKey(ReadMode entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * A null _id marks the entity as not yet inserted.
     */
    @Override
    protected boolean hasKey(ReadMode entity) {
        return entity.get_id() != null;
    }

    /**
     * true marks ReadMode objects as changeable in place, matching the setter-based readEntity and
     * updateKeyAfterInsert above.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
