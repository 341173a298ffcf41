/*
 * Maps EngineAdditionalMode objects to the ENGINE_ADDITIONAL_MODE table. The table has an
 * auto-increment _id key, required bgFont and updatetime numbers, eight optional text columns, and
 * a types list kept as text in the last column. Writing runs from entity through bindValues into a
 * statement, and reading runs from a cursor through readEntity into an entity. On both paths the
 * types list passes through the DAO's typesConverter, which turns the ArrayList of SearchTypeBean
 * into one string and back. All methods walk the eleven columns in createTable order, so ordinals,
 * bind indices and cursor offsets must change together.
 */
package com.renvivik.mobile.db.gen;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renvivik.mobile.db.engine.additional.EngineAdditionalMode;
import com.renvivik.mobile.db.engine.SearchTypeBean;
import java.util.ArrayList;
import app.search.convert.SearchTypeListConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ENGINE_ADDITIONAL_MODE".
 */
public class EngineAdditionalModeDao extends AbstractDao<EngineAdditionalMode, Long> {

    /**
     * Must match the table name written out in createTable and dropTable, which do not read this
     * constant.
     */
    public static final String TABLENAME = "ENGINE_ADDITIONAL_MODE";

    /**
     * Properties of entity EngineAdditionalMode, referencing its column names. Ordinals follow the column order
     * of createTable; bind indices are ordinal + 1 and cursor reads use offset + ordinal.
     */
    public static class Properties {
        /**
         * The key property uses the boxed Long type so that an unsaved entity can hold null.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property BgColor = new Property(1, String.class, "bgColor", false, "BG_COLOR");
        public final static Property BgFont = new Property(2, int.class, "bgFont", false, "BG_FONT");
        public final static Property BgText = new Property(3, String.class, "bgText", false, "BG_TEXT");
        public final static Property BgType = new Property(4, String.class, "bgType", false, "BG_TYPE");
        public final static Property Target = new Property(5, String.class, "target", false, "TARGET");
        public final static Property Updatetime = new Property(6, long.class, "updatetime", false, "UPDATETIME");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
        public final static Property Logo = new Property(8, String.class, "logo", false, "LOGO");
        public final static Property Uuid = new Property(9, String.class, "uuid", false, "UUID");
        /**
         * Declared with String.class because the column stores the converted text rather than the
         * list, so a query on this property compares against that text.
         */
        public final static Property Types = new Property(10, String.class, "types", false, "TYPES");
    }

    /**
     * One converter per DAO instance, shared by both bindValues overloads and both readEntity
     * overloads, so writes and reads use the same text format.
     */
    private final SearchTypeListConverter typesConverter = new SearchTypeListConverter();

    public EngineAdditionalModeDao(DaoConfig config) {
        super(config);
    }

    /**
     * Hands the session to the base class; the single-argument constructor leaves it out.
     */
    public EngineAdditionalModeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone; with false, SQLite reports an
        // error if it already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only BG_FONT and UPDATETIME are NOT NULL, matching their primitive fields; every text
        // column, TYPES included, accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ENGINE_ADDITIONAL_MODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"BG_COLOR\" TEXT," + // 1: bgColor
                "\"BG_FONT\" INTEGER NOT NULL ," + // 2: bgFont
                "\"BG_TEXT\" TEXT," + // 3: bgText
                "\"BG_TYPE\" TEXT," + // 4: bgType
                "\"TARGET\" TEXT," + // 5: target
                "\"UPDATETIME\" INTEGER NOT NULL ," + // 6: updatetime
                "\"NAME\" TEXT," + // 7: name
                "\"LOGO\" TEXT," + // 8: logo
                "\"UUID\" TEXT," + // 9: uuid
                "\"TYPES\" TEXT);"); // 10: types
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping an absent table makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ENGINE_ADDITIONAL_MODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EngineAdditionalMode entity) {
        // Clears the previous values first, so a null field left unbound is stored as NULL.
        stmt.clearBindings();

        // A null id stays unbound, so _id receives NULL and SQLite assigns the next row id.
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String bgColor = entity.getBgColor();
        if (bgColor != null) {
            stmt.bindString(2, bgColor);
        }
        // bgFont is a primitive int, always bound and widened to long; getInt reads it back at
        // offset + 2.
        stmt.bindLong(3, entity.getBgFont());

        String bgText = entity.getBgText();
        if (bgText != null) {
            stmt.bindString(4, bgText);
        }

        String bgType = entity.getBgType();
        if (bgType != null) {
            stmt.bindString(5, bgType);
        }

        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(6, target);
        }
        // updatetime is a primitive long and is always bound, which satisfies the NOT NULL column
        // at ordinal 6.
        stmt.bindLong(7, entity.getUpdatetime());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }

        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(9, logo);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(10, uuid);
        }

        // A null list leaves index 11 unbound, so TYPES becomes NULL and the converter is never
        // called with null. An empty list is not null, so it still goes through the converter.
        ArrayList<SearchTypeBean> types = entity.getTypes();
        if (types != null) {
            // Example: types sits at ordinal 10, so it is bound at index 11 and read back from
            // offset + 10.
            stmt.bindString(11, typesConverter.convertToDatabaseValue(types));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EngineAdditionalMode entity) {
        // Binds the same values at the same indices as the DatabaseStatement overload.
        stmt.clearBindings();

        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String bgColor = entity.getBgColor();
        if (bgColor != null) {
            stmt.bindString(2, bgColor);
        }
        stmt.bindLong(3, entity.getBgFont());

        String bgText = entity.getBgText();
        if (bgText != null) {
            stmt.bindString(4, bgText);
        }

        String bgType = entity.getBgType();
        if (bgType != null) {
            stmt.bindString(5, bgType);
        }

        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(6, target);
        }
        stmt.bindLong(7, entity.getUpdatetime());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }

        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(9, logo);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(10, uuid);
        }

        ArrayList<SearchTypeBean> types = entity.getTypes();
        if (types != null) {
            stmt.bindString(11, typesConverter.convertToDatabaseValue(types));
        }
    }

    /**
     * Reads only the key column and returns null when it is NULL.
     */
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from eleven columns. A NULL TYPES value yields a null list without
     * calling the converter; any other text, including empty text, is passed to
     * convertToEntityProperty.
     */
    @Override
    protected EngineAdditionalMode readEntity(Cursor cursor, int offset) {
        // Arguments follow the order of the EngineAdditionalMode constructor.
        EngineAdditionalMode entity = new EngineAdditionalMode(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bgColor
                cursor.getInt(offset + 2), // bgFont
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bgText
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bgType
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // target
                cursor.getLong(offset + 6), // updatetime
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // logo
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // uuid
                cursor.isNull(offset + 10) ? null : typesConverter.convertToEntityProperty(cursor.getString(offset + 10)) // types
        );
        return entity;
    }

    /**
     * Refills an existing entity from the row, replacing every field including the key.
     */
    @Override
    protected void readEntity(Cursor cursor, EngineAdditionalMode entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBgColor(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBgFont(cursor.getInt(offset + 2));
        entity.setBgText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBgType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTarget(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdatetime(cursor.getLong(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLogo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Same null rule as on write: only non-NULL text reaches convertToEntityProperty, so a row
        // saved from a null list comes back as null.
        entity.setTypes(cursor.isNull(offset + 10) ? null : typesConverter.convertToEntityProperty(cursor.getString(offset + 10)));
    }

    /**
     * For an INTEGER PRIMARY KEY column, the SQLite rowid equals the _id value, so rowId is stored
     * as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(EngineAdditionalMode entity, long rowId) {
        // The new row id becomes the key, so a later update or delete finds this row.
        entity.set_id(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one whose _id is unset.
     */
    @Override
    protected Long getKey(EngineAdditionalMode entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity directly, so a null argument is not allowed here.
     */
    @Override
    protected boolean hasKey(EngineAdditionalMode entity) {
        return entity.get_id() != null;
    }

    /**
     * A constant true; no condition on the entity is checked.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
