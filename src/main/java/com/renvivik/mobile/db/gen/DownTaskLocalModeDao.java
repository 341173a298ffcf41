/*
 * Maps DownTaskLocalMode objects to rows of the DOWN_TASK_LOCAL_MODE table, which has an
 * auto-increment _id key, a required did number, and optional url and path texts. createTable and
 * dropTable manage the schema. The bindValues overloads copy an entity into an insert or update
 * statement, and readKey and the readEntity overloads turn a cursor row back into a key or an
 * object. Every method relies on the same fixed column order, so adding or moving a column means
 * changing the Properties ordinals, the CREATE statement, every bind index and every cursor offset
 * together.
 */
package com.renvivik.mobile.db.gen;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renvivik.mobile.db.download.DownTaskLocalMode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DOWN_TASK_LOCAL_MODE".
 */
public class DownTaskLocalModeDao extends AbstractDao<DownTaskLocalMode, Long> {

    /**
     * Must match the quoted table name written out in createTable and dropTable, which spell it
     * out instead of using this constant.
     */
    public static final String TABLENAME = "DOWN_TASK_LOCAL_MODE";

    /**
     * Properties of entity DownTaskLocalMode, referencing its column names. Ordinals follow the column order
     * of createTable; bind indices are ordinal + 1 and cursor reads use offset + ordinal.
     */
    public static class Properties {
        /**
         * The key property uses the boxed Long type so that an entity not yet stored can carry
         * null here.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Did = new Property(1, long.class, "did", false, "DID");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property Path = new Property(3, String.class, "path", false, "PATH");
    }


    public DownTaskLocalModeDao(DaoConfig config) {
        super(config);
    }

    public DownTaskLocalModeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false, SQLite reports an error for an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_TASK_LOCAL_MODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"DID\" INTEGER NOT NULL ," + // 1: did
                "\"URL\" TEXT," + // 2: url
                "\"PATH\" TEXT);"); // 3: path
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_TASK_LOCAL_MODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownTaskLocalMode entity) {
        // Clears the previous values first, so a null field left unbound is stored as NULL.
        stmt.clearBindings();

        // A null id stays unbound, so _id receives NULL and SQLite assigns the next row id to the
        // INTEGER PRIMARY KEY column.
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDid());

        // Example: url "a" and path null bind index 3 to "a" and leave index 4 as NULL.
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownTaskLocalMode entity) {
        // Binds the same values at the same indices as the DatabaseStatement overload.
        stmt.clearBindings();

        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDid());

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }
    }

    /**
     * Reads only the key column at offset and returns null when the row holds no key.
     */
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from the four columns starting at offset; a non-zero offset lets the row
     * sit after other columns in a wider cursor.
     */
    @Override
    protected DownTaskLocalMode readEntity(Cursor cursor, int offset) {
        // Arguments follow the order of the DownTaskLocalMode constructor.
        DownTaskLocalMode entity = new DownTaskLocalMode(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.getLong(offset + 1), // did
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // path
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row, _id included, instead of
     * allocating a new object.
     */
    @Override
    protected void readEntity(Cursor cursor, DownTaskLocalMode entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDid(cursor.getLong(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * For an INTEGER PRIMARY KEY column, the SQLite rowid is the _id value itself, so rowId can be
     * stored directly.
     */
    @Override
    protected final Long updateKeyAfterInsert(DownTaskLocalMode entity, long rowId) {
        // The new row id becomes the key, so a later update or delete finds this row.
        entity.set_id(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for an entity whose _id is still unset.
     */
    @Override
    protected Long getKey(DownTaskLocalMode entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity directly, so callers must not pass null.
     */
    @Override
    protected boolean hasKey(DownTaskLocalMode entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
