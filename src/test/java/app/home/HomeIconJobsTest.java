package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.renvivik.mobile.AppDataManager;
import com.renvivik.mobile.Await;
import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;
import com.renvivik.mobile.ui.browser.BrowserAct;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.MenuPageHelper;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.event.move.TouchMoveHandler;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.remove.RemoveDispatcher;
import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;
import com.renvivik.mobile.widget.broswer.navi.home.show.icon.IconItemView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.browser.BrowserFragment;
import app.browser2.PageStack;
import app.constants2.ShortcutUrlHelper;
import app.converter2.FreshDatabase;
import app.image.ResourceUtils;
import app.menu.MenuDataRecordManager;
import home.action.IconActionHandler;
import menu.seed.MenuInitializer;

/**
 * Home icon jobs on the home page BrowserAct shows: open an icon's site, delete an icon in edit
 * mode, make a folder by holding one icon over another, and open and leave the "All" page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class HomeIconJobsTest {

    @Before
    public void openDatabase() throws Exception {
        FreshDatabase.open();
        // LaunchAct's start (MyApplication.startInitialization); the icons are seeded by force, as
        // an earlier test's prefs may still say that browser.db was seeded.
        AppDataManager.restoreSession(RuntimeEnvironment.getApplication());
        MenuInitializer.getInstance().initMenus(true);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static HomeFragment openHome() {
        Robolectric.buildActivity(BrowserAct.class).setup().get();
        idle(1000);
        return (HomeFragment) PageStack.getInstance().getTopChild();
    }

    /** The site icons (not folders, not the "All" tile) of the page shown. */
    private static List<IconItemView> shownIcons(HomeFragment home) {
        List<IconItemView> icons = new ArrayList<>();
        IconLayout page = home.getIndexView().viewPager.getPageItemView();
        for (int i = 0; i < page.getChildCount(); i++) {
            View child = page.getChildAt(i);
            if (child instanceof IconItemView && ((IconItemView) child).getRecord().menuData != null) {
                icons.add((IconItemView) child);
            }
        }
        assertTrue("the home page shows at least two icons", icons.size() >= 2);
        return icons;
    }

    @Test
    public void tappingAnIconOpensItsSite() {
        HomeFragment home = openHome();
        IconItemView icon = null;
        for (IconItemView shown : shownIcons(home)) {
            if (icon == null && shown.getRecord().menuData.target.startsWith("http")) {
                icon = shown;
            }
        }
        assertNotNull("a site icon is shown", icon);
        String url = ShortcutUrlHelper.buildUrl(icon.getRecord().menuData.target, icon.getRecord().menuData.uuid);

        IconActionHandler.getInstance().onIconClick(icon, home);
        idle(500);

        BrowserFragment page = (BrowserFragment) PageStack.getInstance().getTopChild();
        assertEquals(url, page.getArguments().getString("key"));
    }

    @Test
    public void deleteInEditModeRemovesTheIconFromStoreAndPage() throws InterruptedException {
        HomeFragment home = openHome();
        MenuPageHelper.getInstance().setEditMode(true);
        idle(500);
        IconItemView icon = shownIcons(home).get(0);
        String id = icon.getRecord().id;

        RemoveDispatcher.getInstance().dispatchRemove(icon, true, home);
        // The page finds the icon's copies on an io thread and moves them on the main thread.
        Await.until(() -> {
            for (IconItemView shown : shownIcons(home)) {
                if (id.equals(shown.getRecord().id)) return false;
            }
            return true;
        });

        assertNull(MenuDataRecordManager.getInstance().findRecord(id));
        MenuPageHelper.getInstance().setEditMode(false);
        idle(500);
    }

    @Test
    public void holdingAnIconOverAnotherMakesAFolder() throws InterruptedException {
        HomeFragment home = openHome();
        List<IconItemView> icons = shownIcons(home);
        IconItemView dragged = icons.get(0);
        IconItemView target = icons.get(1);
        String draggedSite = dragged.getRecord().menuData.id;
        String targetSite = target.getRecord().menuData.id;
        home.getIndexView().moveView.setTouchView(dragged);

        // The finger rests on the other icon: moves keep arriving until the dwell merges the two.
        Rect box = ResourceUtils.getViewRect(target.itemFrame);
        TouchMoveHandler moves = TouchMoveHandler.getInstance(home, home.getIndexView().touchEventHandler);
        for (int i = 0; i < 20; i++) {
            long now = SystemClock.uptimeMillis();
            moves.dispatchTouch(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, box.exactCenterX(), box.exactCenterY(), 0));
            idle(100);
            // The dwell is timed by System.currentTimeMillis, which the looper's clock doesn't move.
            Thread.sleep(100);
        }
        idle(2000);

        MenuDataRecord folder = null;
        for (MenuDataRecord record : MenuDataRecordManager.getInstance().queryAll()) {
            if (record.isDir() && record.ids.contains(draggedSite) && record.ids.contains(targetSite)) {
                folder = record;
            }
        }
        assertNotNull("a folder holds both sites", folder);
    }

    @Test
    public void theCollectionPageListsTheIconsAndCancelLeavesIt() {
        HomeFragment home = openHome();

        // What the "All" tile on a full last page does (IconActionHandler.onDragEnd).
        home.getTouchListener().onCollectionSwitch(true);
        idle(1000);
        assertEquals(View.VISIBLE, home.getCollectionView().getVisibility());
        assertTrue(home.getCollectionView().getContentRecyclerView().getAdapter().getItemCount() > 0);

        home.getCollectionView().getTopBarView().getCancelButton().performClick();
        idle(1000);
        assertEquals(View.VISIBLE, home.getIndexView().getVisibility());
        assertTrue(home.getCollectionView().getVisibility() != View.VISIBLE);
    }
}
