/*
 * Handles a tap on a search engine: makes engine the selected one through SearchEngineManager,
 * then calls refresh on callback, then switches edit mode off. Each step is skipped when its field
 * is null, and the fields are public so subclasses such as EngineItemClickListener reuse them.
 */
package engine;

import android.view.View;

import com.renvivik.mobile.db.engine.all.EngineAllMode;
import com.renvivik.mobile.mvp.presenter.browser.SearchEngineManager;

public class EngineClickListener implements View.OnClickListener {

    public EngineAllMode engine;
    public Refreshable callback;
    public EditStatusListener statusListener;

    public EngineClickListener(EngineAllMode engine, EditStatusListener statusListener, Refreshable callback) {
        this.engine = engine;
        this.callback = callback;
        this.statusListener = statusListener;
    }

    @Override
    public void onClick(View v) {
        if (engine!=null)
        {
            SearchEngineManager.getInstance().selectEngine(engine, true);
        }
        if (callback != null) {
            callback.refresh();
        }
        if (statusListener != null) {
            statusListener.setEdtStatus(false);
        }
    }
}
