package adapters;

import search.text.TextReadyListener;

/**
 * Adds an edit-mode toggle, with the flag named isSingleMode, to TextReadyListener.
 */
public interface EditModeListener extends TextReadyListener {
    void setEditMode3(boolean isSingleMode);


}
