/*
 * Generic greenDAO wrapper that looks up the entity DAO for its class from DaoManager's caching
 * session on every call, then runs a single insert, update, delete, count or query on it. Every
 * operation swallows exceptions and a missing session: add and count return 0, boolean writes
 * return false, and list queries fall back to a new empty ArrayList so callers get no null list.
 * The single-row helpers build on the list queries and return null when nothing matches.
 */
package app.converter2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import org.greenrobot.greendao.Property;

import app.model.list.OperationResult;

public class BaseDao<D extends OperationResult, S extends AbstractDao> {
    /**
     * DAO class key passed to DaoSession.getDao; only it is stored, so each call resolves the DAO
     * again from the current session.
     */
    private Class mDaoClass;

    public BaseDao(Class daoClass) {
        mDaoClass = daoClass;
    }

    /**
     * Returns null only if DaoManager or its session is null; every method below checks for that
     * and then does nothing.
     */
    public AbstractDao getDao() {
        DaoManager daoManager = DaoManager.getInstance();
        if (daoManager != null && daoManager.getSession() != null) {
            return daoManager.getSession().getDao(mDaoClass);
        }
        return null;
    }

    public long count() {
        long result = 0;
        try {
            AbstractDao dao = getDao();
            if (dao != null) {
                result = dao.queryBuilder().count();
            }
        } catch (Exception e) {
        }
        return result;
    }

    public void clear() {
        try {
            AbstractDao dao = getDao();
            if (dao != null) {
                dao.deleteAll();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the row id from greenDAO's insert; 0 means either no DAO or a failed insert, and
     * callers cannot tell these apart.
     */
    public long add(D bean) {
        long result = 0;
        try {
            AbstractDao dao = getDao();
            if (dao != null) {
                result = dao.insert(bean);
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Replaces the whole table with list inside one transaction: setTransactionSuccessful is
     * reached only after both deleteAll and insertInTx succeed, and endTransaction in finally then
     * commits or rolls back. Returns true only when the transaction ends without an exception.
     */
    public boolean replaceAll(List<D> list) {
        boolean result = false;
        try {
            AbstractDao dao = getDao();
            if (dao != null) {
                dao.getDatabase().beginTransaction();
                try {
                    dao.deleteAll();
                    // If this call throws, the earlier dao.deleteAll() call is rolled back and false
                    // is returned.
                    dao.insertInTx(list);
                    dao.getDatabase().setTransactionSuccessful();
                } finally {
                    dao.getDatabase().endTransaction();
                }
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    public boolean update(D bean) {
        boolean result = false;
        try {
            AbstractDao dao = getDao();
            if (dao != null) {
                dao.update(bean);
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * A null bean returns false without touching the DAO.
     */
    public boolean del(D bean) {
        boolean result = false;
        try {
            AbstractDao dao = getDao();
            if (dao != null && bean != null) {
                dao.delete(bean);
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Deletes one row per element without a transaction, so an exception midway leaves the earlier
     * deletions in place and returns false. An empty list returns true, and a null list throws
     * inside the try and returns false.
     */
    public boolean del(List<D> list) {
        boolean result = false;
        try {
            AbstractDao dao = getDao();
            if (dao != null) {
                for (D bean : list) {
                    dao.delete(bean);
                }
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * loadAll's list is returned directly; the empty ArrayList is only built when there is no DAO
     * or the load throws.
     */
    public List<D> queryAll() {
        List<D> listResult = null;
        try {
            AbstractDao dao = getDao();
            if (dao != null) {
                listResult = dao.loadAll();
            }
        } catch (Exception e) {
        }
        if (listResult == null) {
            listResult = new ArrayList<>();
        }
        return listResult;
    }

    /**
     * Each condition goes through a separate where call, which greenDAO joins with AND; passing no
     * conditions returns every row.
     */
    public List<D> list(WhereCondition... wheres) {
        List<D> listResult = null;
        try {
            AbstractDao dao = getDao();
            if (dao != null) {
                QueryBuilder builder = dao.queryBuilder();
                for (WhereCondition where : wheres) {
                    builder.where(where);
                }
                listResult = builder.list();
            }
        } catch (Exception e) {
        }
        if (listResult == null) {
            listResult = new ArrayList<>();
        }
        return listResult;
    }

    /**
     * Loads the whole matching list and takes its first element, so no limit is applied and the
     * order is whatever the query returns.
     */
    public D listFirst(WhereCondition... wheres) {
        List<D> listData = list(wheres);
        if (listData.size() > 0) {
            return listData.get(0);
        }
        return null;
    }

    /**
     * 根据条件升序
     */
    public List<D> listOrderAsc(Property columnProperty, int limit, WhereCondition... wheres) {
        List<D> listResult = null;
        try {
            AbstractDao dao = getDao();
            if (dao != null) {
                QueryBuilder builder = dao.queryBuilder();
                for (WhereCondition where : wheres) {
                    builder.where(where);
                }
                // limit caps the row count after the ascending sort; for example, limit 1 returns
                // only the row with the smallest columnProperty value.
                builder.orderAsc(columnProperty).limit(limit);
                listResult = builder.list();
            }
        } catch (Exception e) {
        }
        if (listResult == null) {
            listResult = new ArrayList<>();
        }
        return listResult;
    }

    /**
     * 根据条件降序
     */
    public List<D> listOrderDesc(Property columnProperty, WhereCondition... wheres) {
        List<D> listResult = null;
        try {
            AbstractDao dao = getDao();
            if (dao != null) {
                QueryBuilder builder = dao.queryBuilder();
                for (WhereCondition where : wheres) {
                    builder.where(where);
                }
                // Unlike listOrderAsc, no limit is applied here; all matching rows come back
                // sorted descending by columnProperty.
                builder.orderDesc(columnProperty);
                listResult = builder.list();
            }
        } catch (Exception e) {
        }
        if (listResult == null) {
            listResult = new ArrayList<>();
        }
        return listResult;
    }

    public List<D> listWhereOr(WhereCondition where1, WhereCondition where2) {
        List<D> listResult = null;
        try {
            AbstractDao dao = getDao();
            if (dao != null) {
                QueryBuilder builder = dao.queryBuilder();
                // Matches rows that satisfy either of the two conditions.
                builder.whereOr(where1, where2);
                listResult = builder.list();
            }
        } catch (Exception e) {
        }
        if (listResult == null) {
            listResult = new ArrayList<>();
        }
        return listResult;
    }

    public List<D> listWhereOr(Property columnProperty, WhereCondition where1, WhereCondition where2) {
        List<D> listResult = null;
        try {
            AbstractDao dao = getDao();
            if (dao != null) {
                QueryBuilder builder = dao.queryBuilder();
                builder.whereOr(where1, where2);
                // Same OR query as the two-argument overload, but sorted ascending on
                // columnProperty so that listWhereOrFirst returns the smallest match.
                builder.orderAsc(columnProperty);
                listResult = builder.list();
            }
        } catch (Exception e) {
        }
        if (listResult == null) {
            listResult = new ArrayList<>();
        }
        return listResult;
    }

    public D listWhereOrFirst(WhereCondition where1, WhereCondition where2) {
        List<D> listData = listWhereOr(where1, where2);
        if (listData.size() > 0) {
            return listData.get(0);
        }
        return null;
    }

    /**
     * Returns the OR match with the smallest columnProperty value, or null when nothing matches.
     */
    public D listWhereOrFirst(Property columnProperty, WhereCondition where1, WhereCondition where2) {
        List<D> listData = listWhereOr(columnProperty, where1, where2);
        if (listData.size() > 0) {
            return listData.get(0);
        }
        return null;
    }
}
