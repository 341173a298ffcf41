/*
 * Maps MenuItemData objects to rows of the MENU_ITEM_DATA SQLite table for greenDAO's AbstractDao,
 * which drives inserts, updates and loads through the overrides here. Writing copies entity fields
 * into statement parameters 1 to 17 in bindValues. Reading takes cursor columns offset+0 to
 * offset+16 in readEntity. Both directions depend on one column order, shared by the Properties
 * ordinals, createTable and the bind and read code, so a column can only be added or moved by
 * changing all four together. The type list passes through the shared StringListConverter both
 * ways, and the generated key is written back to the entity after insert.
 */
package com.renvivik.mobile.db.gen;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renvivik.mobile.db.menu.type.MenuItemData;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;

import app.converter2.StringListConverter;
import org.greenrobot.greendao.Property;

/**
* DAO for table "MENU_ITEM_DATA".
*/
public class MenuItemDataDao extends AbstractDao<MenuItemData, Long> {

    /**
     * Must equal the table name that createTable and dropTable hard-code, since those build their
     * SQL from their own literals rather than from this constant.
     */
    public static final String TABLENAME = "MENU_ITEM_DATA";

    /**
     * Properties of entity MenuItemData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property records ordinal, Java field name, primary-key flag and column name. The
         * ordinal is the column's position in createTable and the cursor offset readEntity adds,
         * so ordinal 16 (SEARCH_KEY_WORD) is read at offset + 16 and bound as parameter 17.
         */
        public final static Property id = new Property(0, Long.class, "_mmid", true, "_id");
        public final static Property mid = new Property(1, String.class, "mid", false, "MID");
        public final static Property uid = new Property(2, String.class, "uid", false, "UID");
        public final static Property name = new Property(3, String.class, "name", false, "NAME");
        public final static Property url = new Property(4, String.class, "url", false, "URL");
        public final static Property imgName = new Property(5, String.class, "imgname", false, "IMGNAME");
        public final static Property src = new Property(6, String.class, "src", false, "SRC");
        public final static Property keyword = new Property(7, String.class, "keyword", false, "KEYWORD");
        public final static Property rate = new Property(8, String.class, "rate", false, "RATE");
        /**
         * The five primitive-typed properties (time, isInfinity, isZh, description, isAboveAll)
         * map to NOT NULL INTEGER columns, so bindValues always binds them and readEntity reads
         * them without a null check.
         */
        public final static Property time = new Property(9, long.class, "time", false, "TIME");
        public final static Property isInfinity = new Property(10, boolean.class, "isInfinity", false, "IS_INFINITY");
        public final static Property isZh = new Property(11, boolean.class, "isZh", false, "IS_ZH");
        public final static Property source = new Property(12, String.class, "source", false, "SOURCE");
        public final static Property description = new Property(13, int.class, "descrption", false, "DESCRPTION");
        public final static Property isAboveAll = new Property(14, boolean.class, "isAboveall", false, "IS_ABOVEALL");
        /**
         * Declared with String.class, the column's stored type, while the entity field is a
         * List<String> that the converter maps to and from this text.
         */
        public final static Property type = new Property(15, String.class, "type", false, "TYPE");
        public final static Property searchKeyWord = new Property(16, String.class, "searchKeyWord", false, "SEARCH_KEY_WORD");
    }

    /**
     * One converter instance serves both writes (the bindValues pair) and reads (the readEntity
     * pair). Any change to its encoding also changes how TYPE values already stored are read back.
     */
    private final StringListConverter stringListConverter = new StringListConverter();

    /**
     * Both constructors hand config to AbstractDao; the second also passes the DaoSession this DAO
     * belongs to.
     */
    public MenuItemDataDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public MenuItemDataDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL begins CREATE TABLE IF NOT EXISTS "MENU_ITEM_DATA", so
        // running it against an existing table does nothing instead of raising an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id stops SQLite from reusing row ids of deleted rows. The column list
        // must stay in Properties ordinal order because readEntity reads columns by position.
        db.execSQL("CREATE TABLE " + constraint + "\"MENU_ITEM_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: key
                "\"MID\" TEXT," + // 1: mid
                "\"UID\" TEXT," + // 2: uid
                "\"NAME\" TEXT," + // 3: name
                "\"URL\" TEXT," + // 4: url
                "\"IMGNAME\" TEXT," + // 5: imgname
                "\"SRC\" TEXT," + // 6: src
                "\"KEYWORD\" TEXT," + // 7: keyword
                "\"RATE\" TEXT," + // 8: rate
                "\"TIME\" INTEGER NOT NULL ," + // 9: time
                "\"IS_INFINITY\" INTEGER NOT NULL ," + // 10: isInfinity
                "\"IS_ZH\" INTEGER NOT NULL ," + // 11: isZh
                "\"SOURCE\" TEXT," + // 12: source
                "\"DESCRPTION\" INTEGER NOT NULL ," + // 13: descrption
                "\"IS_ABOVEALL\" INTEGER NOT NULL ," + // 14: isAboveall
                "\"TYPE\" TEXT," + // 15: type
                "\"SEARCH_KEY_WORD\" TEXT);"); // 16: searchKeyWord
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail with an SQLite
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MENU_ITEM_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, MenuItemData entity) {
        // Clearing first resets every parameter to NULL, so each field skipped below for being
        // null is stored as NULL rather than keeping a value bound for a previous entity on the
        // same reused statement.
        stmt.clearBindings();
 
        // A null key leaves parameter 1 NULL, which makes SQLite assign a new row id on insert;
        // updateKeyAfterInsert then copies it onto the entity.
        Long key = entity.get_mmid();
        if (key != null) {
            stmt.bindLong(1, key);
        }
 
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(2, mid);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        String imgname = entity.getImgname();
        if (imgname != null) {
            stmt.bindString(6, imgname);
        }
 
        String src = entity.getSrc();
        if (src != null) {
            stmt.bindString(7, src);
        }
 
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(8, keyword);
        }
 
        String rate = entity.getRate();
        if (rate != null) {
            stmt.bindString(9, rate);
        }
        // Parameter index is column ordinal plus one: time is ordinal 9, so it goes to parameter
        // 10. Primitive fields are bound with no null check, matching their NOT NULL columns.
        stmt.bindLong(10, entity.getTime());
        // Booleans are stored as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(11, entity.getIsInfinity() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsZh() ? 1L: 0L);
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(13, source);
        }
        // The int description widens to long for bindLong; readEntity reads it back with getInt.
        stmt.bindLong(14, entity.getDescrption());
        stmt.bindLong(15, entity.getIsAboveall() ? 1L: 0L);
 
        List<String> type = entity.getType();
        if (type != null) {
            // A null list leaves TYPE as NULL, while an empty list still goes through the
            // converter and is stored as whatever text it returns.
            stmt.bindString(16, stringListConverter.convertToDatabaseValue(type));
        }
 
        String searchKeyWord = entity.getSearchKeyWord();
        if (searchKeyWord != null) {
            stmt.bindString(17, searchKeyWord);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, MenuItemData entity) {
        // Same binding as the SQLiteStatement overload, for greenDAO's DatabaseStatement; the two
        // must stay identical or rows written through one path would differ from the other.
        stmt.clearBindings();
 
        Long key = entity.get_mmid();
        if (key != null) {
            stmt.bindLong(1, key);
        }
 
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(2, mid);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        String imgname = entity.getImgname();
        if (imgname != null) {
            stmt.bindString(6, imgname);
        }
 
        String src = entity.getSrc();
        if (src != null) {
            stmt.bindString(7, src);
        }
 
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(8, keyword);
        }
 
        String rate = entity.getRate();
        if (rate != null) {
            stmt.bindString(9, rate);
        }
        stmt.bindLong(10, entity.getTime());
        stmt.bindLong(11, entity.getIsInfinity() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsZh() ? 1L: 0L);
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(13, source);
        }
        stmt.bindLong(14, entity.getDescrption());
        stmt.bindLong(15, entity.getIsAboveall() ? 1L: 0L);
 
        List<String> type = entity.getType();
        if (type != null) {
            stmt.bindString(16, stringListConverter.convertToDatabaseValue(type));
        }
 
        String searchKeyWord = entity.getSearchKeyWord();
        if (searchKeyWord != null) {
            stmt.bindString(17, searchKeyWord);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(MenuItemData entity) {
        // A null entity yields null here instead of an exception, unlike hasKey.
        if(entity != null) {
            return entity.get_mmid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MenuItemData entity) {
        // Expects a non-null entity. Returns true once a key is set, as it is after insert via
        // updateKeyAfterInsert.
        return entity.get_mmid() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returns true, declaring that existing MenuItemData instances may be refilled in place,
        // which the setter-based readEntity overload provides.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public MenuItemData readEntity(Cursor cursor, int offset) {
        // Constructor arguments are positional and many share the String type, so their order must
        // match the entity constructor exactly; a swap still compiles but fills the wrong fields.
        // With offset 0, column 3 becomes the fourth argument, name.
        MenuItemData entity = new MenuItemData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imgname
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // src
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // keyword
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // rate
            cursor.getLong(offset + 9), // time
            cursor.getShort(offset + 10) != 0, // isInfinity
            cursor.getShort(offset + 11) != 0, // isZh
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // source
            cursor.getInt(offset + 13), // descrption
            cursor.getShort(offset + 14) != 0, // isAboveall
            cursor.isNull(offset + 15) ? null : stringListConverter.convertToEntityProperty(cursor.getString(offset + 15)), // type
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // searchKeyWord
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MenuItemData entity, int offset) {
        // Uses the same column mapping as readEntity(cursor, offset), but overwrites every field of
        // an existing entity;
        // nullable fields become null where the column is NULL.
        entity.set_mmid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImgname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSrc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setKeyword(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTime(cursor.getLong(offset + 9));
        entity.setIsInfinity(cursor.getShort(offset + 10) != 0);
        entity.setIsZh(cursor.getShort(offset + 11) != 0);
        entity.setSource(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDescrption(cursor.getInt(offset + 13));
        entity.setIsAboveall(cursor.getShort(offset + 14) != 0);
        entity.setType(cursor.isNull(offset + 15) ? null : stringListConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setSearchKeyWord(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(MenuItemData entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so it aliases SQLite's rowid and the insert's rowId is
        // the new key. Writing it back makes hasKey return true for this entity.
        entity.set_mmid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0, the same position readEntity uses for the key,
        // and returns null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
