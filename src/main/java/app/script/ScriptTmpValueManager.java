/*
 * Stores named values for each script as database rows, keyed by script name, namespace and
 * valueName. saveValue updates the matching row or inserts a new one. findValue returns the first
 * match or null. deleteValue removes every row matching all three keys. queryAll never returns
 * null.
 */
package app.script;

import com.renvivik.mobile.db.gen.ScriptTmpValueModeDao;
import com.renvivik.mobile.db.script.mode.ScriptTmpValueMode;

import java.util.ArrayList;
import java.util.List;

import app.converter2.BaseDao;

public class ScriptTmpValueManager extends BaseDao<ScriptTmpValueMode, ScriptTmpValueModeDao> {
    private static ScriptTmpValueManager instance;

    public ScriptTmpValueManager() {
        super(ScriptTmpValueMode.class);
    }

    public static final synchronized ScriptTmpValueManager getInstance() {
        if(instance == null) {
            instance = new ScriptTmpValueManager();
        }
        return instance;
    }

    public void deleteValue(String name, String namespace, String valueName) {
        // Deletes every row matching all three keys, including any duplicates.
        del(listByKey(name, namespace, valueName));
    }

    public ScriptTmpValueMode findValue(String name, String namespace, String valueName) {
        List<ScriptTmpValueMode> valueModes = listByKey(name, namespace, valueName);
        // With duplicate rows only the first is returned; with none, null.
        if(valueModes.size() > 0) return valueModes.get(0);
        return null;
    }

    public List<ScriptTmpValueMode> listByNameNamespace(String name, String namespace) {
        return list(ScriptTmpValueModeDao.Properties.name.eq(name), ScriptTmpValueModeDao.Properties.namespace.eq(namespace));
    }

    public List<ScriptTmpValueMode> listByKey(String name, String namespace, String valueName) {
        return list(ScriptTmpValueModeDao.Properties.name.eq(name),
                ScriptTmpValueModeDao.Properties.namespace.eq(namespace),
                ScriptTmpValueModeDao.Properties.valueName.eq(valueName)
        );
    }

    public void saveValue(String name, String namespace, String valueName, String value) {
        // An existing row keeps its id and only its value changes; otherwise a new row is built
        // from the four arguments.
        ScriptTmpValueMode mode = findValue(name, namespace, valueName);
        if(mode != null) {
            mode.value = value;
            update(mode);
            return;
        }
        mode = new ScriptTmpValueMode();
        mode.name = name;
        mode.namespace = namespace;
        mode.valueName = valueName;
        mode.value = value;
        add(mode);
    }

    @Override
    public List<ScriptTmpValueMode> queryAll() {
        List<ScriptTmpValueMode> list = super.queryAll();
        // A null from the base query becomes an empty list, so callers can iterate without a null
        // check.
        if(list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
}
