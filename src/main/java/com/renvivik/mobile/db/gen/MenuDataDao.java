/*
 * Maps MenuData objects to rows of the MENU_DATA table through the hooks greenDAO's AbstractDao
 * calls during inserts, updates, loads and deletes. createTable and dropTable manage the schema.
 * The two bindValues overloads copy an entity's thirteen fields into a prepared statement, and
 * readKey and the two readEntity methods turn a cursor row back into a key or an object. All of
 * them rely on one column order, fixed by the Property ordinals, so adding, removing or moving a
 * column means changing createTable, both binders, both readers and Properties together. After an
 * insert, updateKeyAfterInsert copies the generated row id into _mid.
 */
package com.renvivik.mobile.db.gen;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renvivik.mobile.db.menu.loacl.mode.MenuData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MENU_DATA".
 */
public class MenuDataDao extends AbstractDao<MenuData, Long> {

    /**
     * The same name is also written out literally inside the SQL of createTable and dropTable, so
     * a rename has to change all three places.
     */
    public static final String TABLENAME = "MENU_DATA";

    /**
     * Properties of entity MenuData, referencing its column names. Ordinals follow the column order
     * of createTable; bind indices are ordinal + 1 and cursor reads use offset + ordinal.
     */
    public static class Properties {
        /**
         * Primary key: the Java field _mid is stored in column _id, with ordinal 0, so it binds at
         * index 1 and is read from offset + 0. Its Long type lets null mean the row has not been
         * inserted yet.
         */
        public final static Property _mid = new Property(0, Long.class, "_mid", true, "_id");
        public final static Property BgImage = new Property(1, String.class, "bgImage", false, "BG_IMAGE");
        public final static Property Uuid = new Property(2, String.class, "uuid", false, "UUID");
        /**
         * updatetime and bgFont are the only primitive fields, which is why their columns are the
         * only NOT NULL ones and why the binders bind them without a null check.
         */
        public final static Property Updatetime = new Property(3, long.class, "updatetime", false, "UPDATETIME");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property Target = new Property(5, String.class, "target", false, "TARGET");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property Id = new Property(7, String.class, "id", false, "ID");
        public final static Property BgType = new Property(8, String.class, "bgType", false, "BG_TYPE");
        public final static Property BgColor = new Property(9, String.class, "bgColor", false, "BG_COLOR");
        public final static Property BgColorImage = new Property(10, String.class, "bgColorImage", false, "BG_COLOR_IMAGE");
        /**
         * Worked example of the index rule: ordinal 11 binds at index 12 and is read from cursor
         * column offset + 11.
         */
        public final static Property BgFont = new Property(11, int.class, "bgFont", false, "BG_FONT");
        public final static Property BgText = new Property(12, String.class, "bgText", false, "BG_TEXT");
    }


    public MenuDataDao(DaoConfig config) {
        super(config);
    }

    public MenuDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing; with false, SQLite rejects the CREATE and execSQL throws.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, a row inserted with NULL there
        // receives a new id from SQLite, and AUTOINCREMENT keeps the ids of deleted rows from
        // being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"MENU_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _mid
                "\"BG_IMAGE\" TEXT," + // 1: bgImage
                "\"UUID\" TEXT," + // 2: uuid
                "\"UPDATETIME\" INTEGER NOT NULL ," + // 3: updatetime
                "\"TYPE\" TEXT," + // 4: type
                "\"TARGET\" TEXT," + // 5: target
                "\"NAME\" TEXT," + // 6: name
                "\"ID\" TEXT," + // 7: id
                "\"BG_TYPE\" TEXT," + // 8: bgType
                "\"BG_COLOR\" TEXT," + // 9: bgColor
                "\"BG_COLOR_IMAGE\" TEXT," + // 10: bgColorImage
                "\"BG_FONT\" INTEGER NOT NULL ," + // 11: bgFont
                "\"BG_TEXT\" TEXT);"); // 12: bgText
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MENU_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MenuData entity) {
        // Clears the previous values first, so a null field left unbound is stored as NULL.
        stmt.clearBindings();

        // A null _mid leaves index 1 unbound, so NULL goes into _id and SQLite picks the key on
        // insert; a non-null _mid writes that exact key.
        Long mid = entity.get_mid();
        if (mid != null) {
            stmt.bindLong(1, mid);
        }

        String bgImage = entity.getBgImage();
        if (bgImage != null) {
            stmt.bindString(2, bgImage);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(3, uuid);
        }
        // Bound unconditionally, so the NOT NULL UPDATETIME column always receives a value.
        stmt.bindLong(4, entity.getUpdatetime());

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(6, target);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(8, id);
        }

        String bgType = entity.getBgType();
        if (bgType != null) {
            stmt.bindString(9, bgType);
        }

        String bgColor = entity.getBgColor();
        if (bgColor != null) {
            stmt.bindString(10, bgColor);
        }

        String bgColorImage = entity.getBgColorImage();
        if (bgColorImage != null) {
            stmt.bindString(11, bgColorImage);
        }
        // The int bgFont is widened to long for bindLong and lands in BG_FONT, which is also NOT
        // NULL.
        stmt.bindLong(12, entity.getBgFont());

        String bgText = entity.getBgText();
        if (bgText != null) {
            stmt.bindString(13, bgText);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MenuData entity) {
        // Binds the same values at the same indices as the DatabaseStatement overload.
        stmt.clearBindings();

        Long mid = entity.get_mid();
        if (mid != null) {
            stmt.bindLong(1, mid);
        }

        String bgImage = entity.getBgImage();
        if (bgImage != null) {
            stmt.bindString(2, bgImage);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(3, uuid);
        }
        stmt.bindLong(4, entity.getUpdatetime());

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(6, target);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(8, id);
        }

        String bgType = entity.getBgType();
        if (bgType != null) {
            stmt.bindString(9, bgType);
        }

        String bgColor = entity.getBgColor();
        if (bgColor != null) {
            stmt.bindString(10, bgColor);
        }

        String bgColorImage = entity.getBgColorImage();
        if (bgColorImage != null) {
            stmt.bindString(11, bgColorImage);
        }
        stmt.bindLong(12, entity.getBgFont());

        String bgText = entity.getBgText();
        if (bgText != null) {
            stmt.bindString(13, bgText);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. offset is where this entity's columns begin in the cursor
        // row: 0 for a plain query on this table, or 4 when four other columns come first, in
        // which case _id is read from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new MenuData from one row. Each nullable column is checked with isNull, so NULL
     * becomes null; updatetime at offset + 3 and bgFont at offset + 11 are read directly because
     * their columns are NOT NULL. With offset 2, bgText comes from column 14.
     */
    @Override
    protected MenuData readEntity(Cursor cursor, int offset) {
        // Arguments follow the order of the MenuData constructor.
        MenuData entity = new MenuData(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _mid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bgImage
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uuid
                cursor.getLong(offset + 3), // updatetime
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // target
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // id
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // bgType
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // bgColor
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // bgColorImage
                cursor.getInt(offset + 11), // bgFont
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // bgText
        );
        return entity;
    }

    /**
     * Refills an existing MenuData from the row using the same offsets. It writes every field,
     * including _mid, so nothing from the instance's earlier state is kept.
     */
    @Override
    protected void readEntity(Cursor cursor, MenuData entity, int offset) {
        entity.set_mid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBgImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUuid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdatetime(cursor.getLong(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTarget(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBgType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBgColor(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBgColorImage(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBgFont(cursor.getInt(offset + 11));
        entity.setBgText(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    /**
     * rowId is the id SQLite reports for the inserted row. Because _id is an INTEGER PRIMARY KEY,
     * it is the same value as the _id column.
     */
    @Override
    protected final Long updateKeyAfterInsert(MenuData entity, long rowId) {
        // The new row id becomes the key, so a later update or delete finds this row.
        entity.set_mid(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for an entity whose _mid is still unset.
     */
    @Override
    protected Long getKey(MenuData entity) {
        if (entity != null) {
            return entity.get_mid();
        } else {
            return null;
        }
    }

    /**
     * A null _mid is taken to mean the entity has not been stored yet.
     */
    @Override
    protected boolean hasKey(MenuData entity) {
        return entity.get_mid() != null;
    }

    /**
     * true marks MenuData objects as changeable in place, which the setter-based readEntity and
     * updateKeyAfterInsert above depend on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
