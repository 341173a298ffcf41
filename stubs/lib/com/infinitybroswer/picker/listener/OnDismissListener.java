/*
 * Stand-in for the dismiss listener of the date-time picker fork com.infinitybroswer.picker (not
 * served by any registry).
 */
package com.infinitybroswer.picker.listener;

/**
 * Told when a picker closes; the argument is the picker.
 */
public interface OnDismissListener {
    void onDismiss(Object picker);
}
