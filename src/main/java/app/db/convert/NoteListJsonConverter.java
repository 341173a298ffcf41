/*
 * greenDAO property converter that stores a list of ScriptRequire objects in one column as a
 * fastjson array string and parses that string back on read. Null passes through unchanged in both
 * directions, so a null column gives a null list, not an empty one.
 */
package app.db.convert;

import com.alibaba.fastjson.JSON;

import script.ScriptRequire;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

public class NoteListJsonConverter implements PropertyConverter<List<ScriptRequire>, String> {
    @Override
    public List<ScriptRequire> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            return JSON.parseArray(databaseValue, ScriptRequire.class);
        }
    }

    @Override
    public String convertToDatabaseValue(List<ScriptRequire> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            return JSON.toJSONString(entityProperty);
        }
    }
}
