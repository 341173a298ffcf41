/*
 * Keeps the wallpaper choice as records in a backup-keyed DAO and turns it into image URLs. add
 * and replaceMode clear existing records before inserting, then post the current mode on the event
 * bus after a short main-thread delay. Readers treat the first queried record as current, and fall
 * back to a built-in URL or zero opacity and blur when none exists. The class also converts modes
 * to and from the sync download model and builds width-sized URLs by appending an image query.
 */
package app.wallpaper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.renvivik.mobile.db.gen.WallPaperModeDao;
import com.renvivik.mobile.db.paper.WallPaperMode;
import com.renvivik.mobile.mvp.model.browser.home.WallPaperPageMode;
import com.renvivik.mobile.mvp.model.user.sync.down.DownWallPaperMode;
import com.renvivik.mobile.mvp.model.user.sync.down.SyncKeys;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.converter2.BackUpDao;

import app.image.ResourceUtils;

import hash.HashUtils;

public class WallPaperManager extends BackUpDao<WallPaperMode, WallPaperModeDao> {

    /**
     * Fallback image for createDefaultMode, getWallPaperUrl and both page-source helpers when
     * nothing usable is stored.
     */
    private String defaultWallPaperUrl = "https://img.example/wallpaper/nature/mobile_nature_18.jpg";

    /**
     * Bound to the main looper, so the change event is always posted on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private static WallPaperManager instance;

    /**
     * Lazily created singleton, guarded by synchronization on the class.
     */
    public final static synchronized WallPaperManager getInstance() {
        if (instance == null) {
            instance = new WallPaperManager();
        }
        return instance;
    }


    public WallPaperManager() {
        super(WallPaperMode.class);
    }

    private void postWallPaperEvent() {
        EventBus.getDefault().post(getCurrentMode());
    }


    @Override
    public long add(WallPaperMode wallPaperMode, boolean isNotify) {
        // Clears existing records before inserting, then debounces the event. Every pending
        // callback is removed and a new post is scheduled, so several adds within 200 ms produce
        // one event, carrying whatever getCurrentMode returns when it fires.
        clear(isNotify);
        long addValue = super.add(wallPaperMode, isNotify);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::postWallPaperEvent, 200);
        return addValue;
    }

    @Override
    public String backUpKey() {
        return SyncKeys.MOBILE_WALLPAPER.getValue();
    }

    public WallPaperMode createDefaultMode() {
        return createMode(defaultWallPaperUrl, 0, 0);
    }

    /**
     * A null mode is exported as a fresh default mode. The stored uuid becomes the download
     * model's _id.
     */
    public DownWallPaperMode toDownMode(WallPaperMode mode) {

        DownWallPaperMode downWallPaperMode = new DownWallPaperMode();
        if (mode == null) {
            mode = createDefaultMode();
        }
        downWallPaperMode.type = mode.type;
        downWallPaperMode.opacity = mode.opacity;
        downWallPaperMode.blur = mode.blur;
        downWallPaperMode._id = mode.uuid;
        downWallPaperMode.rawUrl = mode.rawUrl;
        return downWallPaperMode;
    }

    public WallPaperMode copyMode(WallPaperMode mode) {
        WallPaperMode wallPaperMode = new WallPaperMode();
        wallPaperMode.type = mode.type;
        wallPaperMode.opacity = mode.opacity;
        wallPaperMode.blur = mode.blur;
        wallPaperMode.uuid = mode.uuid;
        wallPaperMode.rawUrl = mode.rawUrl;
        return wallPaperMode;
    }

    public WallPaperMode fromDownMode(DownWallPaperMode mode) {

        WallPaperMode wallPaperMode = new WallPaperMode();
        wallPaperMode.type = mode.type;
        wallPaperMode.opacity = mode.opacity;
        wallPaperMode.blur = mode.blur;
        wallPaperMode.uuid = mode._id;
        wallPaperMode.rawUrl = mode.rawUrl;
        return wallPaperMode;

    }

    /**
     * Modes built here always have type cloud and an id hashed from the current time in
     * milliseconds.
     */
    public WallPaperMode createMode(String url, int opacity, int blur) {
        WallPaperMode mode = new WallPaperMode();
        mode.opacity = opacity;
        mode.blur = blur;
        mode.type = "cloud";
        mode.rawUrl = url;
        mode.uuid = HashUtils.hash(String.valueOf(System.currentTimeMillis()));

        return mode;
    }

    /**
     * Resizes to the screen width, which affects only http(s) URLs. With no stored mode, the
     * default URL is used instead.
     */
    public String getWallPaperUrl() {
        WallPaperMode mode = getCurrentMode();
        if (mode == null) {
            return resizeUrl(defaultWallPaperUrl, ResourceUtils.getScreenWidth());
        }
        return resizeUrl(mode.rawUrl, ResourceUtils.getScreenWidth());
    }

    public int getBlur() {
        WallPaperMode mode = getCurrentMode();
        if (mode == null) {
            return 0;
        }
        return mode.blur;
    }

    /**
     * The first row of queryAll counts as current. An empty table yields null, which the getters
     * turn into defaults.
     */
    public WallPaperMode getCurrentMode() {
        List types = queryAll();
        if (types.size() > 0) {
            return (WallPaperMode) types.get(0);
        }

        return null;
    }

    public int getOpacity() {
        WallPaperMode mode = getCurrentMode();
        if (mode == null) {
            return 0;
        }
        return mode.opacity;
    }

    public String getPageSrc(WallPaperPageMode mode) {
        String url = defaultWallPaperUrl;
        if (mode != null && mode.src.size() > 0) {
            if (!TextUtils.isEmpty(mode.src.get(0).rawSrc)) {
                url = mode.src.get(0).rawSrc;
            }
        }

        return url;
    }

    /**
     * Unlike resizeUrl, this appends the size query whatever the scheme; for example, width 480
     * adds ?imageView2/2/w/480/interlace/1 to the source.
     */
    public String getPageSrcSized(WallPaperPageMode mode, int width) {
        String url = defaultWallPaperUrl;
        if (mode != null && mode.src.size() > 0) {
            if (!TextUtils.isEmpty(mode.src.get(0).rawSrc)) {
                url = mode.src.get(0).rawSrc;
            }
        }
        url = url + "?imageView2/2/w/" + width + "/interlace/1";
        return url;
    }

    /**
     * For an http URL u and size 720 this returns u followed by ?imageView2/2/w/720/interlace/1.
     * Null and non-http strings come back unchanged.
     */
    public String resizeUrl(String url, int size) {

        if (url != null && (url.startsWith("http") || url.startsWith("https"))) {
            return url + "?imageView2/2/w/" + size + "/interlace/1";
        }

        return url;
    }

    /**
     * Inserts the default only when no mode is stored.
     */
    public void ensureDefault() {
        if (getCurrentMode() == null) {
            add(createDefaultMode());
        }
    }

    /**
     * Both sides are resized with width 0, so an http source on each side compares with the same
     * suffix. Returns false when nothing is stored or the page has no source.
     */
    public boolean isCurrentSrc(WallPaperPageMode mode) {
        WallPaperMode currentMode = getCurrentMode();

        if (currentMode != null && currentMode.rawUrl != null) {
            if (mode != null && mode.src.size() > 0) {
                return resizeUrl(currentMode.rawUrl, 0).equals(resizeUrl(mode.src.get(0).rawSrc, 0));
            }
        }


        return false;
    }

    public void setWallPaper(String url, int opacity, int blur) {
        replaceMode(createMode(url, opacity, blur));
    }

    /**
     * Passes a new copy to add instead of the caller's object. This clear runs in addition to the
     * one inside add.
     */
    public void replaceMode(WallPaperMode mode) {

        clear();
        add(copyMode(mode));
    }
}
