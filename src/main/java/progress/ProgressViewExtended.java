/*
 * View contract that also provides a context and toggles loading and empty-state display.
 */
package progress;

import app.context.ContextProvider;

public interface ProgressViewExtended extends ContextProvider {

    void setLoadingEnabled(boolean enabled);
    void setEmptyVisible(boolean isEmpty);
}
