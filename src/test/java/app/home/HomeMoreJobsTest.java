/*
 * Covers more home page jobs; the LocalServer rule runs around each test, and the tests that go
 * online reach it. The catalogue helpers open the home page's add dialog and reach its type list
 * and MenuDataView grid, and firstShown waits until the grid has both items and a bound first row.
 * Results are checked in MenuDataManager, MenuDataRecordManager, EngineAllDaoManager, CityManager
 * and WeatherManager, and each visible change is also checked on the page. Every test starts the
 * app, and the static edit-mode flag is cleared afterwards so it cannot leak into the next test.
 */
package app.home;

import static app.home.HomeSteps.find;
import static app.home.HomeSteps.findAll;
import static app.home.HomeSteps.findIcon;
import static app.home.HomeSteps.openCustomSite;
import static app.home.HomeSteps.openHome;
import static app.home.HomeSteps.saveCustomSite;
import static app.home.HomeSteps.shownFolder;
import static app.home.HomeSteps.startApp;
import static app.home.HomeSteps.tap;
import static app.home.HomeSteps.touch;
import static com.renvivik.mobile.Await.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvivik.mobile.Await;
import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;
import com.renvivik.mobile.db.menu.type.MenuItemData;
import androidx.recyclerview.widget.RecyclerView;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.city.CityMode;
import com.renvivik.mobile.db.weather.WeatherDayMode;
import com.renvivik.mobile.db.weather.WeatherMode;
import com.renvivik.mobile.ui.note.WeatherAct;
import com.renvivik.mobile.db.engine.all.EngineAllDaoManager;
import com.renvivik.mobile.db.engine.all.EngineAllMode;
import com.renvivik.mobile.dialog.browser.menu.MenuAddDialog;
import com.renvivik.mobile.widget.broswer.engine.SearchEngineItemView;
import com.renvivik.mobile.widget.input.CustomInputView;
import com.renvivik.mobile.widget.broswer.home.dir.DirView;
import app.home.menu.IconMenuItemView;
import com.renvivik.mobile.widget.broswer.home.add.MenuAddTopBarView;
import com.renvivik.mobile.widget.broswer.home.add.MenuDataView;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.MenuPageHelper;
import com.renvivik.mobile.widget.colorpicker.ColorSelectView;

import android.widget.PopupWindow;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.converter2.LocalServer;
import app.image.ResourceUtils;
import app.menu.MenuDataManager;
import app.menu.MenuDataRecordManager;
import app.weather.WeatherManager;
import city.CityManager;

/**
 * Further home page jobs, against the local server replacement where they go online: add a
 * catalogue icon listed under its type and remove it, page through a catalogue search, add a
 * custom site (title from the server, solid colour icon), delete a saved engine by long-press,
 * the weather screen's cities and forecasts, the catalogue's weather tile, pull the home page down
 * to open search, open, rename and close a folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class HomeMoreJobsTest {
    /**
     * The rule must be a public field for JUnit to apply it around each test.
     */
    @Rule
    public final LocalServer local = new LocalServer();

    @Before
    public void start() {
        startApp();
    }

    @After
    public void leaveEditMode() {
        MenuPageHelper.isEditMode = false;
    }

    /** Opens the add dialog's catalogue pane. */
    private static View openCatalogue() {
        MenuAddDialog dialog = openHome().getAddDialog();
        dialog.show();
        idle(500);
        // The dialog's decor view is the root that find and findViewById search.
        return dialog.getWindow().getDecorView();
    }

    /** Opens the add dialog's catalogue and searches it; the grid lists what it finds. */
    private static MenuDataView searchCatalogue(String keyword) {
        View root = openCatalogue();
        // Calls the top bar's text callback directly, as if typing had finished, which starts the
        // search.
        find(root, MenuAddTopBarView.class).onTextReady(keyword);
        return find(root, MenuDataView.class);
    }

    /** Waits for the grid's first icon and returns the icon it lists there. */
    private static MenuItemData firstShown(MenuDataView grid) throws InterruptedException {
        Await.until(() -> {
            idle(100);
            return grid.getAdapter().getItemCount() > 0 && grid.findViewHolderForAdapterPosition(0) != null;
        });
        // Reads the bound item from the origin adapter, which is cast to MenAddItemAdapter to
        // reach getItem.
        return ((com.renvivik.mobile.adapter.home.MenAddItemAdapter) grid.getOriginAdapter()).getItem(0);
    }

    private static void tapType(View root, String type) {
        RecyclerView types = root.findViewById(R.id.type_recyclerview);
        // Only rows currently laid out are checked, so the wanted type must be on screen; every
        // row with a matching title is clicked.
        for (int i = 0; i < types.getChildCount(); i++) {
            View row = types.getChildAt(i);
            if (type.contentEquals(((TextView) row.findViewById(R.id.type_title_tv)).getText())) row.performClick();
        }
    }

    @Test
    public void aCatalogueIconOfATypeIsAddedAndRemoved() throws InterruptedException {
        View root = openCatalogue();
        MenuDataView grid = find(root, MenuDataView.class);
        // A type never loaded lists its icons on the first tap; "engines" is not the keyword search.
        tapType(root, "engines");
        assertEquals("https://www.google.com", firstShown(grid).url);
        // The "engines" type holds exactly one catalogue site.
        assertEquals(1, grid.getOriginAdapter().getItemCount());

        tapType(root, "video");
        // The catalogue's two videos and nothing else.
        Await.until(() -> {
            idle(100);
            // Waits for exactly two items, so leftovers from the previous type would keep the wait
            // going.
            return grid.getOriginAdapter().getItemCount() == 2;
        });
        MenuItemData item = firstShown(grid);
        assertTrue(item.name + " " + item.url, "https://www.youtube.com".equals(item.url));

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(2000);
        // The add is checked by the item's uid and url together.
        assertNotNull(MenuDataManager.getInstance().findByUuidAndTarget(item.uid, item.url));

        // Taps while the add still settles on the home page are ignored; the first after it removes.
        Await.until(() -> {
            // The click is repeated every round because taps made while the add settles are
            // ignored.
            grid.findViewHolderForAdapterPosition(0).itemView.performClick();
            idle(100);
            return MenuDataManager.getInstance().findByUuidAndTarget(item.uid, item.url) == null;
        });
    }

    @Test
    public void removingOneOfAFolderOfTwoInTheCatalogueLeavesAPlainIcon() throws InterruptedException {
        View root = openCatalogue();
        MenuDataView grid = find(root, MenuDataView.class);
        tapType(root, "video");
        MenuItemData item = firstShown(grid);
        // The seeded folder of two holds this catalogue site as its second.
        MenuData site = MenuDataManager.getInstance().fromMenuItem(item);
        // The catalogue site is stored as a plain site first, so that its id can go into the
        // folder.
        MenuDataManager.getInstance().add(site, false);
        MenuDataRecord folder = null;
        for (MenuDataRecord record : MenuDataRecordManager.getInstance().queryAll()) {
            // Keeps the last directory record; the seeded data must contain one with at least two
            // ids, or the set below fails.
            if (record.isDir()) folder = record;
        }
        String folderId = folder.id, kept = folder.ids.get(0);
        // Replaces the folder's second entry with the catalogue site and keeps the first entry's
        // id for the check below.
        folder.ids.set(1, site.id);
        MenuDataRecordManager.getInstance().update(folder);

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Removing the catalogue site leaves one entry, and the folder record itself is expected
        // to disappear.
        Await.until(() -> MenuDataRecordManager.getInstance().findRecord(folderId) == null);

        // Read back from the database, not the session's copy.
        MenuDataRecordManager.getInstance().getDao().detachAll();
        // The remaining site is looked up under the id the folder held for it.
        MenuDataRecord left = MenuDataRecordManager.getInstance().findRecord(kept);
        assertFalse("a plain icon, no folder", left.isDir());
        assertNotNull(findIcon(openHome(), left.menuData.target));
    }

    @Test
    public void theCatalogueSearchLoadsItsNextPageAtTheEnd() throws InterruptedException {
        // More sites hold "com" than the server sends a page (ten).
        MenuDataView grid = searchCatalogue("com");
        Await.until(() -> {
            idle(100);
            // Waits for the first full page before scrolling, so the end of the grid is the end of
            // that page.
            return grid.getOriginAdapter().getItemCount() >= 10;
        });

        // A finger's scroll down to the end of the grid.
        grid.scrollBy(0, grid.getHeight());
        Await.until(() -> {
            idle(100);
            return grid.getOriginAdapter().getItemCount() > 10;
        });
    }

    private static EngineAllMode savedEngine(String name) {
        for (EngineAllMode engine : EngineAllDaoManager.getInstance().queryAll()) {
            // Returns the first saved engine with that exact name, or null when none has it.
            if (name.equals(engine.name)) return engine;
        }
        return null;
    }

    @Test
    public void holdingASavedEngineOffersItsDeleteBadge() {
        // An engine saved as the engine list adds one (DefaultEngineListFragment).
        EngineAllDaoManager.getInstance().addDefault("Searches the example web", "Example Search", "", "engine-example", new ArrayList<>());
        HomeFragment home = openHome();
        home.getIndexView().searchLayout.getEngineView().performClick();
        idle(1000);
        // The engine pop is a PopupWindow, which Robolectric's application shadow records as the
        // latest shown.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        SearchEngineItemView saved = null;
        for (SearchEngineItemView item : findAll(pop.getContentView(), SearchEngineItemView.class, new ArrayList<>())) {
            // Picks the first item whose title matches a saved engine, skipping built-in entries
            // that have no saved row.
            if (saved == null && savedEngine(item.getEngineTitleTv().getText().toString()) != null) saved = item;
        }
        assertNotNull("the pop lists a saved engine", saved);
        String name = saved.getEngineTitleTv().getText().toString();

        saved.getBackgroundView().performLongClick();
        // The badge is asserted right after the long press with no idle, so it must appear
        // synchronously.
        assertEquals(View.VISIBLE, saved.getDelView().getVisibility());
        saved.getDelView().performClick();
        idle(1000);

        assertEquals(null, savedEngine(name));
        for (SearchEngineItemView item : findAll(pop.getContentView(), SearchEngineItemView.class, new ArrayList<>())) {
            // The pop's contents are searched again, so the deleted engine must also leave the
            // list on screen.
            assertFalse("the pop no longer lists " + name, name.contentEquals(item.getEngineTitleTv().getText()));
        }
    }

    @Test
    public void theWeatherScreenListsEachCityWithItsForecast() throws InterruptedException {
        // Two cities as SearchCityAct saves them.
        String[][] picked = {{"CN101010100", "Beijing"}, {"CN101280101", "Guangzhou"}};
        for (String[] each : picked) {
            CityMode city = new CityMode();
            city.cid = each[0];
            city.city = each[1];
            // Cities are stored as the search screen stores them, by cid and display name.
            CityManager.getInstance().add(city);
        }

        // setup() runs the activity through create, start and resume, so its list starts loading.
        WeatherAct screen = Robolectric.buildActivity(WeatherAct.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        Await.until(() -> {
            int rows = 0;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                // Only rows of item view type 1 are counted; the wait ends when exactly one such
                // row exists per stored city.
                if (list.getAdapter().getItemViewType(i) == 1) rows++;
            }
            return rows == 2;
        });

        for (String[] each : picked) {
            WeatherMode weather = WeatherManager.getInstance().findByCid(each[0]);
            assertNotNull("a forecast is stored for " + each[1], weather);
            // Each city's stored forecast must hold seven days.
            assertEquals(7, weather.items.size());
        }
    }

    @Test
    public void pullingTheHomePageDownOpensSearch() {
        HomeFragment home = openHome();
        View index = home.getIndexView();
        Rect logo = ResourceUtils.getViewRect(home.getIndexView().logoView);
        float x = logo.exactCenterX();
        float y = logo.exactCenterY();
        // The pull is one third of the screen height, split into ten moves 16 ms apart; for a 2673
        // px screen that is 891 px, or 89.1 px per move.
        float pull = ResourceUtils.getScreenHeight() / 3f;

        // Precondition: search is not shown before the pull, so the final assertion proves the
        // pull opened it.
        assertTrue(home.getActivity().findViewById(R.id.search_fragment).getVisibility() != View.VISIBLE);
        touch(index, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            idle(16);
            touch(index, MotionEvent.ACTION_MOVE, x, y + i * pull / 10);
        }
        touch(index, MotionEvent.ACTION_UP, x, y + pull);
        idle(1000);

        assertEquals(View.VISIBLE, home.getActivity().findViewById(R.id.search_fragment).getVisibility());
    }

    @Test
    public void aFolderOpensIsRenamedAndCloses() {
        HomeFragment home = openHome();
        View index = home.getIndexView();
        IconMenuItemView folder = shownFolder(home);
        assertNotNull("the home page shows a folder", folder);
        String id = folder.getRecord().id;
        DirView dir = home.getIndexView().dirView;

        Rect icon = ResourceUtils.getViewRect(folder.itemFrame);
        tap(index, icon.exactCenterX(), icon.exactCenterY());
        assertEquals(View.VISIBLE, dir.getVisibility());
        // The open folder shows one child per id the folder record lists.
        assertEquals(folder.getRecord().ids.size(), dir.getContentView().getChildCount());

        // A tap on the title shows its edit field; typing renames.
        Rect title = ResourceUtils.getViewRect(dir.getDirTitleView());
        tap(index, title.exactCenterX(), title.exactCenterY());
        assertEquals(View.VISIBLE, dir.getDirTitleView().editText.getVisibility());
        dir.getDirTitleView().editText.setText("Reading");
        idle(1000);
        // There is no confirm step: the typed text reaches the stored record within the idle.
        assertEquals("Reading", MenuDataRecordManager.getInstance().findRecord(id).name);

        // A tap outside the folder's content closes it.
        Rect content = ResourceUtils.getViewRect(dir.getScrollView());
        // Taps 100 px below the bottom of the folder's scroll view, outside its content.
        tap(index, content.exactCenterX(), content.bottom + 100);
        assertTrue(dir.getVisibility() != View.VISIBLE);

        HomeFragment rebuilt = openHome();
        // A rebuilt home page must read the new name back from the store.
        assertEquals("Reading", shownFolder(rebuilt).getTitle());
    }

    @Test
    public void aCustomSiteGetsItsTitleAndASolidColourIcon() throws InterruptedException {
        View custom = openCustomSite(openHome(), "https://www.bbc.com");
        CustomInputView name = custom.findViewById(R.id.website_name_view);
        // The name field is filled with the title the server returns for the site.
        Await.until(() -> "BBC".equals(name.getContent()));

        // The solid-colour tab: the title on the colour picked from the presets.
        ViewGroup tabs = (ViewGroup) find(custom, com.flyco.tablayout.CommonTabLayout.class).getChildAt(0);
        // The first child of the tab layout holds the tab views; the first tab is checked by label
        // and the second, the solid-colour tab, is clicked.
        assertEquals("Online", find(tabs.getChildAt(0), TextView.class).getText().toString());
        tabs.getChildAt(1).performClick();
        idle(500);
        ColorSelectView colours = custom.findViewById(R.id.color_select_view);
        // The presets' hit boxes are recorded as they are drawn.
        colours.draw(new Canvas(Bitmap.createBitmap(colours.getWidth(), colours.getHeight(), Bitmap.Config.ARGB_8888)));
        Point blue = colours.getItemCenter(6);
        // A down alone at the centre of preset 6 selects it, with no up sent.
        touch(colours, MotionEvent.ACTION_DOWN, blue.x, blue.y);
        com.renvivik.mobile.db.menu.loacl.mode.MenuData saved = saveCustomSite(custom, "BBC");
        assertTrue(saved.target, saved.target.contains("www.bbc.com"));
        // The stored background colour must be the one for preset 6.
        assertEquals("#4385f1ff", saved.bgColor);
    }

    @Test
    public void theWeatherTileFromTheCatalogueShowsTodaysTemperature() throws InterruptedException {
        MenuDataView grid = searchCatalogue("weather");
        MenuItemData item = firstShown(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(2000);
        // The weather tile is stored under the internal weather url, not under the catalogue
        // item's own url.
        assertNotNull(MenuDataManager.getInstance().findByUuidAndTarget(item.uid, "infinity://weather"));
        HomeFragment home = openHome();
        assertNotNull(findIcon(home, "infinity://weather"));

        CityMode city = new CityMode();
        city.cid = "city-1";
        city.city = "Springfield";
        CityManager.getInstance().add(city);
        WeatherDayMode today = new WeatherDayMode();
        // The day's time is now, so the tile treats this entry as today's.
        today.time = System.currentTimeMillis();
        today.tmpMin = "12";
        today.tmpMax = "21";
        today.conditionCode = "100";
        WeatherMode weather = new WeatherMode();
        weather.cid = city.cid;
        weather.updateTime = System.currentTimeMillis();
        weather.items = new ArrayList<>();
        weather.items.add(today);
        // Centigrade is set before saving, so the title is built with the °C suffix from tmpMax
        // "21".
        WeatherManager.getInstance().setCentigrade(true);
        WeatherManager.getInstance().saveWeather(weather);
        // The tile's copies are found on an io thread and rebuilt on the main thread.
        Await.until(() -> "21°C".equals(findIcon(home, "infinity://weather").getTitle()));

        // The rebuilt tile's title is also stored as the default site's name.
        assertEquals("21°C", MenuDataManager.getInstance().findDefault().name);
    }
}
