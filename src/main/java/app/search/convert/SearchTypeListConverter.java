/*
 * Lets greenDAO store a list of SearchTypeBean as one JSON string column, serializing with
 * fastjson on write and parsing back into SearchTypeBean objects on read; a null list or null
 * column value maps straight to null.
 */
package app.search.convert;

import com.renvivik.mobile.db.engine.SearchTypeBean;

import com.alibaba.fastjson.JSON;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.ArrayList;

public class SearchTypeListConverter implements PropertyConverter<ArrayList<SearchTypeBean>, String> {
    @Override
    public String convertToDatabaseValue(ArrayList<SearchTypeBean> entity) {
        return entity == null ? null : JSON.toJSONString(entity);
    }

    @Override
    public ArrayList<SearchTypeBean> convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? null : (ArrayList<SearchTypeBean>) JSON.parseArray(databaseValue, SearchTypeBean.class);
    }
}
