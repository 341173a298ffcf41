/*
 * Maps WeatherMode objects to rows of the WEATHER_MODE table through greenDAO's AbstractDao. The
 * base class calls bindValues to write, readKey and readEntity to load, and updateKeyAfterInsert
 * to copy the generated row id into the entity. The list of WeatherDayMode items cannot be stored
 * as a column directly. One WeatherDayListConverter therefore turns it into text for the ITEMS
 * column on the way in and back into a list on the way out. Columns, property ordinals, bind
 * indices and cursor offsets all follow the order _mid, cid, updateTime, updateIntervalMills,
 * items.
 */
package com.renvivik.mobile.db.gen;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renvivik.mobile.db.weather.WeatherMode;
import com.renvivik.mobile.db.weather.WeatherDayMode;
import java.util.List;
import app.weather.WeatherDayListConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WEATHER_MODE".
 */
public class WeatherModeDao extends AbstractDao<WeatherMode, Long> {

    /**
     * The table name is written out again in the SQL of createTable and dropTable, so a rename
     * must change all three.
     */
    public static final String TABLENAME = "WEATHER_MODE";

    /**
     * Properties of entity WeatherMode, referencing its column names. Ordinals follow the column order
     * of createTable; bind indices are ordinal + 1 and cursor reads use offset + ordinal.
     */
    public static class Properties {
        /**
         * The entity field is _mid but the column is "_id", so queries built on Properties._mid
         * filter the _id column.
         */
        public final static Property _mid = new Property(0, Long.class, "_mid", true, "_id");
        public final static Property Cid = new Property(1, String.class, "cid", false, "CID");
        /**
         * updateTime is a long on an INTEGER column, which SQLite stores as up to 64 bits, so no
         * precision is lost.
         */
        public final static Property UpdateTime = new Property(2, long.class, "updateTime", false, "UPDATE_TIME");
        /**
         * updateIntervalMills is an int, so the largest interval it can hold is 2,147,483,647 ms,
         * about 24.8 days.
         */
        public final static Property UpdateIntervalMills = new Property(3, int.class, "updateIntervalMills", false, "UPDATE_INTERVAL_MILLS");
        /**
         * Items is declared as String because the column holds the converter's text, while the
         * entity holds a List<WeatherDayMode>.
         */
        public final static Property Items = new Property(4, String.class, "items", false, "ITEMS");
    }

    /**
     * Both bindValues overloads and both readEntity methods use this one instance, so the ITEMS
     * text is whatever it produces and parses.
     */
    private final WeatherDayListConverter itemsConverter = new WeatherDayListConverter();

    public WeatherModeDao(DaoConfig config) {
        super(config);
    }

    public WeatherModeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, calling this on an existing table makes SQLite raise an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"WEATHER_MODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _mid
                "\"CID\" TEXT," + // 1: cid
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 2: updateTime
                "\"UPDATE_INTERVAL_MILLS\" INTEGER NOT NULL ," + // 3: updateIntervalMills
                "\"ITEMS\" TEXT);"); // 4: items
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEATHER_MODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WeatherMode entity) {
        // Clears the previous values first, so a null field left unbound is stored as NULL.
        stmt.clearBindings();

        // A null _mid leaves index 1 NULL, so SQLite assigns a fresh AUTOINCREMENT id.
        Long mid = entity.get_mid();
        if (mid != null) {
            stmt.bindLong(1, mid);
        }

        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(2, cid);
        }
        stmt.bindLong(3, entity.getUpdateTime());
        stmt.bindLong(4, entity.getUpdateIntervalMills());

        // A null list leaves ITEMS NULL and reads back as null, while an empty list goes through
        // the converter, so the two stay distinct in storage.
        List<WeatherDayMode> items = entity.getItems();
        if (items != null) {
            stmt.bindString(5, itemsConverter.convertToDatabaseValue(items));
        }
    }

    /**
     * Any change to the binding order must be made here and in the DatabaseStatement overload
     * alike.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WeatherMode entity) {
        // Binds the same values at the same indices as the DatabaseStatement overload.
        stmt.clearBindings();

        Long mid = entity.get_mid();
        if (mid != null) {
            stmt.bindLong(1, mid);
        }

        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(2, cid);
        }
        stmt.bindLong(3, entity.getUpdateTime());
        stmt.bindLong(4, entity.getUpdateIntervalMills());

        List<WeatherDayMode> items = entity.getItems();
        if (items != null) {
            stmt.bindString(5, itemsConverter.convertToDatabaseValue(items));
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key sits at the first column of this entity's block, which starts at offset in the
        // cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * The converter runs only on non-NULL ITEMS text, so it never receives null from here.
     */
    @Override
    protected WeatherMode readEntity(Cursor cursor, int offset) {
        // Arguments follow the order of the WeatherMode constructor.
        WeatherMode entity = new WeatherMode(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _mid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cid
                cursor.getLong(offset + 2), // updateTime
                cursor.getInt(offset + 3), // updateIntervalMills
                cursor.isNull(offset + 4) ? null : itemsConverter.convertToEntityProperty(cursor.getString(offset + 4)) // items
        );
        return entity;
    }

    /**
     * Every field is replaced from the row, so an entity reused across rows keeps nothing from the
     * earlier one.
     */
    @Override
    protected void readEntity(Cursor cursor, WeatherMode entity, int offset) {
        entity.set_mid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
        entity.setUpdateIntervalMills(cursor.getInt(offset + 3));
        entity.setItems(cursor.isNull(offset + 4) ? null : itemsConverter.convertToEntityProperty(cursor.getString(offset + 4)));
    }

    @Override
    protected final Long updateKeyAfterInsert(WeatherMode entity, long rowId) {
        // The new row id becomes the key, so a later update or delete finds this row.
        entity.set_mid(rowId);
        // The returned id becomes the key the base class keeps for this entity.
        return rowId;
    }

    @Override
    protected Long getKey(WeatherMode entity) {
        if (entity != null) {
            return entity.get_mid();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(WeatherMode entity) {
        // The entity is read without a null check, so a null argument throws.
        return entity.get_mid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to refresh an existing entity from a row.
        return true;
    }
}
