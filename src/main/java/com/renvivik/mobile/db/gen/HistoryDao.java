/*
 * Maps History objects to the five-column HISTORY table for greenDAO's AbstractDao. bindValues
 * writes each non-null field to parameters 1 to 5, and readEntity reads them back from offset + 0
 * to offset + 4, so Property ordinals, column order and these indices must change together. No
 * field needs a converter. Every column is nullable, TIME included, because time is a Long object.
 */
package com.renvivik.mobile.db.gen;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renvivik.mobile.db.history.History;

import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;

public class HistoryDao extends AbstractDao<History, Long> {

    public static final String TABLENAME = "HISTORY";

    /**
     * Properties of entity History.
     */
    public static class Properties {
        /**
         * The property is named id but maps to column _id, so conditions built from Properties.id
         * refer to _id.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property icon = new Property(1, String.class, "icon", false, "ICON");
        public final static Property title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property url = new Property(3, String.class, "url", false, "URL");
        /**
         * time is a Long object, so unlike a primitive it can be null and its column has no NOT
         * NULL.
         */
        public final static Property time = new Property(4, Long.class, "time", false, "TIME");
    }


    public HistoryDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public HistoryDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is a plain INTEGER PRIMARY KEY, so SQLite still assigns a row id when NULL is
        // inserted. URL is UNIQUE: inserting a second row with a URL already stored violates the
        // constraint, while rows whose URL is NULL do not conflict with each other.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ICON\" TEXT," + // 1: icon
                "\"TITLE\" TEXT," + // 2: title
                "\"URL\" TEXT UNIQUE ," + // 3: url
                "\"TIME\" INTEGER);"); // 4: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, History entity) {
        // Resetting first keeps a null field from reusing the previous entity's value, since nulls
        // are skipped rather than bound.
        stmt.clearBindings();

        Long id = entity.getId();
        if (!(id == null)) {
            stmt.bindLong(1, id);
        }

        String icon = entity.getIcon();
        if (!(icon == null)) {
            stmt.bindString(2, icon);
        }

        String title = entity.getTitle();
        if (!(title == null)) {
            stmt.bindString(3, title);
        }

        String url = entity.getUrl();
        if (!(url == null)) {
            stmt.bindString(4, url);
        }

        // A null time leaves TIME NULL, which readEntity turns back into null.
        Long time = entity.getTime();
        if (!(time == null)) {
            stmt.bindLong(5, time);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, History entity) {
        // Mirrors the DatabaseStatement overload on a raw Android SQLiteStatement; keep both
        // identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (!(id == null)) {
            stmt.bindLong(1, id);
        }

        String icon = entity.getIcon();
        if (!(icon == null)) {
            stmt.bindString(2, icon);
        }

        String title = entity.getTitle();
        if (!(title == null)) {
            stmt.bindString(3, title);
        }

        String url = entity.getUrl();
        if (!(url == null)) {
            stmt.bindString(4, url);
        }

        Long time = entity.getTime();
        if (!(time == null)) {
            stmt.bindLong(5, time);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0, the first of this entity's columns in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public History readEntity(Cursor cursor, int offset) {
        // Every column, including the numeric TIME, is checked with isNull so SQL NULL becomes a
        // Java null.
        History entity = new History(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // icon
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // time
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, History entity, int offset) {
        // Refills an existing entity with the same offsets as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIcon(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(History entity, long rowId) {
        // Stores the row id SQLite assigned on insert, so an insert given row id 7 leaves the
        // entity's id at 7.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(History entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(History entity) {
        // Keyed only when id is non-null; entity must be non-null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update History rows by _id.
        return true;
    }
}
