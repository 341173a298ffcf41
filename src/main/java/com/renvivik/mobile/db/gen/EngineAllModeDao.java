/*
 * Maps EngineAllMode objects to the twelve-column ENGINE_ALL_MODE table. The table has an
 * auto-increment _id key, eight optional texts (name, logo, desc, uuid, bgColor, bgText, bgType
 * and target), required bgFont and updatetime numbers, and a types list stored as text in the
 * sixth column. Writing runs from entity through bindValues into a statement, and reading runs
 * from a cursor through readEntity into an entity. On both paths the list goes through this DAO's
 * own typesConverter. The column order differs from EngineAdditionalModeDao, with types at ordinal
 * 5 instead of last, so indices cannot be copied between the two classes.
 */
package com.renvivik.mobile.db.gen;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renvivik.mobile.db.engine.all.EngineAllMode;
import com.renvivik.mobile.db.engine.SearchTypeBean;
import java.util.ArrayList;
import app.search.convert.SearchTypeListConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ENGINE_ALL_MODE".
 */
public class EngineAllModeDao extends AbstractDao<EngineAllMode, Long> {

    /**
     * Must match the table name written out in createTable and dropTable, which spell it out
     * instead of using this constant.
     */
    public static final String TABLENAME = "ENGINE_ALL_MODE";

    /**
     * Properties of entity EngineAllMode, referencing its column names. Ordinals follow the column order
     * of createTable; bind indices are ordinal + 1 and cursor reads use offset + ordinal.
     */
    public static class Properties {
        /**
         * The key property uses the boxed Long type so that an unsaved entity can carry null.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Logo = new Property(2, String.class, "logo", false, "LOGO");
        /**
         * The column is named DESC, which is an SQL keyword. It works only because createTable
         * quotes every identifier, so hand-written SQL that refers to it also needs the quotes.
         */
        public final static Property Desc = new Property(3, String.class, "desc", false, "DESC");
        public final static Property Uuid = new Property(4, String.class, "uuid", false, "UUID");
        /**
         * Declared with String.class because TYPES holds the converted text; a query on this
         * property must compare against that text, not the list.
         */
        public final static Property Types = new Property(5, String.class, "types", false, "TYPES");
        public final static Property BgColor = new Property(6, String.class, "bgColor", false, "BG_COLOR");
        public final static Property BgFont = new Property(7, int.class, "bgFont", false, "BG_FONT");
        public final static Property BgText = new Property(8, String.class, "bgText", false, "BG_TEXT");
        public final static Property BgType = new Property(9, String.class, "bgType", false, "BG_TYPE");
        public final static Property Target = new Property(10, String.class, "target", false, "TARGET");
        public final static Property Updatetime = new Property(11, long.class, "updatetime", false, "UPDATETIME");
    }

    /**
     * Shared by both bindValues overloads and both readEntity overloads, so the list is written
     * and read back through the same text format.
     */
    private final SearchTypeListConverter typesConverter = new SearchTypeListConverter();

    public EngineAllModeDao(DaoConfig config) {
        super(config);
    }

    /**
     * Hands the session to the base class; the single-argument constructor omits it.
     */
    public EngineAllModeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left untouched; with false, SQLite reports an
        // error if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only BG_FONT and UPDATETIME are NOT NULL, matching their primitive fields; every text
        // column, TYPES included, accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ENGINE_ALL_MODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"NAME\" TEXT," + // 1: name
                "\"LOGO\" TEXT," + // 2: logo
                "\"DESC\" TEXT," + // 3: desc
                "\"UUID\" TEXT," + // 4: uuid
                "\"TYPES\" TEXT," + // 5: types
                "\"BG_COLOR\" TEXT," + // 6: bgColor
                "\"BG_FONT\" INTEGER NOT NULL ," + // 7: bgFont
                "\"BG_TEXT\" TEXT," + // 8: bgText
                "\"BG_TYPE\" TEXT," + // 9: bgType
                "\"TARGET\" TEXT," + // 10: target
                "\"UPDATETIME\" INTEGER NOT NULL );"); // 11: updatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite reports an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ENGINE_ALL_MODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EngineAllMode entity) {
        // Clears the previous values first, so a null field left unbound is stored as NULL.
        stmt.clearBindings();

        // A null id stays unbound, so _id receives NULL and SQLite assigns the next row id.
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(3, logo);
        }

        // desc is bound at index 4, matching the quoted DESC column at ordinal 3.
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(4, desc);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(5, uuid);
        }

        // A null list leaves index 6 unbound, so TYPES is NULL and the converter is skipped. Any
        // non-null list, even an empty one, is converted to text first.
        ArrayList<SearchTypeBean> types = entity.getTypes();
        if (types != null) {
            // Example: types is at ordinal 5, so it binds at index 6 here and is read from offset
            // + 5; this differs from index 11 in EngineAdditionalModeDao.
            stmt.bindString(6, typesConverter.convertToDatabaseValue(types));
        }

        String bgColor = entity.getBgColor();
        if (bgColor != null) {
            stmt.bindString(7, bgColor);
        }
        // bgFont is a primitive int, always bound and widened to long; it comes back through
        // getInt at offset + 7.
        stmt.bindLong(8, entity.getBgFont());

        String bgText = entity.getBgText();
        if (bgText != null) {
            stmt.bindString(9, bgText);
        }

        String bgType = entity.getBgType();
        if (bgType != null) {
            stmt.bindString(10, bgType);
        }

        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(11, target);
        }
        // updatetime is the last column and is always bound, which satisfies its NOT NULL
        // constraint at index 12.
        stmt.bindLong(12, entity.getUpdatetime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EngineAllMode entity) {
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

        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(3, logo);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(4, desc);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(5, uuid);
        }

        ArrayList<SearchTypeBean> types = entity.getTypes();
        if (types != null) {
            stmt.bindString(6, typesConverter.convertToDatabaseValue(types));
        }

        String bgColor = entity.getBgColor();
        if (bgColor != null) {
            stmt.bindString(7, bgColor);
        }
        stmt.bindLong(8, entity.getBgFont());

        String bgText = entity.getBgText();
        if (bgText != null) {
            stmt.bindString(9, bgText);
        }

        String bgType = entity.getBgType();
        if (bgType != null) {
            stmt.bindString(10, bgType);
        }

        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(11, target);
        }
        stmt.bindLong(12, entity.getUpdatetime());
    }

    /**
     * Reads only the key column and returns null when it is NULL.
     */
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from twelve columns starting at offset, so the cursor must list them in
     * createTable order.
     */
    @Override
    protected EngineAllMode readEntity(Cursor cursor, int offset) {
        // Arguments follow the order of the EngineAllMode constructor.
        EngineAllMode entity = new EngineAllMode(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // logo
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // desc
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // uuid
                cursor.isNull(offset + 5) ? null : typesConverter.convertToEntityProperty(cursor.getString(offset + 5)), // types
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bgColor
                cursor.getInt(offset + 7), // bgFont
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // bgText
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // bgType
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // target
                cursor.getLong(offset + 11) // updatetime
        );
        return entity;
    }

    /**
     * Refills an existing entity from the row, replacing every field including the key, rather
     * than creating a new object.
     */
    @Override
    protected void readEntity(Cursor cursor, EngineAllMode entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLogo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUuid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Only non-NULL text reaches convertToEntityProperty, so a row written from a null list
        // reads back as a null list, mirroring bindValues.
        entity.setTypes(cursor.isNull(offset + 5) ? null : typesConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setBgColor(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBgFont(cursor.getInt(offset + 7));
        entity.setBgText(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBgType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTarget(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUpdatetime(cursor.getLong(offset + 11));
    }

    /**
     * For an INTEGER PRIMARY KEY column, the SQLite rowid is the _id value itself, so rowId
     * becomes the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(EngineAllMode entity, long rowId) {
        // The new row id becomes the key, so a later update or delete finds this row.
        entity.set_id(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity as well as for an entity whose _id is unset.
     */
    @Override
    protected Long getKey(EngineAllMode entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity without a null check, so the caller must pass a non-null entity.
     */
    @Override
    protected boolean hasKey(EngineAllMode entity) {
        return entity.get_id() != null;
    }

    /**
     * A constant true; no per-entity condition is checked.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
