/*
 * View contract that offers a context and a single menu refresh call.
 */
package mvp.view;

import app.context.ContextProvider;

public interface MenuRefreshView extends ContextProvider  {
    void refreshMenu();
}
