/*
 * Fallback answers for Selectable: each query returns false or zero and each action does nothing,
 * whatever Selectable is passed in; SelectViewPagerAct uses them for its own hasSelection,
 * isAllSelected and getItemCount.
 */
package com.renvivik.mobile.ui.base.select;

public final class SelectDefaults {

    public static boolean defaultIsAllSelected(Selectable selectable) {
        return false;
    }

    public static boolean defaultHasSelection(Selectable selectable) {
        return false;
    }

    public static void defaultDelete(Selectable selectable) {
        // Default no-op
    }

    public static int getDefaultCount(Selectable selectable) {
        return 0;
    }

    public static void defaultSetAllSelected(Selectable selectable, boolean boo) {
        // Default no-op
    }

}
