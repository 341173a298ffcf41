/*
 * Maps WallPaperMode objects to rows of the WALL_PAPER_MODE table through greenDAO's AbstractDao,
 * which calls these overrides during inserts, updates, loads and deletes. The static createTable
 * and dropTable build and remove the table, so they must run before any DAO call touches it. On
 * writes the base class calls bindValues to fill a prepared statement and then
 * updateKeyAfterInsert to copy the generated row id back. On reads it calls readKey and one of the
 * readEntity methods. Every method depends on the same column order: _id, type, opacity, blur,
 * uuid, rawUrl.
 */
package com.renvivik.mobile.db.gen;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renvivik.mobile.db.paper.WallPaperMode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WALL_PAPER_MODE".
 */
public class WallPaperModeDao extends AbstractDao<WallPaperMode, Long> {

    /**
     * The table name is written out again inside the SQL of createTable and dropTable rather than
     * taken from this constant, so a rename must change all three.
     */
    public static final String TABLENAME = "WALL_PAPER_MODE";

    /**
     * Properties of entity WallPaperMode, referencing its column names. Ordinals follow the column order
     * of createTable; bind indices are ordinal + 1 and cursor reads use offset + ordinal.
     */
    public static class Properties {
        /**
         * The fourth argument marks _id as the primary key; being a Long it can be null, which
         * hasKey reads as an entity that has not been inserted.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        /**
         * Opacity and Blur are primitive ints on NOT NULL columns, so bindValues always binds them
         * and readEntity reads them without a null check.
         */
        public final static Property Opacity = new Property(2, int.class, "opacity", false, "OPACITY");
        public final static Property Blur = new Property(3, int.class, "blur", false, "BLUR");
        public final static Property Uuid = new Property(4, String.class, "uuid", false, "UUID");
        public final static Property RawUrl = new Property(5, String.class, "rawUrl", false, "RAW_URL");
    }


    public WallPaperModeDao(DaoConfig config) {
        super(config);
    }

    public WallPaperModeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing; with false, SQLite raises an error there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"WALL_PAPER_MODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"TYPE\" TEXT," + // 1: type
                "\"OPACITY\" INTEGER NOT NULL ," + // 2: opacity
                "\"BLUR\" INTEGER NOT NULL ," + // 3: blur
                "\"UUID\" TEXT," + // 4: uuid
                "\"RAW_URL\" TEXT);"); // 5: rawUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes every stored row; with ifExists false, a missing table makes execSQL
        // fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WALL_PAPER_MODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WallPaperMode entity) {
        // Clears the previous values first, so a null field left unbound is stored as NULL.
        stmt.clearBindings();

        // With a null id, index 1 stays NULL and SQLite assigns the next AUTOINCREMENT row id;
        // with an id set, the statement targets that exact row.
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
        stmt.bindLong(3, entity.getOpacity());
        stmt.bindLong(4, entity.getBlur());

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(5, uuid);
        }

        String rawUrl = entity.getRawUrl();
        if (rawUrl != null) {
            stmt.bindString(6, rawUrl);
        }
    }

    /**
     * A new column has to be added here and in the other overload at the same index, or the two
     * write paths store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WallPaperMode entity) {
        // Binds the same values at the same indices as the DatabaseStatement overload.
        stmt.clearBindings();

        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
        stmt.bindLong(3, entity.getOpacity());
        stmt.bindLong(4, entity.getBlur());

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(5, uuid);
        }

        String rawUrl = entity.getRawUrl();
        if (rawUrl != null) {
            stmt.bindString(6, rawUrl);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor: with offset 0 the key is
        // column 0, with offset 6 it is column 6.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Only the nullable columns are checked with isNull; a check on opacity or blur would add
     * nothing, because their columns are NOT NULL.
     */
    @Override
    protected WallPaperMode readEntity(Cursor cursor, int offset) {
        // Arguments follow the order of the WallPaperMode constructor.
        WallPaperMode entity = new WallPaperMode(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
                cursor.getInt(offset + 2), // opacity
                cursor.getInt(offset + 3), // blur
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // uuid
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // rawUrl
        );
        return entity;
    }

    /**
     * Every field is overwritten, including nullable ones set back to null, so nothing from the
     * entity's earlier state survives a reload.
     */
    @Override
    protected void readEntity(Cursor cursor, WallPaperMode entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOpacity(cursor.getInt(offset + 2));
        entity.setBlur(cursor.getInt(offset + 3));
        entity.setUuid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRawUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(WallPaperMode entity, long rowId) {
        // The new row id becomes the key, so a later update or delete finds this row.
        entity.set_id(rowId);
        // The returned value is the key the base class keeps for this entity after the insert.
        return rowId;
    }

    @Override
    protected Long getKey(WallPaperMode entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(WallPaperMode entity) {
        // Unlike getKey, this reads entity without a null check, so callers must pass a non-null
        // entity.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class refresh an entity in place from a row it already
        // holds.
        return true;
    }
}
