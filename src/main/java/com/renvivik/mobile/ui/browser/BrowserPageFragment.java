/*
 * Builds a browser page's children in bindViews, taking them from the stored PageMode for pageId
 * when it has any and otherwise opening one child from the key argument. Thumbnail capture runs
 * this fragment as a Runnable on a main-looper handler: each capture happens on an IO thread, and
 * when it reports back the fragment reposts itself one second later, up to ten captures per
 * reveal. Any hidden-state change or onDestroy clears the handler's queue, so hiding the page
 * stops the sequence.
 */
package com.renvivik.mobile.ui.browser;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import app.browser.BrowserFragment;
import app.browser2.PageStack;
import app.converter.PageModeManager;
import app.home.HomeFragment;
import app.image.BitmapUtils;
import app.storage.FileUtils;
import app.storage.PathUtils;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.page.PageChildMode;
import com.renvivik.mobile.db.page.PageChildType;
import com.renvivik.mobile.db.page.PageMode;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;
import ui.fragment.BrowserChildFragment;

import java.util.List;

/**
 * A browser page holding child fragments; when its onHiddenChanged gets false, it saves a thumbnail of its
 * loading container under pageId.
 */
public class BrowserPageFragment extends BrowserChildFragment implements ActivityResultCallback<ActivityResult>, Runnable {

    /**
     * Schedules run; its queue is cleared on each hidden-state change and on destroy.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Captures since the page was last shown with onHiddenChanged(false).
     */
    private int retryCount;

    @Override
    public int getContentLayoutId() {
        return R.layout.browser_fragment;
    }

    @Override
    public boolean shouldRefreshOnResize() {
        return false;
    }

    @Override
    public void onHiddenChanged(boolean visible) {
        super.onHiddenChanged(visible);
        // Clearing first means that showing the page again restarts the sequence from zero.
        handler.removeCallbacksAndMessages(null);
        if (!visible) {
            // The stack's top child is also told it is shown.
            Fragment topChild = PageStack.getInstance().getTopChild();
            if (topChild != null) {
                topChild.onHiddenChanged(false);
            }
            retryCount = 0;
            handler.post(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void bindViews(Bundle savedInstanceState, View view) {
        super.bindViews(savedInstanceState, view);
        Bundle bundle = getArguments();
        // Arguments must be set; a missing key gives null, which takes the home path below.
        String key = bundle.getString("key");
        List<PageChildMode> spageChildList = null;
        PageMode spageModel = PageModeManager.getInstance().queryPageMode(pageId);
        if (spageModel != null) {
            spageChildList = spageModel.pageChildModeList;
        }
        if (spageChildList != null && spageChildList.size() > 0) {
            // Stored children are rebuilt in stored order.
            for (int i = 0; i < spageChildList.size(); i++) {
                PageChildMode pageChildModel = spageChildList.get(i);
                //连接没内容就加载home page
                if (TextUtils.isEmpty(pageChildModel.url)) {
                    PageStack.getInstance().attachChildPage(this, new HomeFragment(), pageChildModel.tag);
                    continue;
                }
                //连接有值的情况 就加载home page 设置web page
                if (i == 0) {
                    // e.g. stored [url A, url B] gives a home, web A, web B; stored [no url, url
                    // B] gives a home attached by tag, then web B.
                    PageStack.getInstance().addChildPage(this, new HomeFragment());
                }
                PageStack.getInstance().addWebChild(this, pageChildModel.url, pageChildModel.tag);
            }
        } else {
            if (TextUtils.isEmpty(key)) {
                String pageChildTag = PageStack.getInstance().addChildPage(this, new HomeFragment());
                // Only this home case is recorded in PageModeManager here; the key case is not.
                PageModeManager.getInstance().addPageChildMode(pageId, pageChildTag, PageChildType.home.type, key);
            } else {
                BrowserFragment browserFragment = new BrowserFragment();
                Bundle browserBundle = new Bundle();
                browserBundle.putString("key", key);
                browserFragment.setArguments(browserBundle);
                PageStack.getInstance().addChildPage(this, browserFragment);
            }
        }
        // Every binding records a visit for pageId in the window view.
        getBrowser().getWindowView().recordVisit(pageId);
    }

    /**
     * Runs on an IO thread and replaces the icon file for pageId with a PNG of the loading
     * container. A null bitmap writes nothing but still emits, so the retries go on.
     */
    private void captureThumbnail(ObservableEmitter emitter) throws Throwable {
        Bitmap bmp = BitmapUtils.captureView(getLoadingContainer());
        if (bmp != null) {
            String iconPath = PathUtils.getIconFilePath(this.pageId);
            FileUtils.deleteFile(iconPath);
            FileUtils.saveBitmapAsPng(bmp, iconPath);
        }
        emitter.onNext(1);
    }

    /**
     * Counts the captures: the first runs at count 0, and the capture that raises the count to 10
     * posts nothing, so ten captures run one second apart.
     */
    private void onCaptureRetry(Integer integer/*not used*/) throws Throwable {
        if (isDetached()) return;
        retryCount++;
        if (retryCount >= 10) return;
        handler.postDelayed(this, 1000);
    }

    /**
     * An error ends the chain, since only onNext schedules the next run.
     */
    private static void ignoreError(Throwable throwable) throws Throwable {
        //截屏异常 忽略
    }

    @Override
    public void run() {
        // When isDetached returns true, nothing is captured and no retry is scheduled.
        if (isDetached()) {
            return;
        }
        //子线程中进行 截图  view 绘制 存储绘制文件
        Observable.<Integer>create(emitter -> captureThumbnail(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> onCaptureRetry(integer), throwable -> ignoreError(throwable));
    }
}
