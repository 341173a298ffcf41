package widget.listener;

import app.home.HomeFragment;

/**
 * Callbacks for folder selection; onFolderSelected receives the home fragment involved.
 */
public interface FolderListener {

    /**
     * Runs once after the last item was reported; listeners that only act per item need nothing here.
     */
    default void onStart() {
    }

    void onFolderSelected(HomeFragment fragment);
}
