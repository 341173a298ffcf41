/*
 * Collects the steps the home tests share: startApp restores the session and force-seeds the menu
 * icons, openHome builds BrowserAct and returns PageStack's top child as the HomeFragment, touch,
 * tap and rest send raw MotionEvents to the index view, and the finders walk the pager's pages or
 * any view tree. Each step that posts work is followed by idle so the main looper runs it before
 * the caller reads state. Tests call startApp before openHome, and addSites before openHome when
 * the sites must appear on the pages; every member is static and the class can't be built.
 */
package app.home;

import static com.renvivik.mobile.Await.idle;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.renvivik.mobile.AppDataManager;
import com.renvivik.mobile.Await;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.dialog.browser.menu.MenuAddDialog;
import com.renvivik.mobile.ui.browser.BrowserAct;
import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;
import com.renvivik.mobile.widget.broswer.navi.home.show.icon.IconItemView;
import com.renvivik.mobile.widget.input.CustomInputView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.browser2.PageStack;
import app.home.menu.IconMenuItemView;
import app.menu.MenuDataManager;
import menu.seed.MenuInitializer;

/**
 * Steps the home page tests share: the app's start, the home page BrowserAct shows, a finger on
 * it, and its icons, folders and custom site form; the home page's work is posted to the main
 * looper, which Robolectric runs only when told.
 */
final class HomeSteps {

    private HomeSteps() {
    }

    /**
     * LaunchAct's start (MyApplication.startInitialization); the icons are seeded by force, as an
     * earlier test's prefs may still say that browser.db was seeded.
     */
    static void startApp() {
        // The session is restored before initMenus(true), whose true argument forces the seeding
        // regardless of saved prefs.
        AppDataManager.restoreSession(RuntimeEnvironment.getApplication());
        MenuInitializer.getInstance().initMenus(true);
    }

    /** Starts BrowserAct and returns the home page it shows, its icons laid out. */
    static HomeFragment openHome() {
        // setup() drives the activity through create, start and resume; the idle then runs the
        // posted layout work, and the cast assumes the top child is the home page.
        Robolectric.buildActivity(BrowserAct.class).setup().get();
        idle(1000);
        return (HomeFragment) PageStack.getInstance().getTopChild();
    }

    static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now, so a move or up carries its own time as its down
        // time rather than the time of the down that began the gesture.
        long now = SystemClock.uptimeMillis();
        // Not recycled: the home page reads a resting down event again 600 ms later.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A tap: down and up on the same spot, well within the long press. */
    static void tap(View index, float x, float y) {
        touch(index, MotionEvent.ACTION_DOWN, x, y);
        // 100 ms between down and up stays short of the 600 ms hold; the 1000 ms after lets the
        // tap's posted work run.
        idle(100);
        touch(index, MotionEvent.ACTION_UP, x, y);
        idle(1000);
    }

    static void tap(View index, Rect box) {
        // Taps the centre of the box.
        tap(index, box.exactCenterX(), box.exactCenterY());
    }

    /**
     * Holds a finger still at (x, y) while the drag's dwell timers run out: they are timed by
     * System.currentTimeMillis, which the looper's clock doesn't move.
     */
    static void rest(View index, float x, float y, int rounds) throws InterruptedException {
        // Each round repeats a move at the same spot, runs the looper for 100 ms and sleeps 100 ms
        // of real time, so five rounds advance both clocks by about 500 ms.
        for (int i = 0; i < rounds; i++) {
            touch(index, MotionEvent.ACTION_MOVE, x, y);
            idle(100);
            Thread.sleep(100);
        }
    }

    /** Adds sites, each with its icon on the home page. */
    static void addSites(int count) {
        for (int i = 0; i < count; i++) {
            MenuData site = MenuInitializer.getInstance().createMenuData("Site " + i, "site-" + i, null, "https://site" + i + ".example/");
            MenuDataManager.getInstance().addWithRecord(site);
        }
    }

    /** The site icons of the page shown, in slot order. */
    static List<IconItemView> shownIcons(HomeFragment home) {
        // Only the page the pager shows is read; IconItemViews whose record has no menuData are
        // skipped.
        List<IconItemView> icons = new ArrayList<>();
        IconLayout page = home.getIndexView().viewPager.getPageItemView();
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i) instanceof IconItemView && ((IconItemView) page.getChildAt(i)).getRecord().menuData != null) {
                icons.add((IconItemView) page.getChildAt(i));
            }
        }
        return icons;
    }

    /** The icon on any page whose site has this target, or null. */
    static IconItemView findIcon(HomeFragment home, String target) {
        // Pages are walked in getOriginalViewList order, so the first match across pages wins;
        // target must not be null, as equals is called on it.
        for (IconLayout page : home.getIndexView().viewPager.getOriginalViewList()) {
            for (int i = 0; i < page.getChildCount(); i++) {
                View child = page.getChildAt(i);
                if (child instanceof IconItemView && ((IconItemView) child).getRecord().menuData != null
                        && target.equals(((IconItemView) child).getRecord().menuData.target)) {
                    return (IconItemView) child;
                }
            }
        }
        return null;
    }

    /** The folder icon on the first page (the seeded one). */
    static IconMenuItemView shownFolder(HomeFragment home) {
        // Only page 0 is searched and its first IconMenuItemView returned; get(0) throws if the
        // pager has no pages.
        IconLayout page = home.getIndexView().viewPager.getOriginalViewList().get(0);
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i) instanceof IconMenuItemView) return (IconMenuItemView) page.getChildAt(i);
        }
        return null;
    }

    /** Opens the add dialog's custom site form and types the site's address into it. */
    static View openCustomSite(HomeFragment home, String address) {
        // Showing the dialog and switching it to edit mode each post work, so each is followed by
        // an idle before the custom form is looked up; only the address is typed, the name is left
        // as it is.
        MenuAddDialog dialog = home.getAddDialog();
        dialog.show();
        idle(500);
        dialog.setEditMode(true);
        idle(500);
        View custom = dialog.findViewById(R.id.custom_view);
        ((CustomInputView) custom.findViewById(R.id.website_view)).getEditText().setText(address);
        return custom;
    }

    /**
     * Saves the custom site form and returns the site once it is stored under this name; a
     * signed-in save waits for the server to store the logo first.
     */
    static MenuData saveCustomSite(View custom, String name) throws InterruptedException {
        custom.findViewById(R.id.right_button).performClick();
        // A one-element array holds the result because the lambda can't assign a local variable.
        MenuData[] saved = new MenuData[1];
        // Each check idles 100 ms and rescans all stored sites; with duplicates the last one in
        // queryAll order under this name is returned.
        Await.until(() -> {
            idle(100);
            for (MenuData each : MenuDataManager.getInstance().queryAll()) {
                if (name.equals(each.name)) saved[0] = each;
            }
            return saved[0] != null;
        });
        return saved[0];
    }

    static <T extends View> T find(View root, Class<T> type) {
        // Depth first: root itself is returned if it matches, otherwise the first match in child
        // order, or null if there is none.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static <T extends View> List<T> findAll(View root, Class<T> type, List<T> found) {
        // A matching view's children are not searched, so a match nested inside another match is
        // missed; the list passed in is filled and returned.
        if (type.isInstance(root)) found.add(type.cast(root));
        else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) findAll(((ViewGroup) root).getChildAt(i), type, found);
        }
        return found;
    }
}
