package app.browser3;

import android.content.Context;
import android.content.ContextWrapper;
import android.webkit.ValueCallback;

/**
 * What a web view host does with a page's file input when it has no picker of its own: the
 * request goes to the activity the host lives in when that activity is a FileChooser (it opens
 * the system picker and hands the result back); with none, the page is told no file was chosen.
 */
public final class FileChooserHelper {

    public static void openFileChooser(FileChooser chooser,
                                       final ValueCallback uploadMsgs) {
        Context context = chooser instanceof BrowserView ? ((BrowserView) chooser).getContext() : null;
        while (context instanceof ContextWrapper && !(context instanceof FileChooser)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof FileChooser && context != chooser) {
            ((FileChooser) context).showFileChooser(uploadMsgs);
        } else {
            uploadMsgs.onReceiveValue(null);
        }
    }
}
