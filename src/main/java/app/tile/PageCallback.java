package app.tile;

/**
 * Callbacks for selecting, showing, hiding and resetting pages, each given an int size.
 */
public interface PageCallback {
    void onSelectPage(int size);

    void onShowPage(int size);

    void onHidePage(int size);

    void onReset();
}
