/*
 * Receives the stages of a sync download; the defaults route onSyncFinished to syncFinished and
 * onCancel to onDownloadFailed, so a cancel is shown like a failed download.
 */
package sync;

/**
 * A screen that shows how downloading synced data goes: in progress, done or failed.
 */
public interface DownSyncView {

    /** A sync started; auto tells the automatic sync from a manual restore. */
    void showSyncView(boolean auto);

    /** The data has been applied; needData is whether the server's data was taken as it is. */
    void syncFinished(boolean needData);

    /**
     * Reports a failed sync; auto means the same as in showSyncView.
     */
    void syncFailed(boolean auto);

    /** The download failed or was cancelled. */
    void onDownloadFailed();

    /** The synced lists changed and are to be loaded again. */
    void onSyncRefresh();

    default void onSyncFinished(boolean needData) {
        syncFinished(needData);
    }

    default void onCancel() {
        onDownloadFailed();
    }
}
