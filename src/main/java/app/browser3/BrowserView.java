/*
 * Callbacks a browser host implements for title, address, progress, favicon, page start and end,
 * URL override checks and custom views, plus file chooser requests.
 */
package app.browser3;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

public interface BrowserView extends FileChooser {
    void setPageTitle(String title);
    void setUrlText(String url);
    void setProgressValue(int progress);
    void setFavicon(Bitmap icon);
    void onPageBegin(String url, Bitmap favIcon);
    void onPageEnd();
    boolean shouldOverrideUrl(String url);
    void showCustomView(View view);
    Context getContext();
}
