/*
 * Callback that receives the list of search engine default modes once it has been loaded.
 */
package engine2;

import com.renvivik.mobile.db.engine.adefault.EngineDefaultMode;

import java.util.List;

/**
 * 搜索引擎模式数据获取回调
 */
public interface EngineModeCallback {
    void onModesLoaded(List<EngineDefaultMode> engineItems);
}
