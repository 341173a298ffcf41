/*
 * Callback receiving the image viewer popup and the position of its newly shown page.
 */
package app.viewer;

import com.lxj.xpopup.core.ImageViewerPopupView;

import androidx.annotation.NonNull;

public interface OnPageChangeListener {
    void onPageChanged(@NonNull ImageViewerPopupView popupView, int position);
}
