/*
 * Persists Note objects in the NOTE table through greenDAO's AbstractDao. bindValues copies fields
 * into statement parameters 1 to 8 for inserts and updates. readEntity builds or refills a Note
 * from cursor columns offset+0 to offset+7, and updateKeyAfterInsert stores the generated row id
 * back on the entity. The Properties ordinals, the createTable column list and both bind and read
 * orders describe one column sequence, so they must change together. No converters are involved;
 * each field is a plain string, number or boolean.
 */
package com.renvivik.mobile.db.gen;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renvivik.mobile.db.note.Note;

import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
* DAO for table "NOTE".
*/
public class NoteDao extends AbstractDao<Note, Long> {

    public static final String TABLENAME = "NOTE";

    /**
     * Properties of entity Note.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property key maps Java field _mid to column _id and is the primary key. Property id is
         * an ordinary TEXT column named ID, separate from the row key.
         */
        public final static Property key = new Property(0, Long.class, "_mid", true, "_id");
        public final static Property id = new Property(1, String.class, "id", false, "ID");
        /**
         * time and updatetime are Long, so unlike fontSize and sticky they may be null and their
         * columns accept NULL.
         */
        public final static Property time = new Property(2, Long.class, "time", false, "TIME");
        public final static Property updatetime = new Property(3, Long.class, "updatetime", false, "UPDATETIME");
        public final static Property title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property fontSize = new Property(6, int.class, "fontSize", false, "FONT_SIZE");
        public final static Property sticky = new Property(7, boolean.class, "sticky", false, "STICKY");
    }


    public NoteDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public NoteDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id uses AUTOINCREMENT, so ids of deleted notes are not handed out again. FONT_SIZE and
        // STICKY are NOT NULL because their fields are primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: key
                "\"ID\" TEXT," + // 1: id
                "\"TIME\" INTEGER," + // 2: time
                "\"UPDATETIME\" INTEGER," + // 3: updatetime
                "\"TITLE\" TEXT," + // 4: title
                "\"CONTENT\" TEXT," + // 5: content
                "\"FONT_SIZE\" INTEGER NOT NULL ," + // 6: fontSize
                "\"STICKY\" INTEGER NOT NULL );"); // 7: sticky
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL fail with an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, Note entity) {
        // Clearing bindings first means every null field below ends up as NULL instead of a stale
        // value from an earlier bind on the reused statement.
        stmt.clearBindings();
 
        // A null key leaves parameter 1 NULL, so SQLite picks the row id on insert.
        Long key = entity.get_mid();
        if (key != null) {
            stmt.bindLong(1, key);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(3, time);
        }
 
        Long updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindLong(4, updatetime);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        // Parameters are ordinal plus one: fontSize (ordinal 6) binds to 7, and sticky binds to 8
        // as 1 or 0.
        stmt.bindLong(7, entity.getFontSize());
        stmt.bindLong(8, entity.getSticky() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, Note entity) {
        // Mirror of the SQLiteStatement overload for greenDAO's DatabaseStatement; both must bind
        // identical values in identical positions.
        stmt.clearBindings();
 
        Long key = entity.get_mid();
        if (key != null) {
            stmt.bindLong(1, key);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(3, time);
        }
 
        Long updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindLong(4, updatetime);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        stmt.bindLong(7, entity.getFontSize());
        stmt.bindLong(8, entity.getSticky() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Note entity) {
        if(entity != null) {
            return entity.get_mid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Note entity) {
        // Dereferences entity, so a null entity throws NullPointerException, whereas getKey
        // returns null for it.
        return entity.get_mid() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Note readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. TIME and UPDATETIME become null when NULL, while
        // FONT_SIZE and STICKY are read directly since they cannot be NULL; sticky is true for any
        // non-zero stored value.
        Note entity = new Note( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // updatetime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.getInt(offset + 6), // fontSize
            cursor.getShort(offset + 7) != 0 // sticky
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Note entity, int offset) {
        // Refills every field of an existing Note from the row, setting nullable fields back to
        // null where the column is NULL.
        entity.set_mid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUpdatetime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFontSize(cursor.getInt(offset + 6));
        entity.setSticky(cursor.getShort(offset + 7) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(Note entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so the rowId from the insert is the key; storing it makes
        // hasKey return true and lets later updates target this row.
        entity.set_mid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
