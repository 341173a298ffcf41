/*
 * Result of a city lookup: the current city and candidate cities. It succeeds on a status of 200
 * or on the success flag.
 */
package com.renvivik.mobile.mvp.model.node.city;

import com.renvivik.mobile.db.city.CityMode;

import java.util.List;

import app.model.list.OperationResult;

public class CityContainerMode extends OperationResult {
    /** 200 为成功*/
    public int status;
    /** 当前城市信息*/
    public CityMode city;
    /** 备选搜索城市列表*/
    public List<CityMode> cities;
    /** 成功*/
    public boolean success;

    @Override
    public boolean isSuccess() {
        // Either condition is enough; a status other than 200 with success false is a failure.
        return status == 200 || success;
    }

    @Override
    public int getViewType() {
        return 1;
    }
}
