/*
 * Downloaded search-engine state: the current engine, the full engine list, custom engines and
 * added entries, each typed by its own database model.
 */
package com.renvivik.mobile.mvp.model.user.sync.down.search;

import com.renvivik.mobile.db.engine.additional.EngineAdditionalMode;
import com.renvivik.mobile.db.engine.all.EngineAllMode;
import com.renvivik.mobile.db.engine.custom.EngineCustomMode;

import java.util.List;

import app.model.list.BaseMode;

public class DownSearchEngine extends BaseMode {
    public EngineAllMode current;
    public List<EngineAllMode> all;
    public List<EngineCustomMode> custom;
    public List<EngineAdditionalMode> addList;
}
