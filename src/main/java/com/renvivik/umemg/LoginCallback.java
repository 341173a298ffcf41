/*
 * Callback for a third-party login: start, failure, cancellation and two string-map results.
 */
package com.renvivik.umemg;

import java.util.Map;

public interface LoginCallback {
    void onStart();

    void onFailure();

    void onCancelled();

    void onUnionIdReceived(Map<String, String> maps);

    void onUserInfo(Map<String, String> maps);
}
