/*
 * View contract that finds a child view by string tag and refreshes the widget.
 */
package mvp.view;

import android.view.View;

import app.context.ContextProvider;

public interface WidgetView extends ContextProvider {

    /**
     * 找到目标view
     */
    View findViewById2(String tag);

    /**
     * 刷新
     */
    void refresh();

}
