/*
 * Adds engine-entry selection to SearchTypeListener, so one search page object handles both a
 * picked search type and a picked engine.
 */
package searchpage;

import search.SearchTypeListener;

/**
 * The search page's part in engine choice: searching the typed text with a picked search type,
 * and a picked engine entry.
 */
public interface SearchFragmentCallback extends SearchTypeListener {

    void onSearchEngineSelected(String searchUrl);
}
