/*
 * Maps EngineCustomMode objects to rows of the ENGINE_CUSTOM_MODE SQLite table for greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. bindValues copies an entity's fields
 * into an insert or update statement, and readKey and the readEntity methods turn cursor columns
 * back into fields. Each field has one position that is shared by Properties, the column list in
 * createTable, the bind index (position + 1) and the cursor offset (offset + position), so adding
 * or reordering a column means changing all four together. Only the types list is transformed:
 * typesConverter turns it into one string on write and back into a list on read.
 */
package com.renvivik.mobile.db.gen;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renvivik.mobile.db.engine.SearchTypeBean;
import com.renvivik.mobile.db.engine.custom.EngineCustomMode;

import java.util.ArrayList;

import app.search.convert.SearchTypeListConverter;

import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;

public class EngineCustomModeDao extends AbstractDao<EngineCustomMode, Long> {

    public static final String TABLENAME = "ENGINE_CUSTOM_MODE";

    /**
     * Properties of entity EngineCustomMode.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, property name, primary-key flag and column
         * name; the ordinal is the position used throughout, so id at 0 is bound at index 1 and
         * read at offset + 0.
         */
        public static final Property id = new Property(0, Long.class, "_id", true, "_id");
        public static final Property bgColor = new Property(1, String.class, "bgColor", false, "BG_COLOR");
        /**
         * bgFont is a primitive int, so its column is NOT NULL and bindValues binds it
         * unconditionally, as it also does for updatetime.
         */
        public static final Property bgFont = new Property(2, int.class, "bgFont", false, "BG_FONT");
        public static final Property bgText = new Property(3, String.class, "bgText", false, "BG_TEXT");
        public static final Property bgType = new Property(4, String.class, "bgType", false, "BG_TYPE");
        public static final Property target = new Property(5, String.class, "target", false, "TARGET");
        public static final Property updatetime = new Property(6, long.class, "updatetime", false, "UPDATETIME");
        public static final Property name = new Property(7, String.class, "name", false, "NAME");
        public static final Property logo = new Property(8, String.class, "logo", false, "LOGO");
        public static final Property uuid = new Property(9, String.class, "uuid", false, "UUID");
        /**
         * Declared as String because the column holds the converter's string form of the
         * ArrayList<SearchTypeBean>.
         */
        public static final Property types = new Property(10, String.class, "types", false, "TYPES");
    }

    /**
     * One converter instance serves both directions, writing in bindValues and reading in
     * readEntity, so whatever it writes must be parseable by its own convertToEntityProperty.
     */
    private final SearchTypeListConverter typesConverter = new SearchTypeListConverter();

    public EngineCustomModeDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public EngineCustomModeDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing if the table already exists; with false
        // an existing table makes it fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT lets SQLite choose _id when parameter 1 is left NULL on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"ENGINE_CUSTOM_MODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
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
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ENGINE_CUSTOM_MODE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, EngineCustomMode entity) {
        // The statement is reused and null fields are skipped rather than bound, so clearing first
        // resets every parameter to NULL; without it a null bgColor would keep the previous
        // entity's value.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, so an insert gets a new row id, which
        // updateKeyAfterInsert then copies back into the entity.
        Long id = entity.get_id();
        if (!(id == null)) {
            stmt.bindLong(1, id);
        }

        String bgColor = entity.getBgColor();
        if (!(bgColor == null)) {
            stmt.bindString(2, bgColor);
        }
        stmt.bindLong(3, entity.getBgFont());

        String bgText = entity.getBgText();
        if (!(bgText == null)) {
            stmt.bindString(4, bgText);
        }

        String bgType = entity.getBgType();
        if (!(bgType == null)) {
            stmt.bindString(5, bgType);
        }

        String target = entity.getTarget();
        if (!(target == null)) {
            stmt.bindString(6, target);
        }
        stmt.bindLong(7, entity.getUpdatetime());

        String name = entity.getName();
        if (!(name == null)) {
            stmt.bindString(8, name);
        }

        String logo = entity.getLogo();
        if (!(logo == null)) {
            stmt.bindString(9, logo);
        }

        String uuid = entity.getUuid();
        if (!(uuid == null)) {
            stmt.bindString(10, uuid);
        }

        // A null list leaves TYPES NULL and reads back as null, not as an empty list; any non-null
        // list, even an empty one, is stored as the converter's string.
        ArrayList<SearchTypeBean> types = entity.getTypes();
        if (!(types == null)) {
            stmt.bindString(11, typesConverter.convertToDatabaseValue(types));
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, EngineCustomMode entity) {
        // Same binding as the DatabaseStatement overload but on a raw Android SQLiteStatement; the
        // two must stay identical, or stored data would depend on which statement type is used.
        stmt.clearBindings();

        Long id = entity.get_id();
        if (!(id == null)) {
            stmt.bindLong(1, id);
        }

        String bgColor = entity.getBgColor();
        if (!(bgColor == null)) {
            stmt.bindString(2, bgColor);
        }
        stmt.bindLong(3, entity.getBgFont());

        String bgText = entity.getBgText();
        if (!(bgText == null)) {
            stmt.bindString(4, bgText);
        }

        String bgType = entity.getBgType();
        if (!(bgType == null)) {
            stmt.bindString(5, bgType);
        }

        String target = entity.getTarget();
        if (!(target == null)) {
            stmt.bindString(6, target);
        }
        stmt.bindLong(7, entity.getUpdatetime());

        String name = entity.getName();
        if (!(name == null)) {
            stmt.bindString(8, name);
        }

        String logo = entity.getLogo();
        if (!(logo == null)) {
            stmt.bindString(9, logo);
        }

        String uuid = entity.getUuid();
        if (!(uuid == null)) {
            stmt.bindString(10, uuid);
        }

        ArrayList<SearchTypeBean> types = entity.getTypes();
        if (!(types == null)) {
            stmt.bindString(11, typesConverter.convertToDatabaseValue(types));
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the primary key; offset is where this entity's columns start in the cursor, 0
        // for a plain query on this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public EngineCustomMode readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first so SQL NULL becomes Java null, while
        // bgFont and updatetime are read directly because their columns are NOT NULL.
        EngineCustomMode entity = new EngineCustomMode(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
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

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EngineCustomMode entity, int offset) {
        // Refills an existing entity with the same offsets and null rules as the constructor-based
        // readEntity, so any column change must be made in both.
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
        entity.setTypes(cursor.isNull(offset + 10) ? null : typesConverter.convertToEntityProperty(cursor.getString(offset + 10)));
    }

    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(EngineCustomMode entity, long rowId) {
        // Receives the row id SQLite assigned on insert, so an insert that gets row id 12 sets _id
        // to 12 and returns 12.
        entity.set_id(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(EngineCustomMode entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(EngineCustomMode entity) {
        // An entity counts as keyed only when _id is non-null; the argument itself must be
        // non-null because it is dereferenced directly.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update statements for this entity, matched on _id.
        return true;
    }

}
