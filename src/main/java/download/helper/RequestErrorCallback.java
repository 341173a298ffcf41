/*
 * Callback for a failed request, with URL, script sources, headers and cause.
 */
package download.helper;

import java.util.HashMap;

public interface RequestErrorCallback {
    void onRequestFailed(String url, String jsSource, HashMap<String, String> headers, String js, Throwable e);
}
