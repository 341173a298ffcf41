/*
 * Maps PermissionWeb objects to the PERMISSION_WEB table for greenDAO, following the same hook
 * pattern as the other DAOs here. Besides two text columns and a long, it stores the boolean
 * isAllow as an INTEGER, writing 1 for true and 0 for false and reading it back by testing for
 * non-zero. The key field is named _id, so get_id and set_id fill the role that _mid fills in the
 * menu DAOs.
 */
package com.renvivik.mobile.db.gen;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renvivik.mobile.db.webpermission.PermissionWeb;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PERMISSION_WEB".
 */
public class PermissionWebDao extends AbstractDao<PermissionWeb, Long> {

    /**
     * Repeated literally in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "PERMISSION_WEB";

    /**
     * Properties of entity PermissionWeb, referencing its column names. Ordinals follow the column order
     * of createTable; bind indices are ordinal + 1 and cursor reads use offset + ordinal.
     */
    public static class Properties {
        /**
         * Key property: both the field and the column are named _id. Its Long type lets null mean
         * not yet inserted.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property permission = new Property(1, String.class, "permission", false, "PERMISSION");
        public final static Property web = new Property(2, String.class, "web", false, "WEB");
        /**
         * A Java boolean kept in an INTEGER column, since the schema below has no boolean column
         * type.
         */
        public final static Property isAllow = new Property(3, boolean.class, "isAllow", false, "IS_ALLOW");
        public final static Property questionTime = new Property(4, long.class, "questionTime", false, "QUESTION_TIME");
    }


    public PermissionWebDao(DaoConfig config) {
        super(config);
    }

    public PermissionWebDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // IS_ALLOW and QUESTION_TIME are NOT NULL because they back primitive fields that the
        // binders always bind.
        db.execSQL("CREATE TABLE " + constraint + "\"PERMISSION_WEB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"PERMISSION\" TEXT," + // 1: permission
                "\"WEB\" TEXT," + // 2: web
                "\"IS_ALLOW\" INTEGER NOT NULL ," + // 3: isAllow
                "\"QUESTION_TIME\" INTEGER NOT NULL );"); // 4: questionTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PERMISSION_WEB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PermissionWeb entity) {
        // Clears the previous values first, so a null field left unbound is stored as NULL.
        stmt.clearBindings();

        // A null _id leaves index 1 unbound, so SQLite assigns the key on insert.
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String permission = entity.getPermission();
        if (permission != null) {
            stmt.bindString(2, permission);
        }

        String web = entity.getWeb();
        if (web != null) {
            stmt.bindString(3, web);
        }
        // Example: isAllow true binds 1 and false binds 0, so rows written by this DAO only ever
        // hold one of those two values.
        stmt.bindLong(4, entity.getIsAllow() ? 1L : 0L);
        // Always bound at index 5, which is ordinal 4 + 1.
        stmt.bindLong(5, entity.getQuestionTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PermissionWeb entity) {
        // Binds the same values at the same indices as the DatabaseStatement overload.
        stmt.clearBindings();

        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String permission = entity.getPermission();
        if (permission != null) {
            stmt.bindString(2, permission);
        }

        String web = entity.getWeb();
        if (web != null) {
            stmt.bindString(3, web);
        }
        stmt.bindLong(4, entity.getIsAllow() ? 1L : 0L);
        stmt.bindLong(5, entity.getQuestionTime());
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new PermissionWeb. isAllow is read with getShort(...) != 0, so a stored 1 gives
     * true, 0 gives false, and any other non-zero value also gives true.
     */
    @Override
    protected PermissionWeb readEntity(Cursor cursor, int offset) {
        // Arguments follow the order of the PermissionWeb constructor.
        PermissionWeb entity = new PermissionWeb(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // permission
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // web
                cursor.getShort(offset + 3) != 0, // isAllow
                cursor.getLong(offset + 4) // questionTime
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing instance, including _id, using the same offsets and
     * boolean test.
     */
    @Override
    protected void readEntity(Cursor cursor, PermissionWeb entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPermission(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWeb(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsAllow(cursor.getShort(offset + 3) != 0);
        entity.setQuestionTime(cursor.getLong(offset + 4));
    }

    /**
     * rowId equals the new _id value, because _id is an INTEGER PRIMARY KEY.
     */
    @Override
    protected final Long updateKeyAfterInsert(PermissionWeb entity, long rowId) {
        // The new row id becomes the key, so a later update or delete finds this row.
        entity.set_id(rowId);
        return rowId;
    }

    /**
     * null for a null entity and for one whose _id is still unset.
     */
    @Override
    protected Long getKey(PermissionWeb entity) {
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
    protected boolean hasKey(PermissionWeb entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
