/*
 * Drives the home page through Robolectric with synthetic touches and direct view calls, then
 * checks both the stored menu records and what the page shows. Every test starts on a database
 * opened by FreshDatabase and a started app, and the static MenuPageHelper.isEditMode flag is
 * cleared after each test because it outlives the fragment. HomeSteps supplies opening, finding
 * and touching. idle and Await.until let the main looper and background work settle before each
 * assertion. The rename tests reopen the home page to check that the rebuilt page shows the stored
 * title, not just the dialog's result.
 */
package app.home;

import static app.home.HomeSteps.findIcon;
import static app.home.HomeSteps.openHome;
import static app.home.HomeSteps.rest;
import static app.home.HomeSteps.startApp;
import static app.home.HomeSteps.touch;
import static com.renvivik.mobile.Await.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivik.mobile.Await;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;
import com.renvivik.mobile.dialog.browser.menu.MenuEditDialog;
import com.renvivik.mobile.ui.browser.home.wall.WallPagerActivity;
import com.renvivik.mobile.ui.note.HistoryAct;
import com.renvivik.mobile.ui.note.ToDoAct;
import com.renvivik.mobile.ui.note.WeatherAct;
import com.renvivik.mobile.ui.note.book.index.BookMarkAct;
import com.renvivik.mobile.ui.note.note.NoteAct;
import com.renvivik.mobile.ui.setting.SettingActivity;
import com.renvivik.mobile.widget.broswer.home.MenuHomeViewPager;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.MenuPageHelper;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.event.move.TouchMoveHandler;
import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;
import com.renvivik.mobile.widget.broswer.navi.home.show.icon.IconItemView;
import com.renvivik.mobile.widget.input.CustomInputView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.browser.BrowserFragment;
import app.browser2.PageStack;
import app.constants2.ShortcutUrlHelper;
import app.converter2.FreshDatabase;
import app.home.menu.IconMenuItemView;
import app.image.ResourceUtils;
import app.menu.MenuDataManager;
import app.menu.MenuDataRecordManager;
import menu.seed.MenuInitializer;

/**
 * Home icon jobs on the home page BrowserAct shows, by touch: open an icon's site or the app's own
 * screen, delete an icon by its badge and edit one in edit mode, make a folder by holding one icon
 * over another or over a folder, and the "All" page: open and leave it, delete and edit icons there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class HomeIconJobsTest {

    @Before
    public void openDatabase() throws Exception {
        // The database is opened first and the app is started on it afterwards, so every test
        // begins from the same two steps in this order.
        FreshDatabase.open();
        startApp();
    }

    @After
    public void leaveEditMode() {
        // isEditMode is static, so a test that fails before leaving edit mode would otherwise
        // start the next test's fresh fragment in edit mode.
        MenuPageHelper.isEditMode = false;
    }

    /** The site icons (not folders, not the "All" tile) of the page shown. */
    private static List<IconItemView> shownIcons(HomeFragment home) {
        List<IconItemView> icons = HomeSteps.shownIcons(home);
        // Fails with a clear message before callers take get(0) and get(1), instead of an
        // IndexOutOfBoundsException.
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
        // The expected url comes from the target and uuid; the browser page must receive exactly
        // this string under its "key" argument.
        String url = ShortcutUrlHelper.buildUrl(icon.getRecord().menuData.target, icon.getRecord().menuData.uuid);

        tap(home, icon.itemFrame);

        // The cast fails the test if something other than a BrowserFragment ends up on top of
        // PageStack.
        BrowserFragment page = (BrowserFragment) PageStack.getInstance().getTopChild();
        assertEquals(url, page.getArguments().getString("key"));
    }

    @Test
    public void deleteInEditModeRemovesTheIconFromStoreAndPage() throws InterruptedException {
        HomeFragment home = openHome();
        // Edit mode is switched on directly, without the long press the other tests use.
        MenuPageHelper.getInstance().setEditMode(true);
        IconItemView icon = shownIcons(home).get(0);
        // This is the record's id, not its menuData id, because the delete is checked in
        // MenuDataRecordManager.
        String id = icon.getRecord().id;
        // The badges fade in once the edit state reaches the page.
        Await.until(() -> {
            idle(100);
            // Polls the looper in 100 ms steps until the badge is fully opaque, and only then taps
            // it.
            return icon.delButton.getAlpha() == 1f;
        });

        // A tap on its delete badge.
        tap(home, icon.delButton);
        // The page finds the icon's copies on an io thread and moves them on the main thread.
        Await.until(() -> {
            for (IconItemView shown : shownIcons(home)) {
                // The condition turns true only when no shown icon still carries the deleted
                // record's id.
                if (id.equals(shown.getRecord().id)) return false;
            }
            return true;
        });

        assertNull(MenuDataRecordManager.getInstance().findRecord(id));
        MenuPageHelper.getInstance().setEditMode(false);
        // Leaves edit mode and idles, so that its exit runs inside this test rather than into the
        // next.
        idle(500);
    }

    @Test
    public void holdingAnIconOverAnotherMakesAFolder() throws InterruptedException {
        HomeFragment home = openHome();
        List<IconItemView> icons = shownIcons(home);
        IconItemView dragged = icons.get(0);
        IconItemView target = icons.get(1);
        // menuData ids are compared, because the folder check below reads a folder record's ids
        // list.
        String draggedSite = dragged.getRecord().menuData.id;
        String targetSite = target.getRecord().menuData.id;
        // Marks the first icon as the one being moved, so the moves below carry it without a long
        // press.
        home.getIndexView().moveView.setTouchView(dragged);

        // The finger rests on the other icon: moves keep arriving until the dwell merges the two.
        Rect box = ResourceUtils.getViewRect(target.itemFrame);
        // Moves are fed straight to the TouchMoveHandler bound to the index view's touch handler,
        // bypassing the view's own dispatch.
        TouchMoveHandler moves = TouchMoveHandler.getInstance(home, home.getIndexView().touchEventHandler);
        for (int i = 0; i < 20; i++) {
            long now = SystemClock.uptimeMillis();
            // downTime and eventTime are both the current uptime and metaState is 0; every move
            // lands on the target's exact centre.
            moves.dispatchTouch(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, box.exactCenterX(), box.exactCenterY(), 0));
            idle(100);
            // The dwell is timed by System.currentTimeMillis, which the looper's clock doesn't move.
            Thread.sleep(100);
        }
        // Lets the merge's database work and page rebuild finish before the store is read.
        idle(2000);

        MenuDataRecord folder = null;
        for (MenuDataRecord record : MenuDataRecordManager.getInstance().queryAll()) {
            // Any directory record holding both site ids passes; if several match, the loop keeps
            // the last one.
            if (record.isDir() && record.ids.contains(draggedSite) && record.ids.contains(targetSite)) {
                folder = record;
            }
        }
        assertNotNull("a folder holds both sites", folder);
    }

    @Test
    public void holdingAnIconOverAFolderAddsItToTheFolder() throws InterruptedException {
        HomeFragment home = openHome();
        View index = home.getIndexView();
        // The pager's current page, whose direct children are the icon views.
        IconLayout page = home.getIndexView().viewPager.getPageItemView();
        IconMenuItemView folder = null;
        for (int i = 0; i < page.getChildCount(); i++) {
            // The first folder child wins; later folders are ignored.
            if (folder == null && page.getChildAt(i) instanceof IconMenuItemView) folder = (IconMenuItemView) page.getChildAt(i);
        }
        assertNotNull("the home page shows a folder", folder);
        String folderId = folder.getRecord().id;
        IconItemView dragged = shownIcons(home).get(0);
        String site = dragged.getRecord().menuData.id;
        Rect from = ResourceUtils.getViewRect(dragged.itemFrame);
        Rect to = ResourceUtils.getViewRect(folder.itemFrame);

        // Held, the icon is picked up; resting on the folder, the dwell drops it in.
        touch(index, MotionEvent.ACTION_DOWN, from.exactCenterX(), from.exactCenterY());
        // 700 ms of idle outlasts the long press, so the icon is picked up and edit mode is on, as
        // the next line asserts.
        idle(700);
        assertTrue(MenuPageHelper.isEditMode);
        // Holds the finger on the folder's centre for 20 rest steps, giving the dwell time to fire
        // before the finger lifts.
        rest(index, to.exactCenterX(), to.exactCenterY(), 20);
        touch(index, MotionEvent.ACTION_UP, to.exactCenterX(), to.exactCenterY());
        idle(2000);

        // The folder keeps its id, so the same record must now list the dragged site's menuData
        // id.
        assertTrue(MenuDataRecordManager.getInstance().findRecord(folderId).ids.contains(site));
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
        // Compared with != VISIBLE, so both GONE and INVISIBLE pass.
        assertTrue(home.getCollectionView().getVisibility() != View.VISIBLE);
    }

    /** A tap: down and up on the same spot, well within the long press. */
    private static void tap(HomeFragment home, View icon) {
        Rect box = ResourceUtils.getViewRect(icon);
        // Down and up follow each other with no idle between, so the long press never fires; the
        // trailing idle lets the click's work run.
        touch(home.getIndexView(), MotionEvent.ACTION_DOWN, box.exactCenterX(), box.exactCenterY());
        touch(home.getIndexView(), MotionEvent.ACTION_UP, box.exactCenterX(), box.exactCenterY());
        idle(1000);
    }

    @Test
    public void tappingAnInternalIconOpensItsScreen() {
        // The catalogue's special urls and the screen each opens; to-dos and notes are seeded.
        String[][] screens = {
                {"infinity://weather", WeatherAct.class.getName()},
                {"infinity://settings", SettingActivity.class.getName()},
                {"infinity://history", HistoryAct.class.getName()},
                {"infinity://wallpaper", WallPagerActivity.class.getName()},
                {"infinity://bookmarks", BookMarkAct.class.getName()},
                {"infinity://notes", NoteAct.class.getName()},
                {"infinity://todos", ToDoAct.class.getName()},
        };
        List<String> stored = new ArrayList<>();
        // Only missing targets are added, so a target already in the store is never duplicated.
        for (MenuData each : MenuDataManager.getInstance().queryAll()) stored.add(each.target);
        for (String[] screen : screens) {
            if (!stored.contains(screen[0])) {
                // Each missing screen is created with its url passed as createMenuData's first,
                // second and fourth arguments.
                MenuDataManager.getInstance().addWithRecord(MenuInitializer.getInstance().createMenuData(screen[0], screen[0], null, screen[0]));
            }
        }
        HomeFragment home = openHome();
        MenuHomeViewPager pager = home.getIndexView().viewPager;

        for (String[] screen : screens) {
            IconItemView icon = findIcon(home, screen[0]);
            assertNotNull(screen[0], icon);
            // Shows the pager page that holds the icon, without animation, so the tap's
            // coordinates reach it.
            pager.setCurrentItem(pager.getViewList().indexOf(icon.getParent()), false);
            idle(500);
            tap(home, icon.itemFrame);
            // getNextStartedActivity removes the intent from Robolectric's queue, so each round
            // reads only the activity started by its own tap.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(screen[0] + " opens a screen", started);
            assertEquals(screen[1], started.getComponent().getClassName());
        }
    }

    /** The icon editor on screen, or null. */
    private static MenuEditDialog shownEditor() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also returns dialogs that have since been dismissed, so isShowing
            // keeps only an open editor.
            if (dialog instanceof MenuEditDialog && dialog.isShowing()) return (MenuEditDialog) dialog;
        }
        return null;
    }

    /** Renames the site in the icon editor on screen to "Renamed", then leaves edit mode. */
    private static void renameInShownEditor(String id) throws InterruptedException {
        MenuEditDialog dialog = shownEditor();
        assertNotNull("the icon's editor shows", dialog);
        CustomInputView name = dialog.findViewById(R.id.website_name_view);
        Await.until(() -> {
            idle(100);
            // Waits until the name field has been filled for the site before replacing its text.
            return name.getContent().length() > 0;
        });
        name.getEditText().setText("Renamed");
        dialog.findViewById(R.id.right_button).performClick();
        // The save happens after the click, so the stored name is polled rather than read once.
        Await.until(() -> "Renamed".equals(MenuDataManager.getInstance().findById(id).name));
        MenuPageHelper.getInstance().setEditMode(false);
        idle(500);
    }

    @Test
    public void tappingAnIconInEditModeEditsIt() throws InterruptedException {
        HomeFragment home = openHome();
        IconItemView icon = shownIcons(home).get(0);
        // The menuData id, because renameInShownEditor looks the site up in MenuDataManager.
        String id = icon.getRecord().menuData.id;
        Rect box = ResourceUtils.getViewRect(icon.itemFrame);
        // Held, the icon starts edit mode; a tap then opens its editor.
        touch(home.getIndexView(), MotionEvent.ACTION_DOWN, box.exactCenterX(), box.exactCenterY());
        idle(700);
        touch(home.getIndexView(), MotionEvent.ACTION_UP, box.exactCenterX(), box.exactCenterY());
        idle(1000);
        // Checked after the up, so the long press has left the page in edit mode.
        assertTrue(MenuPageHelper.isEditMode);

        // In edit mode the same tap opens the editor instead of the site.
        tap(home, icon.itemFrame);
        renameInShownEditor(id);

        String target = MenuDataManager.getInstance().findById(id).target;
        // The icon is looked up by target because its title has changed; openHome rebuilds the
        // page from the store.
        assertEquals("Renamed", findIcon(openHome(), target).getTitle());
    }

    @Test
    public void theCollectionPageDeletesAndEditsIcons() throws InterruptedException {
        HomeFragment home = openHome();
        home.getTouchListener().onCollectionSwitch(true);
        idle(1000);
        RecyclerView groups = home.getCollectionView().getContentRecyclerView();
        // The collection page nests lists: each outer row holds its own content_recyclerView, and
        // the first row's first icon is taken.
        RecyclerView singles = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content_recyclerView);
        IconItemView deleted = singles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon_view);
        String deletedId = deleted.getRecord().menuData.id;

        // A long press starts edit mode; the badge deletes.
        deleted.itemFrame.performLongClick();
        Await.until(() -> {
            idle(100);
            return deleted.delButton.getAlpha() == 1f;
        });
        // The badge is clicked directly rather than tapped by coordinates, since the icon sits
        // inside nested lists.
        deleted.delButton.performClick();
        idle(1000);
        assertNull(MenuDataManager.getInstance().findById(deletedId));

        // A tap on another icon opens its editor.
        IconItemView edited = singles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon_view);
        String editedId = edited.getRecord().menuData.id;
        edited.itemFrame.performClick();
        idle(500);
        renameInShownEditor(editedId);

        String target = MenuDataManager.getInstance().findById(editedId).target;
        // The rebuilt home page must show the title given on the collection page.
        assertEquals("Renamed", findIcon(openHome(), target).getTitle());
    }
}
