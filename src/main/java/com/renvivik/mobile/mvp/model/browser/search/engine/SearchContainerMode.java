/*
 * Response wrapper for the remote search-engine list. It counts as successful only when the
 * inherited code is zero and a data list was parsed. SearchEngineManager stores meta.value as the
 * list version.
 */
package com.renvivik.mobile.mvp.model.browser.search.engine;

import com.renvivik.mobile.db.engine.adefault.EngineDefaultMode;

import java.io.Serializable;
import java.util.List;

import app.model.ValueHolder;
import app.model.list.OperationResult;

/**
 * 搜索部分的远程数据包裹数据bean
 */
public class SearchContainerMode extends OperationResult implements Serializable {

    public String message;

    public List<EngineDefaultMode> data = null;

    public ValueHolder meta;

    public long timestamp;

    @Override
    public boolean isSuccess() {
        return code == 0 && data != null;
    }
}
