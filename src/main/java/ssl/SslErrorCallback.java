/*
 * A one-method callback; the handler and error come back with the answer, so the implementer acts
 * on that same handler.
 */
package ssl;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;

/**
 * Gets the user's answer to a certificate error: allowed goes on loading the page, else it is
 * cancelled.
 */
public interface SslErrorCallback {

    void onSslDecision(SslErrorHandler handler, SslError error, boolean allowed);
}
