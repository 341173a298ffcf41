/*
 * GreenDAO converter that stores a list of ThirdAccountMode as one JSON text column using
 * fastjson, and parses it back. Null maps to null in both directions, so a missing column value
 * stays null rather than becoming an empty list.
 */
package app.user;

import com.alibaba.fastjson.JSON;
import com.renvivik.mobile.db.user.ThirdAccountMode;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ThirdAccountListConverter implements PropertyConverter<List<ThirdAccountMode>,String> {
    @Override
    public List<ThirdAccountMode> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            return JSON.parseArray(databaseValue,ThirdAccountMode.class);
        }
    }

    @Override
    public String convertToDatabaseValue(List<ThirdAccountMode> entityProperty) {
        if(entityProperty == null) {
            return null;
        } else {
            return JSON.toJSONString(entityProperty);
        }
    }
}
