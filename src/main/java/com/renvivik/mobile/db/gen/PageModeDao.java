/*
 * Stores PageMode objects in the PAGE_MODE table through greenDAO's AbstractDao. Each row holds a
 * key, a tag and the entity's PageChildMode list. PageChildModeConverter turns that list into text
 * when binding and back into a list when reading, with one converter instance serving both
 * directions. After an insert the generated row id is written to the entity's _id.
 */
package com.renvivik.mobile.db.gen;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renvivik.mobile.db.page.PageChildMode;
import com.renvivik.mobile.db.page.PageMode;

import java.util.List;

import org.greenrobot.greendao.Property;

import app.converter.PageChildModeConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
* DAO for table "PAGE_MODE".
*/
public class PageModeDao extends AbstractDao<PageMode, Long> {

    public static final String TABLENAME = "PAGE_MODE";

    /**
     * Properties of entity PageMode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property tag = new Property(1, String.class, "tag", false, "TAG");
        /**
         * Declared with String.class because the column stores the converter's text; the entity
         * field itself is a List<PageChildMode>.
         */
        public final static Property pageChildModeList = new Property(2, String.class, "pageChildModeList", false, "PAGE_CHILD_MODE_LIST");
    }

    /**
     * Any change to this converter's text format changes how PAGE_CHILD_MODE_LIST values already
     * stored are decoded.
     */
    private final PageChildModeConverter pageChildModeConverter = new PageChildModeConverter();

    public PageModeDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public PageModeDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite may reuse the id of the
        // highest deleted row; TAG and the list column accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PAGE_MODE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TAG\" TEXT," + // 1: tag
                "\"PAGE_CHILD_MODE_LIST\" TEXT);"); // 2: pageChildModeList
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAGE_MODE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, PageMode entity) {
        // Clearing first means a null tag or list is stored as NULL rather than a value left from
        // a previous bind on the same statement.
        stmt.clearBindings();
 
        // A preset id is inserted as given; a null one leaves parameter 1 NULL so SQLite assigns
        // it.
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(2, tag);
        }
 
        List<PageChildMode> pageChildModeList = entity.getPageChildModeList();
        if (pageChildModeList != null) {
            // A null list stays NULL; an empty list is still passed through the converter and
            // stored as whatever text it returns.
            stmt.bindString(3, pageChildModeConverter.convertToDatabaseValue(pageChildModeList));
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, PageMode entity) {
        // Identical binding for greenDAO's DatabaseStatement; keep it in step with the overload
        // above.
        stmt.clearBindings();
 
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(2, tag);
        }
 
        List<PageChildMode> pageChildModeList = entity.getPageChildModeList();
        if (pageChildModeList != null) {
            stmt.bindString(3, pageChildModeConverter.convertToDatabaseValue(pageChildModeList));
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(PageMode entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PageMode entity) {
        // A null entity throws NullPointerException here, whereas getKey returns null for it.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public PageMode readEntity(Cursor cursor, int offset) {
        // A NULL list column gives a null list, not an empty one; otherwise the stored text is
        // decoded by the converter.
        PageMode entity = new PageMode( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tag
            cursor.isNull(offset + 2) ? null : pageChildModeConverter.convertToEntityProperty(cursor.getString(offset + 2)) // pageChildModeList
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PageMode entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTag(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPageChildModeList(cursor.isNull(offset + 2) ? null : pageChildModeConverter.convertToEntityProperty(cursor.getString(offset + 2)));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(PageMode entity, long rowId) {
        // rowId equals _id because _id is an INTEGER PRIMARY KEY; writing it back lets later
        // updates address this row.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
