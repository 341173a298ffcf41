/*
 * Callback the drag-dismiss layouts run once the slide-off animation completes.
 */
package com.renvivik.mobile.widget.dialog;

public interface DismissListener {
    void dismiss();
}
