/*
 * Converts a list of PageChildMode to one JSON string column for greenDAO and parses it back,
 * passing null through unchanged in both directions.
 */
package app.converter;

import com.alibaba.fastjson.JSON;
import com.renvivik.mobile.db.page.PageChildMode;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PageChildModeConverter implements PropertyConverter<List<PageChildMode>, String> {

    @Override
    public String convertToDatabaseValue(List<PageChildMode> entityProperty) {
        return entityProperty==null?null:JSON.toJSONString(entityProperty);
    }


    @Override
    public List<PageChildMode> convertToEntityProperty(String databaseValue) {
        // A string that is not a valid JSON array makes fastjson's parseArray throw instead of
        // returning null.
        return databaseValue==null?null:JSON.parseArray(databaseValue,PageChildMode.class);

    }
}
