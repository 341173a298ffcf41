/*
 * Stores user scripts as database rows through BaseDao, but keeps each script's body in a file
 * under the script directory. add replaces rows with the same name and namespace, writes the
 * content to a file, stores only its path, and blanks content before saving the row. del deletes
 * that file and then the row. The other methods are lookups by name, namespace, viaId or matching
 * URL.
 */
package app.script;

import com.renvivik.mobile.db.gen.ScriptModeDao;
import com.renvivik.mobile.db.script.mode.ScriptMode;

import java.util.ArrayList;
import java.util.List;

import app.converter2.BaseDao;
import app.storage.FileUtils;
import app.storage.PathUtils;
import hash.HashUtils;

public class ScriptModeManager extends BaseDao<ScriptMode, ScriptModeDao> {
    private static ScriptModeManager instance;

    public ScriptModeManager() {
        super(ScriptMode.class);
    }

    public static final synchronized ScriptModeManager getInstance() {
        if(instance == null) {
            instance = new ScriptModeManager();
        }
        return instance;
    }

    @Override
    public long add(ScriptMode entity) {
        // Any earlier rows with the same name and namespace are dropped first, so installing again
        // replaces the script instead of adding a second row.
        del(listByNameNamespace(entity.name, entity.namespace));
        // A given name and namespace always hash to the same path, so the new body overwrites the
        // old file.
        String fileName = HashUtils.hash(entity.name + entity.namespace);
        entity.local = PathUtils.getScriptDir() + fileName + ".user.js";
        FileUtils.writeStringToFile(entity.content, entity.local);
        entity.content = "";
        return super.add(entity);
    }

    public void insertMode(ScriptMode mode) {
        if(mode == null) return;
        add(mode);
    }

    //设置启动关闭状态
    public void setModeOpen(ScriptMode mode, Boolean value) {
        // Looks up the stored row by name and namespace rather than saving the passed object; if
        // no row matches, nothing changes.
        ScriptMode scriptMode = findMode(mode.name, mode.namespace);
        if (scriptMode != null) {
            scriptMode.isOpen = value;
            update(scriptMode);
        }
    }

    @Override
    public boolean del(ScriptMode mode) {
        FileUtils.deleteFile(mode.local);
        return super.del(mode);
    }

    public ScriptMode findMode(String name, String namespace) {
        return listFirst(ScriptModeDao.Properties.name.eq(name), ScriptModeDao.Properties.namespace.eq(namespace));
    }

    //查找匹配url的脚本
    public List<ScriptMode> findByUrl(String url, Boolean isBuiltIn) {
        List<ScriptMode> all = queryAll();
        List<ScriptMode> modes = new ArrayList<>();
        for (ScriptMode mode: all) {
            if(!mode.testUrl(url)) continue;
            //判断是否开启
            if(isBuiltIn == null || isBuiltIn.booleanValue() == mode.isOpen) modes.add(mode);
        }
        return modes;
    }

    public List<ScriptMode> listByNameNamespace(String name, String namespace) {
        return list(ScriptModeDao.Properties.name.eq(name), ScriptModeDao.Properties.namespace.eq(namespace));
    }

    public List<ScriptMode> listByOrder() {
        // Rows whose viaId is -1 are left out.
        return list(ScriptModeDao.Properties.viaId.notEq(-1));
    }

    public ScriptMode findByNameAndId(String name, Long viaId) {
        return listFirst(ScriptModeDao.Properties.name.eq(name), ScriptModeDao.Properties.viaId.eq(viaId));
    }

    public List<ScriptMode> listByNameAndId(String name, Long viaId) {
        return list(ScriptModeDao.Properties.name.eq(name), ScriptModeDao.Properties.viaId.eq(viaId));
    }

    public void removeMode(ScriptMode mode) {
        if(mode == null) return;
        del(mode);
    }
}
