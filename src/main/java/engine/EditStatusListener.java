/*
 * Switches or queries edit mode for search-engine item views.
 */
package engine;

import com.renvivik.mobile.widget.broswer.engine.SearchEngineItemView;

public interface EditStatusListener {
    void setEdtStatus(boolean status);
    void setEdtStatus(SearchEngineItemView itemView);

    boolean isEditing();
}
