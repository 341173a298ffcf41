/*
 * Builds three engine records once, lazily and under the class lock. Callers receive deep copies
 * made by a fastjson round trip, so the cached records are never changed.
 */
package preset;

import com.alibaba.fastjson.JSON;
import com.renvivik.mobile.db.engine.SearchTypeBean;
import com.renvivik.mobile.db.engine.all.EngineAllMode;

import java.util.ArrayList;

import hash.HashUtils;

/**
 * The search engines the app starts with before the server's list arrives: Baidu for mainland
 * China, Google elsewhere, and Bing for every region. Each has one search type whose URL takes the
 * query at %s; its uuid is the hash of that URL, so a preset is recognised again when it is
 * stored. Callers get their own copy, since they store and change it.
 */
public final class PresetEngines {

    private static EngineAllMode google;
    private static EngineAllMode baidu;
    private static EngineAllMode bing;

    private PresetEngines() {
    }

    /** Builds the presets on first use. */
    public static synchronized void ensureLoaded() {
        // All three fields are set together under the same lock, so google alone tells whether the
        // presets exist.
        if (google != null) return;
        google = create("Google", "https://www.google.com/favicon.ico", "https://www.google.com/search?q=%s");
        baidu = create("Baidu", "https://www.baidu.com/favicon.ico", "https://m.baidu.com/s?ie=utf-8&wd=%s");
        bing = create("Bing", "https://www.bing.com/favicon.ico", "https://www.bing.com/search?q=%s");
    }

    private static EngineAllMode create(String name, String logo, String searchUrl) {
        EngineAllMode mode = new EngineAllMode();
        mode.name = name;
        // desc repeats the name, and the single search type is named after the engine too.
        mode.desc = name;
        mode.logo = logo;
        // The uuid depends only on the search URL, so the same preset built again always gets the
        // same uuid.
        mode.uuid = HashUtils.hash(searchUrl);
        ArrayList<SearchTypeBean> types = new ArrayList<>();
        types.add(new SearchTypeBean(name, searchUrl));
        mode.types = types;
        return mode;
    }

    private static EngineAllMode copy(EngineAllMode mode) {
        // Serialising to JSON and back builds a new object graph, types list included, so a caller
        // that edits or stores its engine leaves the preset untouched.
        return JSON.parseObject(JSON.toJSONString(mode), EngineAllMode.class);
    }

    public static EngineAllMode googleEngine() {
        ensureLoaded();
        return copy(google);
    }

    public static EngineAllMode baiduEngine() {
        ensureLoaded();
        return copy(baidu);
    }

    /** The preset added for every region besides its own. */
    public static EngineAllMode defaultEngine() {
        ensureLoaded();
        return copy(bing);
    }
}
