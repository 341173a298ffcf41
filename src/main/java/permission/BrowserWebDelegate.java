/*
 * Bridges a web view's file input to the system document picker. showFileChooser keeps the page's
 * callback and starts the picker. The browser activity must pass its onActivityResult arguments to
 * handleActivityResult to answer that callback. At most one callback is pending at a time, and the
 * lifecycle observer answers it with null if the screen is destroyed first.
 */
package permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Answers a web page's file input: opens the system picker and hands the chosen files back to the
 * page's callback when the browser activity receives the result.
 */
public class BrowserWebDelegate implements LifecycleEventObserver {
    /**
     * Request code of the picker; results with other codes are left alone.
     */
    public static final int FILE_CHOOSER_REQUEST = 0x1f1;

    private final Activity activity;
    private ValueCallback<Uri[]> filePathCallback;

    public BrowserWebDelegate(Activity activity, LifecycleOwner owner) {
        this.activity = activity;
        // Observes the owner's lifecycle from construction on, so ON_DESTROY reaches
        // onStateChanged without further setup.
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        // A page still waiting when the screen goes is told that no file was chosen.
        if (event == Lifecycle.Event.ON_DESTROY && filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    public void showFileChooser(ValueCallback<Uri[]> callback) {
        // A page waiting on an earlier chooser gets an empty answer, so it can ask again.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Any MIME type is allowed, limited by CATEGORY_OPENABLE to content that can be opened as
        // a stream.
        intent.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(intent, null), FILE_CHOOSER_REQUEST);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_REQUEST || filePathCallback == null) return;
        // A cancelled picker answers null, which the web view takes as no file chosen.
        filePathCallback.onReceiveValue(chosenFile(resultCode, data));
        // Cleared after answering, because a web view callback is answered only once. A later
        // result with the same code then finds no callback and is ignored.
        filePathCallback = null;
    }

    /** The picker answers one file as its data URI; a cancelled or empty answer is null. */
    private static Uri[] chosenFile(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return null;
        return new Uri[]{data.getData()};
    }
}
