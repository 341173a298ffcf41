/*
 * Maps CityMode objects to the CITY_MODE table for greenDAO. The table has eight nullable columns
 * for the key and the text fields, and one NOT NULL IS_TOP column for a boolean. Writes go through
 * the two bindValues overloads and reads through readKey and the two readEntity methods. The key
 * hooks keep _id in step after inserts. The boolean is written as the integer 1 or 0, and any
 * non-zero value reads back as true. Properties, createTable, bind indices 1 to 9 and cursor
 * offsets 0 to 8 all follow one column order and must change together.
 */
package com.renvivik.mobile.db.gen;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renvivik.mobile.db.city.CityMode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CITY_MODE".
 */
public class CityModeDao extends AbstractDao<CityMode, Long> {

    public static final String TABLENAME = "CITY_MODE";

    /**
     * Properties of entity CityMode, referencing its column names. Ordinals follow the column order
     * of createTable; bind indices are ordinal + 1 and cursor reads use offset + ordinal.
     */
    public static class Properties {
        /**
         * Here the entity field is _id, reached through get_id and set_id, and the column is also
         * named _id.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Cid = new Property(1, String.class, "cid", false, "CID");
        public final static Property TimeZone = new Property(2, String.class, "timeZone", false, "TIME_ZONE");
        public final static Property Lat = new Property(3, String.class, "lat", false, "LAT");
        public final static Property Lon = new Property(4, String.class, "lon", false, "LON");
        public final static Property City = new Property(5, String.class, "city", false, "CITY");
        public final static Property AdminArea = new Property(6, String.class, "adminArea", false, "ADMIN_AREA");
        public final static Property Country = new Property(7, String.class, "country", false, "COUNTRY");
        /**
         * Declared as boolean.class but stored in an INTEGER column; bindValues and readEntity do
         * the conversion.
         */
        public final static Property IsTop = new Property(8, boolean.class, "isTop", false, "IS_TOP");
    }


    public CityModeDao(DaoConfig config) {
        super(config);
    }

    public CityModeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adding IF NOT EXISTS lets the call run on a database that already has the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CITY_MODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"CID\" TEXT," + // 1: cid
                "\"TIME_ZONE\" TEXT," + // 2: timeZone
                "\"LAT\" TEXT," + // 3: lat
                "\"LON\" TEXT," + // 4: lon
                "\"CITY\" TEXT," + // 5: city
                "\"ADMIN_AREA\" TEXT," + // 6: adminArea
                "\"COUNTRY\" TEXT," + // 7: country
                "\"IS_TOP\" INTEGER NOT NULL );"); // 8: isTop
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY_MODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CityMode entity) {
        // Clears the previous values first, so a null field left unbound is stored as NULL.
        stmt.clearBindings();

        Long id = entity.get_id();
        // A null _id stays unbound, so an insert takes the next AUTOINCREMENT value.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // The text fields cid through country use bind indices 2 to 8, one above their Property
        // ordinal.
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(2, cid);
        }

        String timeZone = entity.getTimeZone();
        if (timeZone != null) {
            stmt.bindString(3, timeZone);
        }

        // lat and lon are kept as text, so they come back exactly as stored, and any numeric use
        // has to parse them.
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(4, lat);
        }

        String lon = entity.getLon();
        if (lon != null) {
            stmt.bindString(5, lon);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(6, city);
        }

        String adminArea = entity.getAdminArea();
        if (adminArea != null) {
            stmt.bindString(7, adminArea);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(8, country);
        }
        // isTop is bound as 1 for true and 0 for false; e.g. true stores IS_TOP = 1.
        stmt.bindLong(9, entity.getIsTop() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CityMode entity) {
        // Binds the same values at the same indices as the DatabaseStatement overload.
        stmt.clearBindings();

        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(2, cid);
        }

        String timeZone = entity.getTimeZone();
        if (timeZone != null) {
            stmt.bindString(3, timeZone);
        }

        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(4, lat);
        }

        String lon = entity.getLon();
        if (lon != null) {
            stmt.bindString(5, lon);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(6, city);
        }

        String adminArea = entity.getAdminArea();
        if (adminArea != null) {
            stmt.bindString(7, adminArea);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(8, country);
        }
        // Same mapping as the other overload; the two must stay in step, or rows written through
        // one would read back differently through the other.
        stmt.bindLong(9, entity.getIsTop() ? 1L : 0L);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Reads the key alone; a NULL key yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new CityMode from columns offset to offset + 8; e.g. an IS_TOP of 2 still reads as
     * true, since any non-zero value counts.
     */
    @Override
    protected CityMode readEntity(Cursor cursor, int offset) {
        // Arguments follow the order of the CityMode constructor.
        CityMode entity = new CityMode(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // timeZone
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lat
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lon
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // city
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // adminArea
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // country
                cursor.getShort(offset + 8) != 0 // isTop
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, CityMode entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTimeZone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLat(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCity(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAdminArea(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCountry(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // The column is NOT NULL, so getShort is called without an isNull check, and any non-zero
        // value becomes true.
        entity.setIsTop(cursor.getShort(offset + 8) != 0);
    }

    /**
     * Copies the insert's row id into _id, so hasKey() becomes true for this entity afterwards.
     */
    @Override
    protected final Long updateKeyAfterInsert(CityMode entity, long rowId) {
        // The new row id becomes the key, so a later update or delete finds this row.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(CityMode entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(CityMode entity) {
        // Dereferences entity directly, so it needs a non-null CityMode.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the three-argument readEntity to refill an existing CityMode in
        // place.
        return true;
    }
}
