/*
 * Manages the stored list of all search engines as EngineAllMode rows on top of BackUpDao, and
 * reports the searcher sync key as its backup key. Rows come from four sources: built-in defaults
 * through createDefault and addDefault, a full replacement in save, and single-row upserts from
 * additional info or from a user engine. save clears everything first and then re-adds the rows,
 * letting a matching default override the incoming data, and then posts the saved list on
 * EventBus. Both add and update cut the background text to two characters, and update also stamps
 * the current time.
 */
package com.renvivik.mobile.db.engine.all;

import android.text.TextUtils;

import com.renvivik.mobile.db.engine.SearchTypeBean;
import com.renvivik.mobile.db.engine.additional.EngineAdditionalMode;
import com.renvivik.mobile.db.engine.adefault.EngineDefaultMode;
import com.renvivik.mobile.db.engine.custom.EngineCustomMode;
import com.renvivik.mobile.db.gen.EngineAllModeDao;
import com.renvivik.mobile.mvp.model.user.sync.down.SyncKeys;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.converter2.BackUpDao;
import defaultengine.DefaultEngineDaoManager;

/**
 * 所有的搜索引擎
 */
public class EngineAllDaoManager extends BackUpDao<EngineAllMode, EngineAllModeDao> {
    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls there still share
     * one instance.
     */
    private static EngineAllDaoManager mManager;

    public EngineAllDaoManager() {
        super(EngineAllMode.class);
    }

    public static final synchronized EngineAllDaoManager getInstance() {
        if (mManager == null) {
            mManager = new EngineAllDaoManager();
        }
        return mManager;
    }

    /**
     * 获得一个可插入数据库的bean
     *
     * @param desc       解说
     * @param name       名字
     * @param logo       传地址
     * @param unionId    对应搜索功能id
     * @param searchType 可切换类型
     */
    public EngineAllMode createDefault(String desc, String name, String logo, String unionId, ArrayList<SearchTypeBean> searchType) {
        // Sets only desc, uuid, logo, types and name. Background fields, target and _id stay null
        // or zero, and updatetime stays 0 until a caller sets it.
        EngineAllMode mode = new EngineAllMode();
        mode.setDesc(desc);
        mode.setUuid(unionId);
        mode.setLogo(logo);
        mode.setTypes(searchType);
        mode.setName(name);
        return mode;
    }

    /**
     * 添加默认搜索集合数据
     */
    public void addDefault(String desc, String name, String logo, String unionId, ArrayList<SearchTypeBean> searchType) {
        add(getInstance().createDefault(desc, name, logo, unionId, searchType));
    }

    /**
     * 删除唯一键
     *
     * @param unionId 搜索引擎uuid
     */
    public void del(String unionId) {
        // Removes every row whose uuid matches, not just the first, because the whole query result
        // is passed on.
        del(list(EngineAllModeDao.Properties.Uuid.eq(unionId)));
    }

    /**
     * 根据uuid获取所有记录
     *
     * @param uuid 搜索引擎uuid
     */
    public List<EngineAllMode> getModeListFormUUid(String uuid) {
        return list(EngineAllModeDao.Properties.Uuid.eq(uuid));
    }

    /**
     * 根据uuid获取第一条记录
     *
     * @param uuid 搜索引擎uuid
     */
    public EngineAllMode getModeFormUUid(String uuid) {
        return listFirst(EngineAllModeDao.Properties.Uuid.eq(uuid));
    }

    /**
     * 根据logo地址获取第一条记录
     *
     * @param path logo地址
     */
    public EngineAllMode getModeFormPath( String path) {
        return listFirst(EngineAllModeDao.Properties.Logo.eq(path));
    }

    /**
     * 该uuid是否已有记录
     *
     * @param uuid 搜索引擎uuid
     */
    public boolean isEdit(String uuid) {
        // True when at least one row has this uuid; it runs the full list query rather than
        // stopping at the first match.
        return getModeListFormUUid(uuid).size() > 0;
    }

    /**
     * 保存最新在线数据集合
     *
     * @param beans    数据集合
     * @param isOnline 是否同步
     */
    public void save(List<EngineAllMode> beans, boolean isOnline) {
        // Copying into a new list turns a null beans into an empty one, so the loop runs zero
        // times but the table is still cleared.
        List<EngineAllMode> saveList = new ArrayList<>();
        if (beans != null) {
            saveList.addAll(beans);
        }
        // 清空所有数据，插入时与默认配置一致的优先使用默认配置
        clear(isOnline);
        for (EngineAllMode bean : saveList) {
            // A bean whose uuid matches a default engine is rebuilt from that default, so its
            // background fields and target are dropped. Only its updatetime is carried over below.
            EngineDefaultMode mode = DefaultEngineDaoManager.getInstance().getModeFormUUid(bean.getUuid());
            EngineAllMode temp;
            if (mode != null) {
                temp = createDefault(mode.getDesc(), mode.getName(), mode.getLogo(), mode.getSeId(), mode.getTypes());
            } else {
                temp = create(bean);
            }
            temp.setUpdatetime(bean.getUpdatetime());
            add(temp, isOnline);
        }
        // Passes saveList, which is never null, even when beans is null.
        EventBus.getDefault().post(saveList);

    }

    /**
     * 同步备份使用的键
     */
    @Override
    public String backUpKey() {
        return SyncKeys.SEARCHER.getValue();
    }

    /**
     * Copies every field except _id, so the copy goes in as a new row; the types list is shared by
     * reference, not duplicated.
     */
    public EngineAllMode create(EngineAllMode bean) {
        EngineAllMode mode = new EngineAllMode();
        mode.setName(bean.getName());
        mode.setLogo(bean.getLogo());
        mode.setDesc(bean.getDesc());
        mode.setUuid(bean.getUuid());
        mode.setTypes(bean.getTypes());
        mode.setBgColor(bean.getBgColor());
        mode.setBgFont(bean.getBgFont());
        mode.setBgText(bean.getBgText());
        mode.setBgType(bean.getBgType());
        mode.setTarget(bean.getTarget());
        mode.setUpdatetime(bean.getUpdatetime());
        return mode;
    }

    @Override
    public long add(EngineAllMode mode, boolean isOnline) {
        // 背景文字最多保留两个字符
        if (!TextUtils.isEmpty(mode.getBgText()) && mode.getBgText().length() > 2) {
            mode.setBgText(mode.getBgText().substring(0, 2));
        }
        return super.add(mode, isOnline);

    }

    /**
     * 通过附加信息更新列表数据
     *
     * @param mode 更新附加信息
     */
    public void updateAdditional(EngineAdditionalMode mode, String oldUuid) {
        // mode must be non-null here because its getters are called at once; desc is not set, so
        // the row carries none.
        EngineAllMode item = new EngineAllMode();
        item.setUuid(mode.getUuid());
        item.setLogo(mode.getLogo());
        item.setName(mode.getName());

        item.setBgColor(mode.getBgColor());
        item.setBgFont(mode.getBgFont());
        item.setBgText(mode.getBgText());
        item.setBgType(mode.getBgType());
        item.setTarget(mode.getTarget());
        item.setUpdatetime(mode.getUpdatetime());
        item.setTypes(mode.getTypes());
        // A null or empty oldUuid means a new row. Otherwise the row found by oldUuid supplies its
        // _id, so the update targets that row even when the uuid itself changed.
        if (!TextUtils.isEmpty(oldUuid)) {
            EngineAllMode temp = getModeFormUUid(oldUuid);
            if (temp != null) {
                item.set_id(temp.get_id());
                update(item);
            } else {
                add(item);
            }
        } else {
            add(item);
        }
    }

    /**
     * 通过用户自定义搜索引擎更新列表数据
     *
     * @param mode 用户自定义搜索引擎
     */
    public void updateCustom(EngineCustomMode mode, String oldUuid) {
        if (mode == null) {
            return;
        }
        EngineAllMode item = new EngineAllMode();
        item.setUuid(mode.getUuid());
        item.setLogo(mode.getLogo());
        item.setName(mode.getName());

        item.setBgColor(mode.getBgColor());
        item.setBgFont(mode.getBgFont());
        item.setBgText(mode.getBgText());
        item.setBgType(mode.getBgType());
        item.setTarget(mode.getTarget());
        item.setUpdatetime(mode.getUpdatetime());
        item.setTypes(mode.getTypes());
        if (!TextUtils.isEmpty(oldUuid)) {
            EngineAllMode temp = getModeFormUUid(oldUuid);
            if (temp != null) {
                item.set_id(temp.get_id());
                update(item);
            } else {
                add(item);
            }
        } else {
            add(item);
        }
    }

    @Override
    public boolean update(EngineAllMode mode, boolean isOnline) {
        // Any updatetime already on the mode passed here is replaced with the current time in
        // milliseconds before saving.
        mode.setUpdatetime(System.currentTimeMillis());
        if (!TextUtils.isEmpty(mode.getBgText()) && mode.getBgText().length() > 2) {
            mode.setBgText(mode.getBgText().substring(0, 2));
        }
        return super.update(mode, isOnline);
    }
}
