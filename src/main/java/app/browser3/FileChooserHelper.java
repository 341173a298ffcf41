package app.browser3;

import android.webkit.ValueCallback;

public final class FileChooserHelper {

    public static void openFileChooser(FileChooser chooser,
                                       final ValueCallback uploadMsgs) {
    }
}
