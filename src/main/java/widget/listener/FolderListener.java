package widget.listener;

import app.home.HomeFragment;

/**
 * Callbacks for folder selection; onFolderSelected receives the home fragment involved.
 */
public interface FolderListener {

    void onStart();

    void onFolderSelected(HomeFragment fragment);
}
