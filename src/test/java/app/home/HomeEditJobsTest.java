/*
 * Drives the home page of a started app with synthetic touch events, clicks and activity results,
 * then checks both the stored menu records and the icons of a rebuilt home page. The LocalServer
 * rule readies the database and a local server before each test; start() then clears edit mode and
 * starts the app, and the @After method clears edit mode again. The drag tests share one pattern:
 * pickUp holds an icon until edit mode begins, HomeSteps.rest keeps the finger over a target, an
 * up event drops it, and the looper is idled or waitFor polls until asynchronous storage catches
 * up.
 */
package app.home;

import static app.home.HomeSteps.addSites;
import static app.home.HomeSteps.find;
import static app.home.HomeSteps.findIcon;
import static app.home.HomeSteps.openCustomSite;
import static app.home.HomeSteps.openHome;
import static app.home.HomeSteps.rest;
import static app.home.HomeSteps.saveCustomSite;
import static app.home.HomeSteps.shownFolder;
import static app.home.HomeSteps.shownIcons;
import static app.home.HomeSteps.startApp;
import static app.home.HomeSteps.tap;
import static app.home.HomeSteps.touch;
import static com.renvivik.mobile.Await.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.renvivik.mobile.Await;
import com.renvivik.mobile.R;
import com.renvivik.mobile.WeChatSignIn;
import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;
import com.renvivik.mobile.ui.browser.home.wall.WallPagerActivity;
import com.renvivik.mobile.ui.browser.home.wall.WallpaperAdjustActivity;
import com.renvivik.mobile.widget.broswer.custom.cut.EditMenuIconAct;
import com.renvivik.mobile.widget.broswer.custom.cut.EdtColorSelectView;
import com.renvivik.mobile.widget.broswer.custom.cut.MenuCutIconView;
import com.renvivik.mobile.widget.broswer.home.MenuHomeViewPager;
import com.renvivik.mobile.widget.broswer.home.dir.DirView;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.MenuPageHelper;
import com.renvivik.mobile.widget.broswer.navi.home.setting.BackgroundImageView;
import com.renvivik.mobile.widget.broswer.navi.home.setting.SettingBaseLayout;
import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;
import com.renvivik.mobile.widget.broswer.navi.home.show.icon.IconItemView;
import com.renvivik.mobile.widget.input.CustomInputView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.converter2.LocalServer;
import app.home.menu.IconMenuItemView;
import app.image.ResourceUtils;
import app.menu.MenuDataManager;
import app.menu.MenuDataRecordManager;
import app.wallpaper.WallPaperManager;
import icon.IconSizeHelper;
import menu.seed.MenuInitializer;

/**
 * Home page editing jobs, by touch where the home page takes touches: drag an icon to a new slot
 * and to the page edge to carry it to the next page; reorder inside a folder, scrolling it at its
 * edges, and drag an icon out of it; a custom site's logos (from the local server replacement)
 * cropped, turned and recoloured, or a photo from the phone as its icon, uploaded when signed in;
 * your own picture as the home wallpaper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class HomeEditJobsTest {
    @Rule
    public final LocalServer local = new LocalServer();

    @Before
    public void start() {
        // An earlier test in the same run may have left the shared edit mode on.
        MenuPageHelper.isEditMode = false;
        startApp();
    }

    @After
    public void leaveEditMode() {
        // Drops end with edit mode still on, and the flag is static, so it is cleared here as
        // well.
        MenuPageHelper.isEditMode = false;
    }

    private static List<String> recordIds() {
        List<String> ids = new ArrayList<>();
        // Ids come in the order queryAll returns them, and the drag tests read an icon's stored
        // position as its index in this list.
        for (MenuDataRecord record : MenuDataRecordManager.getInstance().queryAll()) ids.add(record.id);
        return ids;
    }

    /**
     * Runs the main looper in small steps, with real time for work on Rx's io threads, until the
     * condition holds or ten seconds pass: a loaded machine outlasts any fixed wait.
     */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Each of at most 250 rounds lets the looper run 20 ms and the test thread sleep 20 ms of
        // real time. The final assert, named by what, fails if the condition never held.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            idle(20);
            Thread.sleep(20);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** Whether a page holds the icon of this record. */
    private static boolean holds(IconLayout page, String record) {
        // Expects every child of the page to be an IconItemBaseView with a record, and returns
        // true at the first id that matches.
        for (int i = 0; i < page.getChildCount(); i++) {
            if (record.equals(((IconItemBaseView) page.getChildAt(i)).getRecord().id)) return true;
        }
        return false;
    }

    /** Runs the frames a smooth page scroll takes; Robolectric draws none by itself. */
    private static void settle(View pager) {
        // 60 rounds of 16 ms give about a second of frames. Each round, computeScroll moves the
        // pager one step along its running scroll.
        for (int i = 0; i < 60; i++) {
            pager.computeScroll();
            idle(16);
        }
    }

    /** Presses an icon until edit mode starts, then moves it away from its slot. */
    private static void pickUp(View index, Rect box) {
        // Presses down at the box centre, then holds still for 700 ms of looper time; the
        // assertion fails if that did not start edit mode.
        touch(index, MotionEvent.ACTION_DOWN, box.exactCenterX(), box.exactCenterY());
        idle(700);
        assertTrue(MenuPageHelper.isEditMode);
        // The move is a third of the box to the right, for example 50 px for a box 150 px wide.
        touch(index, MotionEvent.ACTION_MOVE, box.exactCenterX() + box.width() / 3f, box.exactCenterY());
        idle(100);
    }

    @Test
    public void draggingAnIconOntoASlotReordersIt() throws InterruptedException {
        HomeFragment home = openHome();
        View index = home.getIndexView();
        List<IconItemView> icons = shownIcons(home);
        // Icons 0 and 2 of the first row: the one dragged and the one it should land behind.
        String dragged = icons.get(0).getRecord().id;
        String neighbour = icons.get(2).getRecord().id;
        Rect from = ResourceUtils.getViewRect(icons.get(0).itemFrame);
        Rect to = ResourceUtils.getViewRect(icons.get(2).itemFrame);

        // Held on the right edge of the third site icon (the row's last), the icon takes its slot.
        pickUp(index, from);
        rest(index, to.right, to.exactCenterY(), 8);
        touch(index, MotionEvent.ACTION_UP, to.right, to.exactCenterY());
        // Two seconds for the new order to be stored before the records are read.
        idle(2000);

        // With stored order A, B, C and A dropped behind C, the order becomes B, C, A. C is at 1
        // and A at 2, so C sits exactly one place before A.
        assertEquals(recordIds().indexOf(neighbour), recordIds().indexOf(dragged) - 1);
        List<String> shown = new ArrayList<>();
        // A freshly opened home page must show the same order, which proves the order was stored
        // and not only moved on screen.
        for (IconItemView icon : shownIcons(openHome())) shown.add(icon.getRecord().id);
        assertEquals(shown.indexOf(neighbour), shown.indexOf(dragged) - 1);
    }

    @Test
    public void draggingAnIconToTheEdgeTurnsThePage() throws InterruptedException {
        // Enough sites for a second page.
        addSites(40);
        HomeFragment home = openHome();
        View index = home.getIndexView();
        MenuHomeViewPager pager = home.getIndexView().viewPager;
        // The page shown before the drag; the test expects the drag to go exactly one page
        // further.
        int first = pager.getPageItemView().getPage();
        IconItemView icon = shownIcons(home).get(0);
        String dragged = icon.getRecord().id;
        Rect from = ResourceUtils.getViewRect(icon.itemFrame);
        Rect screen = ResourceUtils.getViewRect(pager);

        pickUp(index, from);
        // Held on the right edge until the dwell (wall clock) turns the page, and no longer.
        for (int i = 0; i < 50 && pager.getPageItemView().getPage() == first; i++) {
            rest(index, screen.right - 5, from.exactCenterY(), 1);
        }
        // The page change may still be scrolling, so its frames are run before the page number is
        // read.
        settle(pager);
        assertEquals(first + 1, pager.getPageItemView().getPage());
        // The drop target is the second icon of the page now shown.
        Rect to = ResourceUtils.getViewRect(shownIcons(home).get(1).itemFrame);
        rest(index, to.left, to.exactCenterY(), 8);
        touch(index, MotionEvent.ACTION_UP, to.left, to.exactCenterY());

        IconLayout firstPage = pager.getOriginalViewList().get(0);
        // A stored position at or past the first page's capacity lies on a later page. With 20
        // icons per page, for example, any index from 20 up passes.
        waitFor("stored past the first page", () -> recordIds().indexOf(dragged) >= IconSizeHelper.getItemsPerPage(firstPage));
        // Edit mode stays on after the drop, so the rebuilt pager attaches its pages only after a
        // pass over the icons on Rx's io thread.
        MenuHomeViewPager rebuilt = openHome().getIndexView().viewPager;
        // The size check comes first, so get(1) is read only once the rebuilt pager has attached a
        // second page.
        waitFor("shown on the second page", () -> rebuilt.getOriginalViewList().size() > 1 && holds(rebuilt.getOriginalViewList().get(1), dragged));
    }

    @Test
    public void draggingAnIconOutOfAFolderPutsItOnTheHomePage() throws InterruptedException {
        HomeFragment home = openHome();
        View index = home.getIndexView();
        // The seeded folder; a tap on its frame opens it and shows its sites in dirView.
        IconMenuItemView folder = shownFolder(home);
        String folderId = folder.getRecord().id;
        tap(index, ResourceUtils.getViewRect(folder.itemFrame));
        DirView dir = home.getIndexView().dirView;
        IconItemBaseView first = (IconItemBaseView) dir.getContentView().getChildAt(0);
        // A folder's record lists its sites by MenuData id, so this id is what must leave the
        // folder's ids.
        String site = first.getRecord().menuData.id;
        Rect icon = ResourceUtils.getViewRect(first.itemFrame);
        Rect content = ResourceUtils.getViewRect(dir.getScrollView());

        // Held below the folder's content, the icon leaves the folder.
        pickUp(index, icon);
        // 100 px below the bottom of the folder's scroll area, which is outside its content.
        rest(index, icon.exactCenterX(), content.bottom + 100, 8);
        touch(index, MotionEvent.ACTION_UP, icon.exactCenterX(), content.bottom + 100);
        idle(2000);

        // The folder closes once the icon has left it.
        assertTrue(dir.getVisibility() != View.VISIBLE);
        MenuDataRecord folderLeft = MenuDataRecordManager.getInstance().findRecord(folderId);
        // Passes whether the folder's record is gone entirely or remains without this site.
        assertTrue("the folder no longer holds it", folderLeft == null || !folderLeft.ids.contains(site));
        boolean shown = false;
        // Every page of a rebuilt home page is searched; null records and records without a
        // MenuData are skipped.
        for (IconLayout page : openHome().getIndexView().viewPager.getOriginalViewList()) {
            for (int i = 0; i < page.getChildCount(); i++) {
                MenuDataRecord record = ((IconItemBaseView) page.getChildAt(i)).getRecord();
                shown |= record != null && record.menuData != null && site.equals(record.menuData.id);
            }
        }
        assertTrue("its own icon on the home page", shown);
    }

    @Test
    public void anIconHeldStillBelowAFolderLeavesItWithNoFurtherMoves() throws InterruptedException {
        HomeFragment home = openHome();
        View index = home.getIndexView();
        tap(index, ResourceUtils.getViewRect(shownFolder(home).itemFrame));
        DirView dir = home.getIndexView().dirView;
        IconItemBaseView first = (IconItemBaseView) dir.getContentView().getChildAt(0);
        // Taken by target, the same value the other tests pass to findIcon.
        String site = first.getRecord().menuData.target;
        Rect icon = ResourceUtils.getViewRect(first.itemFrame);
        float y = ResourceUtils.getViewRect(dir.getScrollView()).bottom + 100;

        // Back over its slot (no drag state left from before), then one move below the content,
        // and the finger rests about a second before it lifts.
        pickUp(index, icon);
        touch(index, MotionEvent.ACTION_MOVE, icon.exactCenterX(), icon.exactCenterY());
        idle(100);
        touch(index, MotionEvent.ACTION_MOVE, icon.exactCenterX(), y);
        // Ten rounds of 100 ms of looper and real time give about one second with no events, so
        // only time spent there can move the icon out.
        for (int i = 0; i < 10; i++) {
            idle(100);
            Thread.sleep(100);
        }
        touch(index, MotionEvent.ACTION_UP, icon.exactCenterX(), y);
        idle(2000);

        assertTrue(dir.getVisibility() != View.VISIBLE);
        assertTrue("its own icon on the home page", findIcon(openHome(), site) != null);
    }

    @Test
    public void draggingInsideAFolderScrollsAtTheEdgeAndReorders() throws InterruptedException {
        // The seeded folder given more sites than its window shows.
        MenuDataRecord seeded = null;
        // The last folder record found is the one filled, so the test needs at least one folder
        // among the seeded records.
        for (MenuDataRecord record : MenuDataRecordManager.getInstance().queryAll()) {
            if (record.isDir()) seeded = record;
        }
        for (int i = 0; i < 30; i++) {
            MenuData site = MenuInitializer.getInstance().createMenuData("Site " + i, "site-" + i, null, "https://site" + i + ".example/");
            MenuDataManager.getInstance().add(site, false);
            // The folder lists its sites by MenuData id, and update stores the longer list.
            seeded.ids.add(site.id);
        }
        MenuDataRecordManager.getInstance().update(seeded);
        HomeFragment home = openHome();
        View index = home.getIndexView();
        tap(index, ResourceUtils.getViewRect(shownFolder(home).itemFrame));
        DirView dir = home.getIndexView().dirView;
        IconLayout content = dir.getContentView();
        // The MenuData ids of the first two sites, compared below with their order in the folder's
        // stored ids.
        String dragged = ((IconItemBaseView) content.getChildAt(0)).getRecord().menuData.id;
        String neighbour = ((IconItemBaseView) content.getChildAt(1)).getRecord().menuData.id;
        Rect from = ResourceUtils.getViewRect(((IconItemBaseView) content.getChildAt(0)).itemFrame);
        Rect window = ResourceUtils.getViewRect(dir.getScrollView());

        // Held at the bottom edge the folder scrolls down, at the top edge back up.
        pickUp(index, from);
        // Ten rests 5 px inside the bottom edge must scroll the folder down at least a little.
        rest(index, from.exactCenterX(), window.bottom - 5, 10);
        assertTrue(dir.getScrollView().getScrollY() > 0);
        // Fifteen rests 5 px inside the top edge must bring the folder all the way back to a
        // scroll of 0.
        rest(index, from.exactCenterX(), window.top + 5, 15);
        assertEquals(0, dir.getScrollView().getScrollY());
        // Held on the left edge of the third icon, it moves past the second.
        Rect to = ResourceUtils.getViewRect(((IconItemBaseView) content.getChildAt(2)).itemFrame);
        rest(index, to.left, to.exactCenterY(), 8);
        touch(index, MotionEvent.ACTION_UP, to.left, to.exactCenterY());
        idle(2000);

        List<String> ids = MenuDataRecordManager.getInstance().findRecord(seeded.id).ids;
        // The list is the failure message, so a wrong order shows itself.
        assertTrue(ids.toString(), ids.indexOf(neighbour) < ids.indexOf(dragged));
    }

    @Test
    public void aCustomSiteOffersItsLogosToCropRotateAndRecolour() throws InterruptedException {
        View custom = openCustomSite(openHome(), "https://www.bbc.com");
        EditMenuIconAct editor = editFirstLogo(custom);
        editor.findViewById(R.id.rotate_right_button).performClick();
        MenuCutIconView cut = editor.findViewById(R.id.cut_icon_view);
        // One right turn gives 90 degrees, within 0.1.
        assertEquals(90f, cut.rotationDetector.rotationDegrees, 0.1f);
        EdtColorSelectView colours = editor.findViewById(R.id.color_select_view);
        // The presets' hit boxes are recorded as they are drawn.
        colours.draw(new Canvas(Bitmap.createBitmap(colours.getWidth(), colours.getHeight(), Bitmap.Config.ARGB_8888)));
        // Preset 2 is the one the saved colour is checked against below.
        Point grey = colours.getItemCenter(2);
        // Only a down event is sent, and that must be enough to choose the preset.
        touch(colours, MotionEvent.ACTION_DOWN, grey.x, grey.y);
        editor.findViewById(R.id.sure_button).performClick();
        idle(500);
        assertTrue(editor.isFinishing());

        // Saving returns the stored MenuData of the new site, whose image and colour are checked
        // next.
        MenuData saved = saveCustomSite(custom, "BBC");
        // Not signed in: the cut logo stays a local file, on the grey chosen.
        assertTrue(new java.io.File(saved.bgImage).isFile());
        // The colour string is the failure message, and only its start is compared.
        assertTrue(saved.bgColor, saved.bgColor.startsWith("#808080"));
        assertNotNull("shown after a rebuild", findIcon(openHome(), saved.target));
    }

    @Test
    public void aSignedInCustomSiteUploadsItsLogo() throws InterruptedException {
        // The user is signed in before any icon is made, so the save below goes through the
        // upload.
        WeChatSignIn.as("Home");

        View custom = openCustomSite(openHome(), "https://www.bbc.com");
        EditMenuIconAct editor = editFirstLogo(custom);
        editor.findViewById(R.id.sure_button).performClick();
        idle(500);

        MenuData saved = saveCustomSite(custom, "BBC");
        // The cut logo is stored by the server; the icon names its address.
        assertTrue(saved.bgImage, saved.bgImage.startsWith("http"));
        assertNotNull("shown after a rebuild", findIcon(openHome(), saved.target));
    }

    /**
     * Waits for the logos the server offers for the address typed; a logo opens the editor with
     * the downloaded file.
     */
    private static EditMenuIconAct editFirstLogo(View custom) throws InterruptedException {
        RecyclerView logos = custom.findViewById(R.id.online_icon_recyclerview);
        // Holder 0 exists only once the list is shown and has laid out its first logo.
        Await.until(() -> logos.getVisibility() == View.VISIBLE && logos.findViewHolderForAdapterPosition(0) != null);
        logos.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A one-slot array lets the lambda keep the intent it finds, since a lambda cannot assign
        // a local variable.
        Intent[] started = new Intent[1];
        Await.until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Robolectric starts no activity on its own, so the editor is built from the recorded
        // intent.
        EditMenuIconAct editor = Robolectric.buildActivity(EditMenuIconAct.class, started[0]).setup().get();
        idle(500);
        return editor;
    }

    /** The centre pixel of the picture a background view shows, or 0 while it shows none. */
    private static int shownColour(BackgroundImageView view) {
        // 0 never equals an opaque colour, so the waits that use this keep polling until a bitmap
        // is shown.
        if (!(view.getDrawable() instanceof BitmapDrawable)) return 0;
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    /** The centre pixel of a view as drawn, mask included. */
    private static int drawnColour(View view) {
        // Drawing into an ARGB bitmap captures everything the view paints over its picture, such
        // as the mask.
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anOwnPictureBecomesTheHomeWallpaper() throws Exception {
        HomeFragment home = openHome();
        BackgroundImageView background = home.getView().findViewById(R.id.background);
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getCacheDir(), "beach.png");
        Bitmap beach = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        // A single opaque colour, so the centre pixel is known however the picture is cropped or
        // scaled.
        beach.eraseColor(0xFF2277AA);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            beach.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The wallpaper centre's upload button: pick from the album, answered by the gallery.
        WallPagerActivity centre = Robolectric.buildActivity(WallPagerActivity.class).setup().get();
        centre.findViewById(R.id.right_iv_button).performClick();
        idle(500);
        // The album entry of the dialog that the upload button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        idle(500);
        ShadowActivity.IntentForResult pick = shadowOf(centre).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The gallery's answer is a file Uri of the PNG written above.
        shadowOf(centre).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle(500);
        Intent adjust = shadowOf(app).getNextStartedActivity();
        // The adjust screen is started with the picked picture's local path under this key.
        assertNotNull(adjust.getStringExtra("local_path_key"));

        WallpaperAdjustActivity adjuster = Robolectric.buildActivity(WallpaperAdjustActivity.class, adjust).setup().get();
        BackgroundImageView preview = adjuster.findViewById(R.id.background);
        Await.until(() -> shownColour(preview) == 0xFF2277AA);
        SettingBaseLayout sliders = adjuster.findViewById(R.id.action_view);
        // The first slider is set to 30, which is read back below as the stored opacity.
        sliders.firstSeekBar.setProgress(30);
        sliders.secondSeekBar.setProgress(0);
        adjuster.findViewById(R.id.set_up_button).performClick();
        // Not signed in: the picture is kept as a local file.
        Await.until(() -> new File(WallPaperManager.getInstance().getWallPaperUrl()).isFile());
        assertEquals(30, WallPaperManager.getInstance().getOpacity());

        // The home page under it shows the picture under a 30% dark mask at once, and again after
        // a rebuild.
        Await.until(() -> shownColour(background) == 0xFF2277AA);
        int drawn = drawnColour(background);
        // A 30% dark mask leaves 70% of each channel: 0x22 = 34 gives 23, 0x77 = 119 gives 83 and
        // 0xAA = 170 gives 119, each allowed to be 3 off.
        assertTrue(Integer.toHexString(drawn), Math.abs(Color.red(drawn) - 0x22 * 7 / 10) <= 3
                && Math.abs(Color.green(drawn) - 0x77 * 7 / 10) <= 3 && Math.abs(Color.blue(drawn) - 0xAA * 7 / 10) <= 3);
        BackgroundImageView rebuilt = openHome().getView().findViewById(R.id.background);
        Await.until(() -> shownColour(rebuilt) == 0xFF2277AA);
    }

    @Test
    public void aCustomSiteTakesAPhotoFromThePhoneAsItsIcon() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A blank 64 by 64 PNG to be picked as the photo.
        File picture = new File(app.getCacheDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        HomeFragment home = openHome();
        View custom = openCustomSite(home, "https://www.bbc.com");
        CustomInputView name = custom.findViewById(R.id.website_name_view);
        // Waits for the name looked up for the typed address.
        Await.until(() -> "BBC".equals(name.getContent()));

        // The local tab's upload button: pick from the album, answered by the gallery.
        ViewGroup tabs = (ViewGroup) find(custom, CommonTabLayout.class).getChildAt(0);
        // The third tab, index 2, of the tab strip's first child holds the local upload.
        tabs.getChildAt(2).performClick();
        idle(500);
        custom.findViewById(R.id.up_local_button).performClick();
        idle(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        idle(500);
        // The fragment's pick goes through its host activity, so the result is fed there.
        ShadowActivity host = shadowOf(home.getActivity());
        ShadowActivity.IntentForResult pick = host.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        host.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle(500);

        // The photo goes through the editor before it becomes the icon.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(EditMenuIconAct.class.getName(), started.getComponent().getClassName());
        EditMenuIconAct editor = Robolectric.buildActivity(EditMenuIconAct.class, started).setup().get();
        idle(500);
        editor.findViewById(R.id.sure_button).performClick();
        idle(500);

        MenuData saved = saveCustomSite(custom, "BBC");
        // The picked photo, as edited, is stored as a local file.
        assertTrue(new File(saved.bgImage).isFile());
        assertNotNull("shown after a rebuild", findIcon(openHome(), saved.target));
    }
}
