/*
 * Stores a List<String> column as a JSON array string with fastjson and parses it back, mapping
 * null to null in both directions; for example, a list of a and b becomes ["a","b"].
 */
package app.converter2;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * PropertyConverter 实例
 */

public class StringListConverter implements PropertyConverter<List<String>, String> {

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return JSON.parseArray(databaseValue, String.class);
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return JSON.toJSONString(entityProperty);
    }

}
