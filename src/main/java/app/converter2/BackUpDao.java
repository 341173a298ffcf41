/*
 * Wraps the BaseDao writes so that each insert, clear, update and delete can also ask
 * BackUpAutoPresenter to schedule a backup under the key a subclass returns from backUpKey(). The
 * one-argument overrides call the two-argument forms with the flag set to true, so callers using
 * the plain BaseDao signatures always trigger scheduling, and passing false skips it. The schedule
 * call runs after the base write returns, whatever that write's result was.
 */
package app.converter2;

import com.renvivik.mobile.mvp.presenter.user.sync.backup.auto.BackUpAutoPresenter;

import org.greenrobot.greendao.AbstractDao;

import app.model.list.OperationResult;

import java.util.List;

public abstract class BackUpDao<D extends OperationResult, S extends AbstractDao> extends BaseDao<D, S> {

    public BackUpDao(Class daoClass) {
        super(daoClass);
    }

    /**
     * Key handed to the backup scheduler after every flagged write; each subclass chooses its own.
     */
    public abstract String backUpKey();

    @Override
    public long add(D data) {
        return add(data, true);
    }

    /**
     * The returned id is whatever BaseDao.add gives, which is 0 when there is no DAO or the insert
     * failed; scheduling still happens in that case.
     */
    public long add(D data, boolean isSync) {
        long id = super.add(data);
        if (isSync) {
            BackUpAutoPresenter.getInstance().scheduleBackUp(backUpKey());
        }
        return id;
    }

    @Override
    public void clear() {
        this.clear(true);
    }

    public void clear(boolean isAsync) {
        super.clear();
        if (isAsync) {
            BackUpAutoPresenter.getInstance().scheduleBackUp(backUpKey());
        }
    }

    @Override
    public boolean update(D bean) {
        return update(bean, true);
    }

    public boolean update(D bean, boolean isAsync) {
        boolean result = super.update(bean);
        if (isAsync) {
            BackUpAutoPresenter.getInstance().scheduleBackUp(backUpKey());
        }
        return result;
    }

    @Override
    public boolean del(D data) {
        return del(data, true);
    }


    public boolean del(D data, boolean isAsync) {
        boolean result = super.del(data);
        if (isAsync) {
            BackUpAutoPresenter.getInstance().scheduleBackUp(backUpKey());
        }
        return result;
    }

    @Override
    public boolean del(List<D> list) {
        return del(list, true);
    }

    public boolean del(List<D> list, boolean isAsync) {
        boolean result = super.del(list);
        if (isAsync) {
            BackUpAutoPresenter.getInstance().scheduleBackUp(backUpKey());
        }
        return result;
    }
}
