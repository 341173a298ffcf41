/*
 * Lets a chooser report the search type it picked; the default onSearchTypeSelected passes the URL
 * unchanged to searchWithEngine, the one method implementers write.
 */
package search;

/**
 * Told which search type (an engine's search URL, %s standing for the query) the user picked for
 * the text already typed.
 */
public interface SearchTypeListener {

    void searchWithEngine(String engineUrl);

    default void onSearchTypeSelected(String engineUrl) {
        searchWithEngine(engineUrl);
    }
}
