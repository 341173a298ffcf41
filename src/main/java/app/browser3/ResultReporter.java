/*
 * Receives a success flag with messages, and navigation events with SSL and EV flags.
 */
package app.browser3;

public interface ResultReporter {

    void onResult(boolean isSuccess, String... messages);

    void onNavigate(String url, boolean isSsl, boolean isEv);
}
