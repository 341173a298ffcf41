/*
 * Receives the MenuItem for a cell that has been clicked in the grid.
 */
package menu;

public interface MenuItemListener {
    void onItemSelected(MenuItem item);
}
