/*
 * Callback telling the host whether the current tab now holds a usable icon.
 */
package com.renvivik.mobile.widget.broswer.custom;

public interface IconSelectionListener {

    void onSelectionChanged(boolean hasValidIcon);
}
