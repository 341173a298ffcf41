/*
 * Callback through which the history view reports the text of a tapped history item.
 */
package com.renvivik.mobile.widget.broswer.search.history;

public interface OnHistoryClickListener {
    void onHistoryClick(String href);
}
