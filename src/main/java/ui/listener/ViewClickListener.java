package ui.listener;

import android.view.View;

/**
 * Single-method click callback that receives the clicked View.
 */
public interface ViewClickListener {
    void onClick(View v);
}
