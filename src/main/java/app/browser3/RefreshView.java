package app.browser3;

/**
 * Two separate flags: whether refreshing is showing now, and whether refreshing is allowed.
 */
public interface RefreshView {
    void setRefresh(boolean isRefreshing);
    void setRefreshable(boolean isRefreshable);

    /** A page began loading; a placeholder that a failed load left goes once this one ends well. */
    void onLoadStarted();

    /** The page could not load; its error placeholder shows until a load ends well. */
    void onLoadError();
}
