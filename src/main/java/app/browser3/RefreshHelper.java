/*
 * Static helpers for a RefreshView that each take the view and a flag; both bodies are empty.
 */
package app.browser3;

public final class RefreshHelper {

    public static void setLoading(final RefreshView refreshView,
                                  final boolean isLoading) {
    }

    public static void setRefreshEnabled(final RefreshView refreshView,
                                         final boolean isEnabled) {
    }
}
