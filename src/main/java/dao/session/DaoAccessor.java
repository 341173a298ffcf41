/*
 * Wraps one greenDAO AbstractDao, forwards each call to it with the arguments unchanged and
 * returns its result. statementsOf does the same as getStatements for a dao passed in directly,
 * without a wrapper.
 */
package dao.session;

import android.database.Cursor;

import java.util.List;

import org.greenrobot.greendao.internal.TableStatements;

public final class DaoAccessor<T> {
    private final org.greenrobot.greendao.AbstractDao<T, ?> dao;

    public DaoAccessor(org.greenrobot.greendao.AbstractDao<T, ?> dao) {
        this.dao = dao;
    }

    public static <T2> e_2 statementsOf(org.greenrobot.greendao.AbstractDao<T2, ?> dao) {
        return dao.C();
    }

    public e_2 getStatements() {
        return dao.C();
    }

    public List<T> loadAllFromCursor(Cursor cursor) {
        return dao.S(cursor);
    }

    public T loadCurrent(Cursor cursor, int offset, boolean allowNull) {
        return dao.W(cursor, offset, allowNull);
    }

    public T loadUniqueFromCursor(Cursor cursor) {
        return dao.Z(cursor);
    }
}
