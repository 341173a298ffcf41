package adapters;

import search.text.TextReadyListener;

/**
 * Adds the confirmation of DownLoadRemoveDialog, with whether the files go too, to
 * TextReadyListener.
 */
public interface EditModeListener extends TextReadyListener {
    void onDeleteConfirm(boolean deleteFile);


}
