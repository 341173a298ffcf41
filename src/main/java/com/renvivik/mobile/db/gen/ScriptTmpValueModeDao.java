/*
 * Maps ScriptTmpValueMode objects to rows of the SCRIPT_TMP_VALUE_MODE table through greenDAO's
 * AbstractDao. Each row has the same five-column pattern: an autoincrement _id and four nullable
 * text columns. bindValues writes fields at ordinal + 1, and readEntity reads them from offset +
 * ordinal. No column is NOT NULL and no converters are involved, so every field round-trips as a
 * plain string or null.
 */
package com.renvivik.mobile.db.gen;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renvivik.mobile.db.script.mode.ScriptTmpValueMode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SCRIPT_TMP_VALUE_MODE".
 */
public class ScriptTmpValueModeDao extends AbstractDao<ScriptTmpValueMode, Long> {

    /**
     * The quoted literal in createTable and dropTable must stay equal to this name.
     */
    public static final String TABLENAME = "SCRIPT_TMP_VALUE_MODE";

    /**
     * Properties of entity ScriptTmpValueMode, referencing its column names. Ordinals follow the column order
     * of createTable; bind indices are ordinal + 1 and cursor reads use offset + ordinal.
     */
    public static class Properties {
        /**
         * The primary key; null until updateKeyAfterInsert sets it.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property namespace = new Property(2, String.class, "namespace", false, "NAMESPACE");
        public final static Property valueName = new Property(3, String.class, "valueName", false, "VALUE_NAME");
        public final static Property value = new Property(4, String.class, "value", false, "VALUE");
    }


    public ScriptTmpValueModeDao(DaoConfig config) {
        super(config);
    }

    public ScriptTmpValueModeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating an existing table fails in SQLite.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SCRIPT_TMP_VALUE_MODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"NAME\" TEXT," + // 1: name
                "\"NAMESPACE\" TEXT," + // 2: namespace
                "\"VALUE_NAME\" TEXT," + // 3: valueName
                "\"VALUE\" TEXT);"); // 4: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCRIPT_TMP_VALUE_MODE\"";
        db.execSQL(sql);
    }

    /**
     * Every column is nullable, so an entity whose fields are all null binds nothing. Inserting it
     * yields a row holding only the new _id.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ScriptTmpValueMode entity) {
        // Clears the previous values first, so a null field left unbound is stored as NULL.
        stmt.clearBindings();

        // Leaving _id unbound on insert lets SQLite assign the next rowid.
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String namespace = entity.getNamespace();
        if (namespace != null) {
            stmt.bindString(3, namespace);
        }

        String valueName = entity.getValueName();
        if (valueName != null) {
            stmt.bindString(4, valueName);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(5, value);
        }
    }

    /**
     * Must bind the same values at the same indices as the DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ScriptTmpValueMode entity) {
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

        String namespace = entity.getNamespace();
        if (namespace != null) {
            stmt.bindString(3, namespace);
        }

        String valueName = entity.getValueName();
        if (valueName != null) {
            stmt.bindString(4, valueName);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(5, value);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Every column, including the key, is NULL-checked because none is declared NOT NULL.
     */
    @Override
    protected ScriptTmpValueMode readEntity(Cursor cursor, int offset) {
        // Arguments follow the order of the ScriptTmpValueMode constructor.
        ScriptTmpValueMode entity = new ScriptTmpValueMode(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // namespace
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // valueName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // value
        );
        return entity;
    }

    /**
     * Overwrites all five fields of the given instance, setting null where the column is NULL.
     */
    @Override
    protected void readEntity(Cursor cursor, ScriptTmpValueMode entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNamespace(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValueName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * Copies the SQLite rowid into the entity, so its key matches the stored row.
     */
    @Override
    protected final Long updateKeyAfterInsert(ScriptTmpValueMode entity, long rowId) {
        // The new row id becomes the key, so a later update or delete finds this row.
        entity.set_id(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity instead of throwing.
     */
    @Override
    protected Long getKey(ScriptTmpValueMode entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity, since it calls get_id without a check.
     */
    @Override
    protected boolean hasKey(ScriptTmpValueMode entity) {
        return entity.get_id() != null;
    }

    /**
     * Always true, so the base class treats these entities as updateable.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
