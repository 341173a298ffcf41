package app.db.convert;

import com.alibaba.fastjson.JSON;
import com.renvivik.mobile.db.script.mode.ScriptResource;

import qd.a_2;

import java.util.List;

/**
 * Stores a List<ScriptResource> as one JSON array string; null maps to null in both directions,
 * nothing else is special-cased.
 */
public class ScriptResourceListConverter implements a_2<List<ScriptResource>, String> {
    @Override
    public List<ScriptResource> a(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            return JSON.parseArray(databaseValue, ScriptResource.class);
        }
    }

    @Override
    public String b(List<ScriptResource> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            return JSON.toJSONString(entityProperty);
        }
    }
}
