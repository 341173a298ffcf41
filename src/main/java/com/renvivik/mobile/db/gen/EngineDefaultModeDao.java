/*
 * Maps EngineDefaultMode objects to rows of the ENGINE_DEFAULT_MODE table for greenDAO's
 * AbstractDao. createTable defines seven columns, bindValues writes the fields into statement
 * parameters 1 to 7, and readEntity reads them back from cursor offsets offset + 0 to offset + 6.
 * Property ordinals, column order, bind indices and cursor offsets therefore have to stay aligned.
 * The types list passes through typesConverter as a single string, and the boolean hide is stored
 * as the integer 1 or 0.
 */
package com.renvivik.mobile.db.gen;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renvivik.mobile.db.engine.SearchTypeBean;
import com.renvivik.mobile.db.engine.adefault.EngineDefaultMode;

import java.util.ArrayList;

import app.search.convert.SearchTypeListConverter;

import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;

public class EngineDefaultModeDao extends AbstractDao<EngineDefaultMode, Long> {

    public static final String TABLENAME = "ENGINE_DEFAULT_MODE";

    /**
     * Properties of entity EngineDefaultMode.
     */
    public static class Properties {
        public static final Property id = new Property(0, Long.class, "_id", true, "_id");
        public static final Property name = new Property(1, String.class, "name", false, "NAME");
        public static final Property logo = new Property(2, String.class, "logo", false, "LOGO");
        public static final Property desc = new Property(3, String.class, "desc", false, "DESC");
        public static final Property seId = new Property(4, String.class, "seId", false, "SE_ID");
        /**
         * hide is a primitive boolean kept in an INTEGER NOT NULL column, so it is always written
         * and always has a value on read.
         */
        public static final Property hide = new Property(5, boolean.class, "hide", false, "HIDE");
        public static final Property types = new Property(6, String.class, "types", false, "TYPES");
    }

    /**
     * Shared by bindValues and readEntity, so the string it writes for types must be one it can
     * parse back.
     */
    private final SearchTypeListConverter typesConverter = new SearchTypeListConverter();

    public EngineDefaultModeDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public EngineDefaultModeDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as is; with false the statement fails if
        // the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // HIDE is the only NOT NULL column; _id is filled by SQLite when left NULL on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"ENGINE_DEFAULT_MODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"LOGO\" TEXT," + // 2: logo
                "\"DESC\" TEXT," + // 3: desc
                "\"SE_ID\" TEXT," + // 4: seId
                "\"HIDE\" INTEGER NOT NULL ," + // 5: hide
                "\"TYPES\" TEXT);"); // 6: types
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // IF EXISTS keeps a drop of a missing table from failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ENGINE_DEFAULT_MODE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, EngineDefaultMode entity) {
        // Skipped null fields rely on this reset to be stored as NULL instead of inheriting the
        // previous entity's bound values.
        stmt.clearBindings();

        Long id = entity.get_id();
        if (!(id == null)) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (!(name == null)) {
            stmt.bindString(2, name);
        }

        String logo = entity.getLogo();
        if (!(logo == null)) {
            stmt.bindString(3, logo);
        }

        String desc = entity.getDesc();
        if (!(desc == null)) {
            stmt.bindString(4, desc);
        }

        String seId = entity.getSeId();
        if (!(seId == null)) {
            stmt.bindString(5, seId);
        }
        // Booleans are written as integers, so hide true binds 1 and false binds 0 to parameter 6.
        stmt.bindLong(6, entity.getHide() ? 1L: 0L);

        // A null list leaves TYPES NULL, which reads back as null rather than an empty list.
        ArrayList<SearchTypeBean> types = entity.getTypes();
        if (!(types == null)) {
            stmt.bindString(7, typesConverter.convertToDatabaseValue(types));
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, EngineDefaultMode entity) {
        // Mirrors the DatabaseStatement overload on a raw Android SQLiteStatement; both must bind
        // the same indices.
        stmt.clearBindings();

        Long id = entity.get_id();
        if (!(id == null)) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (!(name == null)) {
            stmt.bindString(2, name);
        }

        String logo = entity.getLogo();
        if (!(logo == null)) {
            stmt.bindString(3, logo);
        }

        String desc = entity.getDesc();
        if (!(desc == null)) {
            stmt.bindString(4, desc);
        }

        String seId = entity.getSeId();
        if (!(seId == null)) {
            stmt.bindString(5, seId);
        }
        stmt.bindLong(6, entity.getHide() ? 1L: 0L);

        ArrayList<SearchTypeBean> types = entity.getTypes();
        if (!(types == null)) {
            stmt.bindString(7, typesConverter.convertToDatabaseValue(types));
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the cursor, so the key is always at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public EngineDefaultMode readEntity(Cursor cursor, int offset) {
        // hide is decoded with getShort != 0, so a stored 1 gives true, 0 gives false, and any
        // other nonzero value also gives true.
        EngineDefaultMode entity = new EngineDefaultMode(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // logo
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // desc
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // seId
                cursor.getShort(offset + 5) != 0, // hide
                cursor.isNull(offset + 6) ? null : typesConverter.convertToEntityProperty(cursor.getString(offset + 6)) // types
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EngineDefaultMode entity, int offset) {
        // Refills an existing entity using the same offsets and decoding as the constructor-based
        // readEntity; the two must change together.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLogo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSeId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHide(cursor.getShort(offset + 5) != 0);
        entity.setTypes(cursor.isNull(offset + 6) ? null : typesConverter.convertToEntityProperty(cursor.getString(offset + 6)));
    }

    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(EngineDefaultMode entity, long rowId) {
        // Copies the row id from the insert into the entity so later updates and deletes by key
        // hit that row.
        entity.set_id(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(EngineDefaultMode entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(EngineDefaultMode entity) {
        // Keyed only when _id is non-null; entity must be non-null since it is dereferenced.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update these entities by _id.
        return true;
    }

}
