/*
 * Both static helpers ignore their arguments and return false; DefaultEngineListFragment returns
 * that false from its onItemClick.
 */
package app.ui;

import android.view.View;

public final class ItemClickHelper {

    public static boolean handleItemClick(ItemClickCallback itemClickCallback, View v, Object obj, int position) {
        return false;
    }

    public static boolean handleItemLongClick(ItemClickCallback itemClickCallback, Object obj, int position) {
        return false;
    }

}
