/*
 * Maps BookmarkDir objects to the three-column BOOKMARK_DIR table for greenDAO, in the same shape
 * as the bookmark mapping: DDL helpers, two bindValues overloads, two cursor readers and the key
 * hooks. The column order id, name, updateTime ties together Properties, createTable, bind indices
 * 1 to 3 and cursor offsets 0 to 2. All of them have to change as one.
 */
package com.renvivik.mobile.db.gen;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renvivik.mobile.db.bookmark.BookmarkDir;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOKMARK_DIR".
 */
public class BookmarkDirDao extends AbstractDao<BookmarkDir, Long> {

    public static final String TABLENAME = "BOOKMARK_DIR";

    /**
     * Properties of entity BookmarkDir, referencing its column names. Ordinals follow the column order
     * of createTable; bind indices are ordinal + 1 and cursor reads use offset + ordinal.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        /**
         * A primitive long backed by a NOT NULL column, so it is always bound and read back
         * without a null check.
         */
        public final static Property updateTime = new Property(2, long.class, "updateTime", false, "UPDATE_TIME");
    }


    public BookmarkDirDao(DaoConfig config) {
        super(config);
    }

    public BookmarkDirDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists turns the statement into CREATE TABLE IF NOT EXISTS, which does nothing when
        // the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOKMARK_DIR\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 2: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOKMARK_DIR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookmarkDir entity) {
        // Clears the previous values first, so a null field left unbound is stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // Left unbound when null, so the AUTOINCREMENT key picks the id on insert; an id that is
        // already set is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Always bound; a folder whose updateTime was never set is stored with 0.
        stmt.bindLong(3, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookmarkDir entity) {
        // Binds the same values at the same indices as the DatabaseStatement overload.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getUpdateTime());
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Reads only the key; with offset 5, it comes from column 5 of the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected BookmarkDir readEntity(Cursor cursor, int offset) {
        // Arguments follow the order of the BookmarkDir constructor.
        BookmarkDir entity = new BookmarkDir(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.getLong(offset + 2) // updateTime
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, BookmarkDir entity, int offset) {
        // Overwrites all three fields so the object matches the current row; a NULL name comes
        // back as null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
    }

    /**
     * Copies the row id that SQLite returned into the entity, so a folder inserted with a null id
     * has hasKey() true afterwards.
     */
    @Override
    protected final Long updateKeyAfterInsert(BookmarkDir entity, long rowId) {
        // The new row id becomes the key, so a later update or delete finds this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(BookmarkDir entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(BookmarkDir entity) {
        // Needs a non-null entity, unlike getKey, which returns null for one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
