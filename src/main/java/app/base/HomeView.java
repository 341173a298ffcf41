/*
 * View contract that adds a single onRefresh callback to BaseView.
 */
package app.base;

public interface HomeView extends BaseView {

    void onRefresh();
}
