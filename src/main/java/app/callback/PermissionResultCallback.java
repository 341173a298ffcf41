/*
 * A single-method interface, so a caller may pass a lambda.
 */
package app.callback;

/**
 * Gets the user's answer to a page's permission request: whether the page may use it.
 */
public interface PermissionResultCallback {

    void onResult(boolean granted);
}
