/*
 * Callback a presenter uses to report an error message or to end a progress display.
 */
package progress;

public interface ProgressCallback {

    void showError(String error);

    void hideProgress();
}
