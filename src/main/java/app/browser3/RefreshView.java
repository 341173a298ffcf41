package app.browser3;

/**
 * Two separate flags: whether refreshing is showing now, and whether refreshing is allowed.
 */
public interface RefreshView {
    void setRefresh(boolean isRefreshing);
    void setRefreshable(boolean isRefreshable);
}
