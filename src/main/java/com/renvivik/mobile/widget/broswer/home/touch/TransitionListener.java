/*
 * Switches the home screen to or from the directory and collection pages.
 */
package com.renvivik.mobile.widget.broswer.home.touch;

public interface TransitionListener {
    void onDirectorySwitch(boolean show);

    void onCollectionSwitch(boolean show);
}
