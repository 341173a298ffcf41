/*
 * Callbacks an implementation supplies for image viewing built on XPopup's ImageViewerPopupView:
 * resolving a source object to a File, loading it into a PhotoView with an optional snapshot
 * ImageView, and building a custom view for each page.
 */
package app.viewer;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.photoview.PhotoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public interface ImageViewerLoader {


    File getImageFile(@NonNull Context context, @NonNull Object uri);

    /**
     * 加载图片
     */
    void loadImage(@NonNull Object uri, @NonNull PhotoView imageView, @Nullable ImageView snapshot);

    /**
     * Receives the page position and its data together with the popup, that page's PhotoView and
     * its progress bar.
     */
    View createCustomView(int position, @NonNull Object data,
                          @NonNull ImageViewerPopupView popupView,
                          @NonNull PhotoView photoView,
                          @NonNull ProgressBar progress);
}
