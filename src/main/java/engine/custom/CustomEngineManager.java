/*
 * Stores user-defined search engines as EngineCustomMode rows through BackUpDao, filed under the
 * SEARCHER sync key. Every add and update cuts bgText to its first two characters, and update also
 * stamps updatetime. saveCustom fills a mode from a name and target, then either inserts it or
 * overwrites the row found by uuid. del removes a uuid here and in EngineAllDaoManager, then
 * broadcasts the full engine list.
 */
package engine.custom;

import android.text.TextUtils;

import com.renvivik.mobile.db.engine.SearchTypeBean;
import com.renvivik.mobile.db.engine.all.EngineAllDaoManager;
import com.renvivik.mobile.db.engine.custom.EngineCustomMode;
import com.renvivik.mobile.db.gen.EngineCustomModeDao;
import com.renvivik.mobile.mvp.model.user.sync.down.SyncKeys;

import java.util.ArrayList;
import java.util.List;

import app.converter2.BackUpDao;
import org.greenrobot.eventbus.EventBus;
import hash.HashUtils;

public class CustomEngineManager
        extends BackUpDao<EngineCustomMode, EngineCustomModeDao> {
    
    private static CustomEngineManager instance;
    
    @Override
    public String backUpKey() {
        return SyncKeys.SEARCHER.getValue();
    }
    
    public CustomEngineManager() {
        super(EngineCustomMode.class);
    }
    
    public static final synchronized CustomEngineManager getInstance() {
        if (instance == null) {
            instance = new CustomEngineManager();
        }
        return instance;
    }
    
    @Override
    public long add(EngineCustomMode object, boolean isAutoSync) {
        // For example "Search" becomes "Se"; null or empty bgText is left as is.
        if (!TextUtils.isEmpty(object.bgText) && object.bgText.length() > 2)
            object.bgText = object.bgText.substring(0, 2);
        return super.add(object, isAutoSync);
    }
    
    /**
     * _id is not copied, so each copy reaches add without the source row's id.
     */
    public EngineCustomMode copyOf(EngineCustomMode model) {
        EngineCustomMode em = new EngineCustomMode();
        em.bgColor = model.bgColor;
        em.bgFont = model.bgFont;
        em.bgText = model.bgText;
        em.bgType = model.bgType;
        em.target = model.target;
        em.updatetime = model.updatetime;
        em.name = model.name;
        em.logo = model.logo;
        em.uuid = model.uuid;
        em.types = model.types;
        return em;
    }
    
    @Override
    public boolean update(EngineCustomMode object, boolean isAutoSync) {
        object.updatetime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(object.bgText) && object.bgText.length() > 2)
            object.bgText = object.bgText.substring(0, 2);
        return super.update(object, isAutoSync);
    }
    
    public void save(List<EngineCustomMode> modes, boolean isFireEvent) {
        // Replaces the whole table: all existing rows are deleted before the copies are added;
        // isFireEvent is passed on as the isAutoSync flag.
        del(queryAll());
        for (EngineCustomMode em : modes) {
            add(copyOf(em), isFireEvent);
        }
    }
    
    public EngineCustomMode saveCustom(EngineCustomMode mode, String name, String target
            , String uuid) {
        if (mode == null) return mode;
        mode.bgFont = 30;
        mode.name = name;
        mode.target = target;
        mode.updatetime = System.currentTimeMillis();
        ArrayList<SearchTypeBean> types = new ArrayList<>();
        SearchTypeBean typeBean = new SearchTypeBean();
        typeBean.name = name;
        typeBean.url = target;
        types.add(typeBean);
        mode.types = types;
        // A fresh uuid is hashed from the current time; it survives only for new engines, since an
        // edit restores the old uuid.
        mode.uuid = "custom-search-" + HashUtils.hash(String.valueOf(System.currentTimeMillis()));
        // With a non-empty uuid that matches no row, nothing is stored, but the filled mode is
        // still returned.
        if (!TextUtils.isEmpty(uuid)) {
            EngineCustomMode oldMode = findByUuid(uuid);
            if (oldMode != null) {
                mode._id = oldMode._id;
                mode.uuid = oldMode.uuid;
                update(mode);
            }
        } else {
            add(mode);
        }
        return mode;
    }
    
    public EngineCustomMode findByName(String name) {
        // Matches the logo column, not name.
        return listFirst(EngineCustomModeDao.Properties.logo.eq(name));
    }
    
    public EngineCustomMode findByUuid(String uuid) {
        return listFirst(EngineCustomModeDao.Properties.uuid.eq(uuid));
    }
    
    public void del(String uuid) {
        // Removes every local row with this uuid, then the matching entry in the combined engine
        // list.
        del(list(EngineCustomModeDao.Properties.uuid.eq(uuid)));
        EngineAllDaoManager.getInstance().del(uuid);
        //更新url在整体搜索引擎里面
        EventBus.getDefault().post(EngineAllDaoManager.getInstance().queryAll());
    }
}
