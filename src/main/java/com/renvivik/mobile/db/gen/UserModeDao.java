/*
 * Maps UserMode objects to the USER_MODE table through greenDAO's AbstractDao. Writing goes
 * through two matching bindValues overloads; reading goes through readKey and two readEntity
 * methods, all using the column order set in createTable. Six primitive fields have NOT NULL
 * columns and are always bound and read without NULL checks: three longs and three booleans. The
 * third_account list is stored as text by one converter field used in both directions. secret, the
 * last column, is the one value readEntity sets after construction instead of passing it to the
 * constructor.
 */
package com.renvivik.mobile.db.gen;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renvivik.mobile.db.user.UserMode;
import com.renvivik.mobile.db.user.ThirdAccountMode;
import java.util.List;
import app.user.ThirdAccountListConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_MODE".
 */
public class UserModeDao extends AbstractDao<UserMode, Long> {

    /**
     * Must match the quoted literal in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_MODE";

    /**
     * Properties of entity UserMode, referencing its column names. Ordinals follow the column order
     * of createTable; bind indices are ordinal + 1 and cursor reads use offset + ordinal.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property name = new Property(2, String.class, "name", false, "NAME");
        public final static Property gender = new Property(3, String.class, "gender", false, "GENDER");
        public final static Property avatar = new Property(4, String.class, "avatar", false, "AVATAR");
        public final static Property email = new Property(5, String.class, "email", false, "EMAIL");
        public final static Property phone_number = new Property(6, String.class, "phone_number", false, "PHONE_NUMBER");
        public final static Property token = new Property(7, String.class, "token", false, "TOKEN");
        public final static Property refreshToken = new Property(8, String.class, "refreshToken", false, "REFRESH_TOKEN");
        /**
         * A primitive long, so IAT is NOT NULL and a value of 0 is stored as 0, not NULL; the same
         * holds for exp and expiateDuration.
         */
        public final static Property iat = new Property(9, long.class, "iat", false, "IAT");
        public final static Property exp = new Property(10, long.class, "exp", false, "EXP");
        public final static Property expiateDuration = new Property(11, long.class, "expiateDuration", false, "EXPIATE_DURATION");
        /**
         * isLogin, autoBackup and wpColorUpdate are primitive booleans stored as 1 or 0 in NOT
         * NULL columns.
         */
        public final static Property isLogin = new Property(12, boolean.class, "isLogin", false, "IS_LOGIN");
        public final static Property autoBackup = new Property(13, boolean.class, "autoBackup", false, "AUTO_BACKUP");
        public final static Property wpColorUpdate = new Property(14, boolean.class, "wpColorUpdate", false, "WP_COLOR_UPDATE");
        /**
         * Declared as String because the column holds the text from third_accountConverter, not
         * the list of ThirdAccountMode.
         */
        public final static Property third_account = new Property(15, String.class, "third_account", false, "THIRD_ACCOUNT");
        /**
         * Ordinal 16 makes secret bind index 17 and cursor column offset + 16.
         */
        public final static Property secret = new Property(16, String.class, "secret", false, "SECRET");
    }

    /**
     * Used by both bindValues overloads and both readEntity methods, so its write and read forms
     * must agree.
     */
    private final ThirdAccountListConverter third_accountConverter = new ThirdAccountListConverter();

    /**
     * Both constructors pass their arguments straight to AbstractDao.
     */
    public UserModeDao(DaoConfig config) {
        super(config);
    }

    public UserModeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, SQLite fails when USER_MODE already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The six NOT NULL columns sit at ordinals 9 through 14, exactly the fields bound without
        // a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_MODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"UID\" TEXT," + // 1: uid
                "\"NAME\" TEXT," + // 2: name
                "\"GENDER\" TEXT," + // 3: gender
                "\"AVATAR\" TEXT," + // 4: avatar
                "\"EMAIL\" TEXT," + // 5: email
                "\"PHONE_NUMBER\" TEXT," + // 6: phone_number
                "\"TOKEN\" TEXT," + // 7: token
                "\"REFRESH_TOKEN\" TEXT," + // 8: refreshToken
                "\"IAT\" INTEGER NOT NULL ," + // 9: iat
                "\"EXP\" INTEGER NOT NULL ," + // 10: exp
                "\"EXPIATE_DURATION\" INTEGER NOT NULL ," + // 11: expiateDuration
                "\"IS_LOGIN\" INTEGER NOT NULL ," + // 12: isLogin
                "\"AUTO_BACKUP\" INTEGER NOT NULL ," + // 13: autoBackup
                "\"WP_COLOR_UPDATE\" INTEGER NOT NULL ," + // 14: wpColorUpdate
                "\"THIRD_ACCOUNT\" TEXT," + // 15: third_account
                "\"SECRET\" TEXT);"); // 16: secret
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_MODE\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement. Reference fields are bound at ordinal + 1 only when
     * non-null, and primitive fields are always bound.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserMode entity) {
        // Clears the previous values first, so a null field left unbound is stored as NULL.
        stmt.clearBindings();

        // A null id leaves _id unbound, so SQLite assigns a new rowid on insert.
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(4, gender);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }

        String phone_number = entity.getPhone_number();
        if (phone_number != null) {
            stmt.bindString(7, phone_number);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(8, token);
        }

        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(9, refreshToken);
        }
        // The long fields are bound directly. For example, exp has ordinal 10 and goes to index
        // 11.
        stmt.bindLong(10, entity.getIat());
        stmt.bindLong(11, entity.getExp());
        stmt.bindLong(12, entity.getExpiateDuration());
        // Booleans become 1 or 0; isLogin at ordinal 12 goes to index 13.
        stmt.bindLong(13, entity.getIsLogin() ? 1L : 0L);
        stmt.bindLong(14, entity.getAutoBackup() ? 1L : 0L);
        stmt.bindLong(15, entity.getWpColorUpdate() ? 1L : 0L);

        // A null list leaves the column NULL, and only a non-null list is passed to the converter.
        List<ThirdAccountMode> third_account = entity.getThird_account();
        if (third_account != null) {
            stmt.bindString(16, third_accountConverter.convertToDatabaseValue(third_account));
        }

        String secret = entity.getSecret();
        if (secret != null) {
            stmt.bindString(17, secret);
        }
    }

    /**
     * Must bind the same values at the same indices as the DatabaseStatement overload; rows
     * written through either path must match.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserMode entity) {
        // Binds the same values at the same indices as the DatabaseStatement overload.
        stmt.clearBindings();

        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(4, gender);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }

        String phone_number = entity.getPhone_number();
        if (phone_number != null) {
            stmt.bindString(7, phone_number);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(8, token);
        }

        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(9, refreshToken);
        }
        stmt.bindLong(10, entity.getIat());
        stmt.bindLong(11, entity.getExp());
        stmt.bindLong(12, entity.getExpiateDuration());
        stmt.bindLong(13, entity.getIsLogin() ? 1L : 0L);
        stmt.bindLong(14, entity.getAutoBackup() ? 1L : 0L);
        stmt.bindLong(15, entity.getWpColorUpdate() ? 1L : 0L);

        List<ThirdAccountMode> third_account = entity.getThird_account();
        if (third_account != null) {
            stmt.bindString(16, third_accountConverter.convertToDatabaseValue(third_account));
        }

        String secret = entity.getSecret();
        if (secret != null) {
            stmt.bindString(17, secret);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Reads only the key column and returns null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * The constructor receives 16 values, ordinals 0 to 15. Columns 9 to 14 are read without NULL
     * checks because they are NOT NULL; booleans use getShort != 0, so 1 gives true.
     */
    @Override
    protected UserMode readEntity(Cursor cursor, int offset) {
        // Arguments follow the order of the UserMode constructor.
        UserMode entity = new UserMode(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gender
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatar
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // email
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phone_number
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // token
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // refreshToken
                cursor.getLong(offset + 9), // iat
                cursor.getLong(offset + 10), // exp
                cursor.getLong(offset + 11), // expiateDuration
                cursor.getShort(offset + 12) != 0, // isLogin
                cursor.getShort(offset + 13) != 0, // autoBackup
                cursor.getShort(offset + 14) != 0, // wpColorUpdate
                cursor.isNull(offset + 15) ? null : third_accountConverter.convertToEntityProperty(cursor.getString(offset + 15)) // third_account
        );
        // secret is not a constructor argument, so it is set on the new instance before it is
        // returned.
        entity.setSecret(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        return entity;
    }

    /**
     * Refills an existing instance from the same columns as the constructor path. Every field is
     * overwritten, so NULL columns reset nullable fields to null.
     */
    @Override
    protected void readEntity(Cursor cursor, UserMode entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGender(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhone_number(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setToken(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRefreshToken(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // No NULL check here; these columns are NOT NULL, so the cursor always has a value.
        entity.setIat(cursor.getLong(offset + 9));
        entity.setExp(cursor.getLong(offset + 10));
        entity.setExpiateDuration(cursor.getLong(offset + 11));
        entity.setIsLogin(cursor.getShort(offset + 12) != 0);
        entity.setAutoBackup(cursor.getShort(offset + 13) != 0);
        entity.setWpColorUpdate(cursor.getShort(offset + 14) != 0);
        // The converter runs only for non-NULL text; a NULL column gives a null list.
        entity.setThird_account(cursor.isNull(offset + 15) ? null : third_accountConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setSecret(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    /**
     * Stores the rowid from the insert as _id. For example, rowId 3 makes get_id return 3, so
     * later updates and deletes find that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserMode entity, long rowId) {
        // The new row id becomes the key, so a later update or delete finds this row.
        entity.set_id(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity instead of throwing.
     */
    @Override
    protected Long getKey(UserMode entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Calls get_id without a check, so the entity must be non-null; it returns false before the
     * first insert.
     */
    @Override
    protected boolean hasKey(UserMode entity) {
        return entity.get_id() != null;
    }

    /**
     * Always true, so the base class treats UserMode entities as updateable.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
