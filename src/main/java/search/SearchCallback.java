/*
 * Defines the callbacks a search box makes on its host; onSearch is a default that passes straight
 * to search, so implementers only write search.
 */
package search;

/**
 * The host of a search box: gets its text as it changes, the text to search when the user
 * submits, and the back key.
 */
public interface SearchCallback {

    /** Searches content with the current engine. */
    void search(String content);

    void onTextReady(String text);

    void onBackPressed();

    default void onSearch(String content) {
        search(content);
    }
}
