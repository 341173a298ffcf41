/*
 * Intent action name for a search request, and the extra key "query" that carries the search text.
 */
package app.intents;

import androidx.annotation.NonNull;

public class SearchIntents {

    private SearchIntents() {}

    @NonNull
    public static final String SEARCH_ACTION = "com.google.android.gms.actions.SEARCH_ACTION";

    @NonNull
    public static final String QUERY = "query";
}
