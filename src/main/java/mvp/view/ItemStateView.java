/*
 * View contract for updating one entry's state at a position.
 */
package mvp.view;

import app.context.ContextProvider;

public interface ItemStateView extends ContextProvider {
    /**
     * 更新某个条目的状态
     */
    void updateItemState(boolean hasData, int position);
}
