/*
 * Receives either the saved image path or a failure.
 */
package app.storage;

public interface ImageSaveCallback {
        void onSaved(String path);

        void onFailure();
    }
