/*
 * One callback through which a page's file input request is handed over.
 */
package app.browser3;

import android.net.Uri;
import android.webkit.ValueCallback;

public interface FileChooser {
    void showFileChooser(ValueCallback<Uri[]> filePathCallback);
}
