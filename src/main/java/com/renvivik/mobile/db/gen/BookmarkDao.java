/*
 * Maps Bookmark objects to rows of the BOOKMARK table for greenDAO. createTable and dropTable
 * issue the DDL, and the two bindValues overloads write an entity's fields into an insert or
 * update statement. The readEntity methods build a new entity from a cursor or refill an existing
 * one. updateKeyAfterInsert, getKey and hasKey let AbstractDao track the Long key. Every step
 * relies on one column order: id, name, url, urlunique, icon, parent, updateTime. Adding or moving
 * a column means changing Properties, createTable, both binds and both reads together.
 */
package com.renvivik.mobile.db.gen;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renvivik.mobile.db.bookmark.Bookmark;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOKMARK".
 */
public class BookmarkDao extends AbstractDao<Bookmark, Long> {

    /**
     * The table name used by the generated statements; it has to match the quoted name in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "BOOKMARK";

    /**
     * Properties of entity Bookmark, referencing its column names. Ordinals follow the column order
     * of createTable; bind indices are ordinal + 1 and cursor reads use offset + ordinal.
     */
    public static class Properties {
        /**
         * The fourth argument marks the primary key; its column is named _id, not ID, and the
         * CREATE TABLE statement mirrors that.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property url = new Property(2, String.class, "url", false, "URL");
        public final static Property urlunique = new Property(3, String.class, "urlunique", false, "URLUNIQUE");
        public final static Property icon = new Property(4, String.class, "icon", false, "ICON");
        /**
         * Declared as primitive long to match the NOT NULL columns, so parent and updateTime are
         * always bound and never read as null.
         */
        public final static Property parent = new Property(5, long.class, "parent", false, "PARENT");
        public final static Property updateTime = new Property(6, long.class, "updateTime", false, "UPDATE_TIME");
    }


    public BookmarkDao(DaoConfig config) {
        super(config);
    }

    public BookmarkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS "BOOKMARK", which does
        // nothing on an existing table; without it, a second call fails in SQLite.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOKMARK\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"URL\" TEXT," + // 2: url
                "\"URLUNIQUE\" TEXT," + // 3: urlunique
                "\"ICON\" TEXT," + // 4: icon
                "\"PARENT\" INTEGER NOT NULL ," + // 5: parent
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 6: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOKMARK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Bookmark entity) {
        // Clears the previous values first, so a null field left unbound is stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so on insert the AUTOINCREMENT key assigns the next row id; a
        // set id is written as given.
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
        // parent and updateTime are always bound, which keeps the NOT NULL constraints satisfied;
        // a fresh Bookmark binds parent -1 and updateTime 0 unless they were changed.
        stmt.bindLong(6, entity.getParent());
        stmt.bindLong(7, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Bookmark entity) {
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
        stmt.bindLong(6, entity.getParent());
        stmt.bindLong(7, entity.getUpdateTime());
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so with offset 3 the key
        // is read from column 3; a NULL there yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * With offset 0, columns 0 to 6 map to id through updateTime; parent and updateTime are read
     * without an isNull check because their columns are NOT NULL.
     */
    @Override
    protected Bookmark readEntity(Cursor cursor, int offset) {
        // Arguments follow the order of the Bookmark constructor.
        Bookmark entity = new Bookmark(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // urlunique
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // icon
                cursor.getLong(offset + 5), // parent
                cursor.getLong(offset + 6) // updateTime
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, Bookmark entity, int offset) {
        // Refills an existing object in place and sets every field, so no value from the row it
        // held before remains.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrlunique(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setParent(cursor.getLong(offset + 5));
        entity.setUpdateTime(cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(Bookmark entity, long rowId) {
        // The new row id becomes the key, so a later update or delete finds this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(Bookmark entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(Bookmark entity) {
        // Unlike getKey, this dereferences entity without a null check, so it expects a non-null
        // Bookmark.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares that Bookmark objects can be refilled in place through the
        // three-argument readEntity.
        return true;
    }
}
