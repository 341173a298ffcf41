/*
 * Maps ScriptMode objects to rows of the SCRIPT_MODE SQLite table for greenDAO's AbstractDao,
 * which calls these overrides when it writes or loads entities. Writing goes through the two
 * bindValues overloads, which put each field at bind index ordinal + 1. Reading goes through
 * readKey and the two readEntity methods, which read column offset + ordinal from a cursor. Five
 * list fields are stored as text by converter fields used in both directions, so text written by a
 * converter must be readable by the same converter. createTable, Properties, both bindValues
 * overloads and both readEntity methods share one column order and must change together.
 */
package com.renvivik.mobile.db.gen;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renvivik.mobile.db.script.mode.ScriptMode;
import com.renvivik.mobile.db.script.mode.ScriptResource;
import java.util.List;
import script.ScriptRequire;
import app.converter2.StringListConverter;
import app.converter2.StringListConverter;
import app.converter2.StringListConverter;
import app.db.convert.NoteListJsonConverter;
import app.db.convert.ScriptResourceListConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SCRIPT_MODE". 
 */
public class ScriptModeDao extends AbstractDao<ScriptMode, Long> {

    /**
     * createTable and dropTable spell the table name as their own literal, so renaming the table
     * means changing all three places.
     */
    public static final String TABLENAME = "SCRIPT_MODE";

    /**
     * Properties of entity ScriptMode, referencing its column names. Ordinals follow the column order
     * of createTable; bind indices are ordinal + 1 and cursor reads use offset + ordinal.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key; a null value marks an entity that has not been
         * inserted yet.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property namespace = new Property(2, String.class, "namespace", false, "NAMESPACE");
        public final static Property description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property version = new Property(4, String.class, "version", false, "VERSION");
        public final static Property icon = new Property(5, String.class, "icon", false, "ICON");
        public final static Property downloadurl = new Property(6, String.class, "downloadurl", false, "DOWNLOADURL");
        public final static Property updateurl = new Property(7, String.class, "updateurl", false, "UPDATEURL");
        public final static Property installurl = new Property(8, String.class, "installurl", false, "INSTALLURL");
        public final static Property runAt = new Property(9, String.class, "runAt", false, "RUN_AT");
        /**
         * A primitive boolean, so its column is NOT NULL and bindValues always binds it.
         */
        public final static Property unwrap = new Property(10, boolean.class, "unwrap", false, "UNWRAP");
        public final static Property exclude = new Property(11, String.class, "exclude", false, "EXCLUDE");
        public final static Property include = new Property(12, String.class, "include", false, "INCLUDE");
        public final static Property match = new Property(13, String.class, "match", false, "MATCH");
        /**
         * Declared as String because the column holds the text produced by requiresConverter, not
         * the list itself; the same holds for exclude, include, match and resources.
         */
        public final static Property requires = new Property(14, String.class, "requires", false, "REQUIRES");
        public final static Property resources = new Property(15, String.class, "resources", false, "RESOURCES");
        public final static Property content = new Property(16, String.class, "content", false, "CONTENT");
        public final static Property local = new Property(17, String.class, "local", false, "LOCAL");
        public final static Property isOpen = new Property(18, boolean.class, "isOpen", false, "IS_OPEN");
        /**
         * A nullable Long, unlike the primitive columns, so the row can hold NULL here.
         */
        public final static Property viaId = new Property(19, Long.class, "viaId", false, "VIA_ID");
    }

    /**
     * There is one converter per list column: exclude, include and match each have their own
     * instance of the same converter type. Each instance is used both when binding and when
     * reading its column.
     */
    private final StringListConverter excludeConverter = new StringListConverter();
    private final StringListConverter includeConverter = new StringListConverter();
    private final StringListConverter matchConverter = new StringListConverter();
    /**
     * The requires column is written and read only through this converter, as text built from a
     * List of ScriptRequire.
     */
    private final NoteListJsonConverter requiresConverter = new NoteListJsonConverter();
    private final ScriptResourceListConverter resourcesConverter = new ScriptResourceListConverter();

    /**
     * Both constructors only hand their arguments to AbstractDao; this one has no DaoSession.
     */
    public ScriptModeDao(DaoConfig config) {
        super(config);
    }

    public ScriptModeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement is a plain CREATE TABLE, which SQLite rejects when
        // the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here fixes the Property ordinals, the bind indices and the cursor
        // positions. Only the two boolean columns are NOT NULL, matching the primitive fields that
        // are always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"SCRIPT_MODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"NAME\" TEXT," + // 1: name
                "\"NAMESPACE\" TEXT," + // 2: namespace
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"VERSION\" TEXT," + // 4: version
                "\"ICON\" TEXT," + // 5: icon
                "\"DOWNLOADURL\" TEXT," + // 6: downloadurl
                "\"UPDATEURL\" TEXT," + // 7: updateurl
                "\"INSTALLURL\" TEXT," + // 8: installurl
                "\"RUN_AT\" TEXT," + // 9: runAt
                "\"UNWRAP\" INTEGER NOT NULL ," + // 10: unwrap
                "\"EXCLUDE\" TEXT," + // 11: exclude
                "\"INCLUDE\" TEXT," + // 12: include
                "\"MATCH\" TEXT," + // 13: match
                "\"REQUIRES\" TEXT," + // 14: requires
                "\"RESOURCES\" TEXT," + // 15: resources
                "\"CONTENT\" TEXT," + // 16: content
                "\"LOCAL\" TEXT," + // 17: local
                "\"IS_OPEN\" INTEGER NOT NULL ," + // 18: isOpen
                "\"VIA_ID\" INTEGER);"); // 19: viaId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCRIPT_MODE\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity. Each non-null reference field is bound
     * at its ordinal + 1, and null fields are skipped.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ScriptMode entity) {
        // Clears the previous values first, so a null field left unbound is stored as NULL.
        stmt.clearBindings();

        // A null id leaves _id unbound. On insert, SQLite then gives the INTEGER PRIMARY KEY
        // column a new rowid, which updateKeyAfterInsert copies back into the entity.
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String namespace = entity.getNamespace();
        if (namespace != null) {
            stmt.bindString(3, namespace);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(5, version);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }

        String downloadurl = entity.getDownloadurl();
        if (downloadurl != null) {
            stmt.bindString(7, downloadurl);
        }

        String updateurl = entity.getUpdateurl();
        if (updateurl != null) {
            stmt.bindString(8, updateurl);
        }

        String installurl = entity.getInstallurl();
        if (installurl != null) {
            stmt.bindString(9, installurl);
        }

        String runAt = entity.getRunAt();
        if (runAt != null) {
            stmt.bindString(10, runAt);
        }
        // unwrap has ordinal 10, so it goes to index 11 and is stored as 1 for true and 0 for
        // false. It is bound even when false because the column is NOT NULL.
        stmt.bindLong(11, entity.getUnwrap() ? 1L : 0L);

        // A list is turned into text only when it is non-null. An empty list still passes through
        // the converter, while a null list stays NULL and is read back as null without reaching
        // the converter.
        List<String> exclude = entity.getExclude();
        if (exclude != null) {
            stmt.bindString(12, excludeConverter.convertToDatabaseValue(exclude));
        }

        List<String> include = entity.getInclude();
        if (include != null) {
            stmt.bindString(13, includeConverter.convertToDatabaseValue(include));
        }

        List<String> match = entity.getMatch();
        if (match != null) {
            stmt.bindString(14, matchConverter.convertToDatabaseValue(match));
        }

        List<ScriptRequire> requires = entity.getRequires();
        if (requires != null) {
            stmt.bindString(15, requiresConverter.convertToDatabaseValue(requires));
        }

        List<ScriptResource> resources = entity.getResources();
        if (resources != null) {
            stmt.bindString(16, resourcesConverter.convertToDatabaseValue(resources));
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(17, content);
        }

        String local = entity.getLocal();
        if (local != null) {
            stmt.bindString(18, local);
        }
        // isOpen has ordinal 18, so it goes to index 19, as a 1 or 0 like unwrap.
        stmt.bindLong(19, entity.getIsOpen() ? 1L : 0L);

        Long viaId = entity.getViaId();
        if (viaId != null) {
            stmt.bindLong(20, viaId);
        }
    }

    /**
     * This overload serves callers that hold an Android SQLiteStatement instead of greenDAO's
     * DatabaseStatement. Any change to one overload must be copied to the other, or rows written
     * through the two paths will differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ScriptMode entity) {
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

        String namespace = entity.getNamespace();
        if (namespace != null) {
            stmt.bindString(3, namespace);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(5, version);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }

        String downloadurl = entity.getDownloadurl();
        if (downloadurl != null) {
            stmt.bindString(7, downloadurl);
        }

        String updateurl = entity.getUpdateurl();
        if (updateurl != null) {
            stmt.bindString(8, updateurl);
        }

        String installurl = entity.getInstallurl();
        if (installurl != null) {
            stmt.bindString(9, installurl);
        }

        String runAt = entity.getRunAt();
        if (runAt != null) {
            stmt.bindString(10, runAt);
        }
        stmt.bindLong(11, entity.getUnwrap() ? 1L : 0L);

        List<String> exclude = entity.getExclude();
        if (exclude != null) {
            stmt.bindString(12, excludeConverter.convertToDatabaseValue(exclude));
        }

        List<String> include = entity.getInclude();
        if (include != null) {
            stmt.bindString(13, includeConverter.convertToDatabaseValue(include));
        }

        List<String> match = entity.getMatch();
        if (match != null) {
            stmt.bindString(14, matchConverter.convertToDatabaseValue(match));
        }

        List<ScriptRequire> requires = entity.getRequires();
        if (requires != null) {
            stmt.bindString(15, requiresConverter.convertToDatabaseValue(requires));
        }

        List<ScriptResource> resources = entity.getResources();
        if (resources != null) {
            stmt.bindString(16, resourcesConverter.convertToDatabaseValue(resources));
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(17, content);
        }

        String local = entity.getLocal();
        if (local != null) {
            stmt.bindString(18, local);
        }
        stmt.bindLong(19, entity.getIsOpen() ? 1L : 0L);

        Long viaId = entity.getViaId();
        if (viaId != null) {
            stmt.bindLong(20, viaId);
        }
    }

    /**
     * Reads only the key column, at offset + 0, and returns null when it is NULL.
     */
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * offset is the cursor position of this entity's first column. With offset 0, unwrap comes
     * from column 10; with offset 5 it comes from column 15. Boolean columns are read with
     * getShort != 0, so a stored 1 gives true and 0 gives false. NULL checks guard only the
     * nullable columns.
     */
    @Override
    protected ScriptMode readEntity(Cursor cursor, int offset) {
        // Arguments follow the order of the ScriptMode constructor.
        ScriptMode entity = new ScriptMode(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // namespace
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // version
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // icon
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // downloadurl
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // updateurl
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // installurl
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // runAt
                cursor.getShort(offset + 10) != 0, // unwrap
                cursor.isNull(offset + 11) ? null : excludeConverter.convertToEntityProperty(cursor.getString(offset + 11)), // exclude
                cursor.isNull(offset + 12) ? null : includeConverter.convertToEntityProperty(cursor.getString(offset + 12)), // include
                cursor.isNull(offset + 13) ? null : matchConverter.convertToEntityProperty(cursor.getString(offset + 13)), // match
                cursor.isNull(offset + 14) ? null : requiresConverter.convertToEntityProperty(cursor.getString(offset + 14)), // requires
                cursor.isNull(offset + 15) ? null : resourcesConverter.convertToEntityProperty(cursor.getString(offset + 15)), // resources
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // content
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // local
                cursor.getShort(offset + 18) != 0, // isOpen
                cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19) // viaId
        );
        return entity;
    }

    /**
     * Fills an existing instance with the same conversions as the constructor path. Every field is
     * overwritten, so a NULL column replaces the old value with null.
     */
    @Override
    protected void readEntity(Cursor cursor, ScriptMode entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNamespace(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVersion(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDownloadurl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdateurl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setInstallurl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRunAt(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // getShort is called without a NULL check because UNWRAP is NOT NULL.
        entity.setUnwrap(cursor.getShort(offset + 10) != 0);
        // Each converter call builds the list from the stored text, so the entity gets the value
        // read from this row.
        entity.setExclude(cursor.isNull(offset + 11) ? null : excludeConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setInclude(cursor.isNull(offset + 12) ? null : includeConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setMatch(cursor.isNull(offset + 13) ? null : matchConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setRequires(cursor.isNull(offset + 14) ? null : requiresConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setResources(cursor.isNull(offset + 15) ? null : resourcesConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setContent(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLocal(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIsOpen(cursor.getShort(offset + 18) != 0);
        // viaId keeps the NULL check because VIA_ID is the only nullable integer column after _id.
        entity.setViaId(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
    }

    /**
     * rowId is the id SQLite gave the inserted row. For example, an insert with a null id that
     * gets rowId 7 leaves the entity with _id 7 and returns 7 as its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(ScriptMode entity, long rowId) {
        // The new row id becomes the key, so a later update or delete finds this row.
        entity.set_id(rowId);
        return rowId;
    }

    /**
     * A null entity yields a null key instead of an exception.
     */
    @Override
    protected Long getKey(ScriptMode entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this calls get_id directly, so the entity must be non-null. It returns false
     * for an entity whose _id is still null.
     */
    @Override
    protected boolean hasKey(ScriptMode entity) {
        return entity.get_id() != null;
    }

    /**
     * A constant true, so the base class treats ScriptMode rows as entities that may be updated
     * after loading.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
