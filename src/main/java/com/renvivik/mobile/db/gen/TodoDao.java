package com.renvivik.mobile.db.gen;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renvivik.mobile.db.todo.Todo;

import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TODO".
*/
public class TodoDao extends AbstractDao<Todo, Long> {

    /**
     * Same name as the quoted table used in createTable and dropTable.
     */
    public static final String TABLENAME = "TODO";

    /**
     * Properties of entity Todo, referencing its column names.
    */
    public static class Properties {
        /**
         * The fourth argument true marks _id as the primary key, and its Long type lets it stay
         * null until the row is inserted.
         */
        public final static Property id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * String properties map to TEXT columns that allow NULL, unlike the primitive ones, which
         * are declared NOT NULL.
         */
        public final static Property todoId = new Property(1, String.class, "todoId", false, "TODO_ID");
        public final static Property text = new Property(2, String.class, "text", false, "TEXT");
        //是否完成
        public final static Property done = new Property(3, boolean.class, "done", false, "DONE");
        //是否编辑中
        public final static Property edit = new Property(4, boolean.class, "edit", false, "EDIT");
        /**
         * time and updatetime are primitive longs, so both bindValues methods always bind them and
         * never leave them NULL.
         */
        public final static Property time = new Property(5, long.class, "time", false, "TIME");
        public final static Property updatetime = new Property(6, long.class, "updatetime", false, "UPDATETIME");
        //到期时间
        public final static Property dueTimestamp = new Property(7, long.class, "dueTimestamp", false, "DUE_TIMESTAMP");
        //到期日期
        public final static Property dueDate = new Property(8, String.class, "dueDate", false, "DUE_DATE");
        //到期时间
        public final static Property dueTime = new Property(9, String.class, "dueTime", false, "DUE_TIME");
    }


    public TodoDao(DaoConfig config) {
        super(config);
    }
    
    public TodoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id keeps SQLite from reusing the row ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"TODO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TODO_ID\" TEXT," + // 1: todoId
                "\"TEXT\" TEXT," + // 2: text
                "\"DONE\" INTEGER NOT NULL ," + // 3: done
                "\"EDIT\" INTEGER NOT NULL ," + // 4: edit
                "\"TIME\" INTEGER NOT NULL ," + // 5: time
                "\"UPDATETIME\" INTEGER NOT NULL ," + // 6: updatetime
                "\"DUE_TIMESTAMP\" INTEGER NOT NULL ," + // 7: dueTimestamp
                "\"DUE_DATE\" TEXT," + // 8: dueDate
                "\"DUE_TIME\" TEXT);"); // 9: dueTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS the statement fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TODO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, Todo entity) {
        // Clearing first matters when the statement is reused: a null field skipped below would
        // otherwise keep the value bound for the previous entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so SQLite assigns the next row id on insert.
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String todoId = entity.getTodoId();
        if (todoId != null) {
            stmt.bindString(2, todoId);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }
        // Example: done true binds 1 and edit false binds 0; readEntity turns any non-zero value
        // back into true.
        stmt.bindLong(4, entity.getDone() ? 1L: 0L);
        stmt.bindLong(5, entity.getEdit() ? 1L: 0L);
        // The bind index is the property ordinal plus one, so time, ordinal 5, goes to parameter
        // 6.
        stmt.bindLong(6, entity.getTime());
        stmt.bindLong(7, entity.getUpdatetime());
        stmt.bindLong(8, entity.getDueTimestamp());
 
        String dueDate = entity.getDueDate();
        if (dueDate != null) {
            stmt.bindString(9, dueDate);
        }
 
        String dueTime = entity.getDueTime();
        if (dueTime != null) {
            stmt.bindString(10, dueTime);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, Todo entity) {
        // Must bind the same values at the same indices as the SQLiteStatement bindValues.
        stmt.clearBindings();
 
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String todoId = entity.getTodoId();
        if (todoId != null) {
            stmt.bindString(2, todoId);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }
        stmt.bindLong(4, entity.getDone() ? 1L: 0L);
        stmt.bindLong(5, entity.getEdit() ? 1L: 0L);
        stmt.bindLong(6, entity.getTime());
        stmt.bindLong(7, entity.getUpdatetime());
        stmt.bindLong(8, entity.getDueTimestamp());
 
        String dueDate = entity.getDueDate();
        if (dueDate != null) {
            stmt.bindString(9, dueDate);
        }
 
        String dueTime = entity.getDueTime();
        if (dueTime != null) {
            stmt.bindString(10, dueTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Todo entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Todo entity) {
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    public Todo readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so this works when these columns follow others in a
        // joined row; with offset 3, done is read from column 6.
        Todo entity = new Todo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // todoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // text
            cursor.getShort(offset + 3) != 0, // done
            cursor.getShort(offset + 4) != 0, // edit
            cursor.getLong(offset + 5), // time
            cursor.getLong(offset + 6), // updatetime
            cursor.getLong(offset + 7), // dueTimestamp
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // dueDate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // dueTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Todo entity, int offset) {
        // Overwrites every field of the given instance in place, using the same column layout as
        // the constructor-based readEntity.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTodoId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // DONE is NOT NULL, so getShort yields 0 for false and any other value is read as true.
        entity.setDone(cursor.getShort(offset + 3) != 0);
        entity.setEdit(cursor.getShort(offset + 4) != 0);
        entity.setTime(cursor.getLong(offset + 5));
        entity.setUpdatetime(cursor.getLong(offset + 6));
        entity.setDueTimestamp(cursor.getLong(offset + 7));
        entity.setDueDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDueTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(Todo entity, long rowId) {
        // Stores the row id from the insert back into the entity, so hasKey reports it as keyed
        // afterwards.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset and returns null when that row's _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
