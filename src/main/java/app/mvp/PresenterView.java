/*
 * View contract in which results and errors arrive as untyped objects, with ContextProvider's
 * members inherited.
 */
package app.mvp;

import app.context.ContextProvider;

public interface PresenterView extends ContextProvider {
    void showData(Object data);

    void showError(Object error);
}
