/*
 * Contract shared by a selection host and its list pages: selection queries, select-all, edit-mode
 * switching, deletion and a row count, on top of ContextProvider.
 */
package com.renvivik.mobile.ui.base.select;

import app.context.ContextProvider;

public interface Selectable extends ContextProvider {
    boolean isAllSelected();

    boolean hasSelection();

    void deleteSelected();

    void setAllSelected(boolean boo);

    void setEditMode(boolean editMode);

    int getItemCount();

}
