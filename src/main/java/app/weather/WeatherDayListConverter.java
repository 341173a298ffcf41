/*
 * Lets greenDAO store a list of WeatherDayMode in one text column by serializing it to a JSON
 * array with fastjson and parsing it back. Null passes through unchanged in both directions, so a
 * null column becomes a null list, not an empty one.
 */
package app.weather;

import com.alibaba.fastjson.JSON;
import com.renvivik.mobile.db.weather.WeatherDayMode;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class WeatherDayListConverter implements PropertyConverter<List<WeatherDayMode>, String> {
    @Override
    public List<WeatherDayMode> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return JSON.parseArray(databaseValue, WeatherDayMode.class);
    }

    @Override
    public String convertToDatabaseValue(List<WeatherDayMode> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return JSON.toJSONString(entityProperty);
    }
}
