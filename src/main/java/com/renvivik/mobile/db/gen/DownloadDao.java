/*
 * Maps Download objects to the DOWNLOAD table. The table has an auto-increment _id key, three
 * optional text columns (uniurl, url and path) and six required numeric columns (did, time, size,
 * rate, state and type). The bindValues overloads copy an entity into an insert or update
 * statement, and the readEntity overloads copy a cursor row back. Both walk the ten columns in the
 * order createTable declares them, so a change to one column touches the Properties ordinals, the
 * CREATE statement, both bind methods and both read methods together.
 */
package com.renvivik.mobile.db.gen;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renvivik.mobile.db.download.Download;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DOWNLOAD".
 */
public class DownloadDao extends AbstractDao<Download, Long> {

    /**
     * Must match the table name written out in createTable and dropTable, which do not use this
     * constant.
     */
    public static final String TABLENAME = "DOWNLOAD";

    /**
     * Properties of entity Download, referencing its column names. Ordinals follow the column order
     * of createTable; bind indices are ordinal + 1 and cursor reads use offset + ordinal.
     */
    public static class Properties {
        /**
         * The Java field is id while the column is _id; conditions built from this Property use
         * the column name _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Did = new Property(1, long.class, "did", false, "DID");
        public final static Property Uniurl = new Property(2, String.class, "uniurl", false, "UNIURL");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property Path = new Property(4, String.class, "path", false, "PATH");
        public final static Property Time = new Property(5, long.class, "time", false, "TIME");
        public final static Property Size = new Property(6, long.class, "size", false, "SIZE");
        /**
         * rate is a float in Java but a REAL column, so it travels as a double in SQLite and is
         * narrowed back to float on read.
         */
        public final static Property Rate = new Property(7, float.class, "rate", false, "RATE");
        public final static Property State = new Property(8, int.class, "state", false, "STATE");
        public final static Property Type = new Property(9, int.class, "type", false, "TYPE");
    }


    public DownloadDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session to the base class; the other constructor builds the DAO from the
     * configuration alone.
     */
    public DownloadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left untouched; with false, SQLite reports an
        // error if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DID\" INTEGER NOT NULL ," + // 1: did
                "\"UNIURL\" TEXT," + // 2: uniurl
                "\"URL\" TEXT," + // 3: url
                "\"PATH\" TEXT," + // 4: path
                "\"TIME\" INTEGER NOT NULL ," + // 5: time
                "\"SIZE\" INTEGER NOT NULL ," + // 6: size
                "\"RATE\" REAL NOT NULL ," + // 7: rate
                "\"STATE\" INTEGER NOT NULL ," + // 8: state
                "\"TYPE\" INTEGER NOT NULL );"); // 9: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite reports an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Download entity) {
        // Clears the previous values first, so a null field left unbound is stored as NULL.
        stmt.clearBindings();

        // A null id stays unbound, so _id receives NULL and SQLite assigns the next row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDid());

        // Index 3 is ordinal 2. uniurl comes before url, so swapping these two blocks would store
        // each value in the other's column.
        String uniurl = entity.getUniurl();
        if (uniurl != null) {
            stmt.bindString(3, uniurl);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }
        // The six numeric fields are primitives and always bound, which matches their NOT NULL
        // columns; indices 6 to 10 correspond to ordinals 5 to 9.
        stmt.bindLong(6, entity.getTime());
        stmt.bindLong(7, entity.getSize());
        // The float is widened to double here. For example, 0.1f is stored as the double nearest
        // that float, and getFloat on read returns 0.1f again.
        stmt.bindDouble(8, entity.getRate());
        // state and type are ints bound through bindLong; getInt reads them back without loss
        // because the stored values stay within int range.
        stmt.bindLong(9, entity.getState());
        stmt.bindLong(10, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Download entity) {
        // Binds the same values at the same indices as the DatabaseStatement overload.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDid());

        String uniurl = entity.getUniurl();
        if (uniurl != null) {
            stmt.bindString(3, uniurl);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }
        stmt.bindLong(6, entity.getTime());
        stmt.bindLong(7, entity.getSize());
        stmt.bindDouble(8, entity.getRate());
        stmt.bindLong(9, entity.getState());
        stmt.bindLong(10, entity.getType());
    }

    /**
     * Reads only the _id column at offset and gives null when it is NULL.
     */
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new Download from the ten columns starting at offset, so the cursor must expose
     * them in createTable order.
     */
    @Override
    protected Download readEntity(Cursor cursor, int offset) {
        // Arguments follow the order of the Download constructor.
        Download entity = new Download(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // did
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uniurl
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // path
                cursor.getLong(offset + 5), // time
                cursor.getLong(offset + 6), // size
                cursor.getFloat(offset + 7), // rate
                cursor.getInt(offset + 8), // state
                cursor.getInt(offset + 9) // type
        );
        return entity;
    }

    /**
     * Refills an existing Download from the row, replacing every field including the key, instead
     * of creating a new object.
     */
    @Override
    protected void readEntity(Cursor cursor, Download entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDid(cursor.getLong(offset + 1));
        entity.setUniurl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.getLong(offset + 5));
        entity.setSize(cursor.getLong(offset + 6));
        entity.setRate(cursor.getFloat(offset + 7));
        entity.setState(cursor.getInt(offset + 8));
        entity.setType(cursor.getInt(offset + 9));
    }

    /**
     * For an INTEGER PRIMARY KEY column, the SQLite rowid equals the _id value, so rowId is the
     * key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Download entity, long rowId) {
        // The new row id becomes the key, so a later update or delete finds this row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity as well as for an entity whose id is unset.
     */
    @Override
    protected Long getKey(Download entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity without a null check, so the argument must not be null.
     */
    @Override
    protected boolean hasKey(Download entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
