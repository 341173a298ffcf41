package app.db.convert;

import com.alibaba.fastjson.JSON;

import script.ScriptRequire;

import qd.a_2;

import java.util.List;

/**
 * Stores a List<ScriptRequire> as one JSON array string; null maps to null in both directions.
 */
public class NoteListJsonConverter implements a_2<List<ScriptRequire>, String> {
    @Override
    public List<ScriptRequire> a(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            return JSON.parseArray(databaseValue, ScriptRequire.class);
        }
    }

    @Override
    public String b(List<ScriptRequire> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            return JSON.toJSONString(entityProperty);
        }
    }
}
