/*
 * Callback receiving a request's redirect, body, headers and URL.
 */
package download.helper;

import java.util.HashMap;

public interface RequestCallback {
    void onResult(String redirect, String body, HashMap<String, String> headers, String url);
}
