/*
 * Callback delivering a loaded ScriptMode or the error that stopped loading.
 */
package download.helper;

import com.renvivik.mobile.db.script.mode.ScriptMode;

public interface ScriptCallback {
    void onScriptLoaded(ScriptMode bean);

    void onError(Throwable e);

}
