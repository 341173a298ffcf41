/*
 * greenDAO property converter that keeps a list of ScriptResource objects in one text column as a
 * fastjson array string and parses it back into objects on read. Null maps to null both ways, so
 * callers reading the property must handle a null list as well as an empty one.
 */
package app.db.convert;

import com.alibaba.fastjson.JSON;
import com.renvivik.mobile.db.script.mode.ScriptResource;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

public class ScriptResourceListConverter implements PropertyConverter<List<ScriptResource>, String> {
    @Override
    public List<ScriptResource> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            // Each array element is bound to ScriptResource by fastjson, so the stored string must
            // be a JSON array, such as one written by convertToDatabaseValue.
            return JSON.parseArray(databaseValue, ScriptResource.class);
        }
    }

    @Override
    public String convertToDatabaseValue(List<ScriptResource> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            return JSON.toJSONString(entityProperty);
        }
    }
}
