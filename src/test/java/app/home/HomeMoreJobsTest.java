package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lzy.okgo.OkGo;
import com.renvivik.mobile.AppDataManager;
import com.renvivik.mobile.Await;
import com.renvivik.mobile.db.menu.type.MenuItemData;
import androidx.recyclerview.widget.RecyclerView;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.city.CityMode;
import com.renvivik.mobile.db.weather.WeatherMode;
import com.renvivik.mobile.ui.note.WeatherAct;
import com.renvivik.mobile.db.engine.all.EngineAllDaoManager;
import com.renvivik.mobile.db.engine.all.EngineAllMode;
import com.renvivik.mobile.dialog.browser.menu.MenuAddDialog;
import com.renvivik.mobile.widget.broswer.engine.SearchEngineItemView;
import com.renvivik.mobile.widget.input.CustomInputView;
import com.renvivik.mobile.widget.broswer.home.dir.DirView;
import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;
import app.home.menu.IconMenuItemView;
import com.renvivik.mobile.ui.browser.BrowserAct;
import com.renvivik.mobile.widget.broswer.home.add.MenuAddTopBarView;
import com.renvivik.mobile.widget.broswer.home.add.MenuDataView;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.MenuPageHelper;
import com.renvivik.server.AppServer;

import android.widget.PopupWindow;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.browser2.PageStack;
import app.converter2.FreshDatabase;
import app.image.ResourceUtils;
import app.menu.MenuDataManager;
import app.menu.MenuDataRecordManager;
import app.weather.WeatherManager;
import city.CityManager;
import menu.seed.MenuInitializer;

/**
 * Further home page jobs, against the local server replacement where they go online: add a
 * catalogue icon found by keyword and remove it, add a custom site (title from the server, solid
 * colour icon), delete a saved engine by long-press, the weather screen's cities and forecasts,
 * pull the home page down to open search, open, rename and close a folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class HomeMoreJobsTest {
    private AppServer server;

    @Before
    public void openDatabase() throws Exception {
        server = AppServer.startLocal();
        FreshDatabase.open();
        AppDataManager.restoreSession(RuntimeEnvironment.getApplication());
        MenuInitializer.getInstance().initMenus(true);
        OkGo.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        MenuPageHelper.isEditMode = false;
        server.stop();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static HomeFragment openHome() {
        Robolectric.buildActivity(BrowserAct.class).setup().get();
        idle(1000);
        return (HomeFragment) PageStack.getInstance().getTopChild();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aCatalogueIconFoundByKeywordIsAddedAndRemoved() throws InterruptedException {
        HomeFragment home = openHome();
        MenuAddDialog dialog = home.getAddDialog();
        dialog.show();
        idle(500);
        View root = dialog.getWindow().getDecorView();
        find(root, MenuAddTopBarView.class).onTextReady("booking");
        MenuDataView grid = find(root, MenuDataView.class);
        Await.until(() -> {
            idle(100);
            return grid.getAdapter().getItemCount() > 0 && grid.findViewHolderForAdapterPosition(0) != null;
        });
        MenuItemData item = ((com.renvivik.mobile.adapter.home.MenAddItemAdapter) grid.getOriginAdapter()).getItem(0);
        assertTrue(item.name + " " + item.url, "https://www.booking.com".equals(item.url));

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(2000);
        assertNotNull(MenuDataManager.getInstance().findByUuidAndTarget(item.uid, item.url));

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Await.until(() -> {
            idle(100);
            return MenuDataManager.getInstance().findByUuidAndTarget(item.uid, item.url) == null;
        });
    }

    @Test
    public void theCatalogueSearchLoadsItsNextPageAtTheEnd() throws InterruptedException {
        HomeFragment home = openHome();
        MenuAddDialog dialog = home.getAddDialog();
        dialog.show();
        idle(500);
        View root = dialog.getWindow().getDecorView();
        // More sites hold "com" than the server sends a page (ten).
        find(root, MenuAddTopBarView.class).onTextReady("com");
        MenuDataView grid = find(root, MenuDataView.class);
        Await.until(() -> {
            idle(100);
            return grid.getOriginAdapter().getItemCount() >= 10;
        });

        grid.scrollToPosition(grid.getOriginAdapter().getItemCount() - 1);
        Await.until(() -> {
            idle(100);
            return grid.getOriginAdapter().getItemCount() > 10;
        });
    }

    private static <T extends View> List<T> findAll(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) found.add(type.cast(root));
        else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) findAll(((ViewGroup) root).getChildAt(i), type, found);
        }
        return found;
    }

    private static EngineAllMode savedEngine(String name) {
        for (EngineAllMode engine : EngineAllDaoManager.getInstance().queryAll()) {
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
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        SearchEngineItemView saved = null;
        for (SearchEngineItemView item : findAll(pop.getContentView(), SearchEngineItemView.class, new ArrayList<>())) {
            if (saved == null && savedEngine(item.getEngineTitleTv().getText().toString()) != null) saved = item;
        }
        assertNotNull("the pop lists a saved engine", saved);
        String name = saved.getEngineTitleTv().getText().toString();

        saved.getBackgroundView().performLongClick();
        assertEquals(View.VISIBLE, saved.getDelView().getVisibility());
        saved.getDelView().performClick();
        idle(1000);

        assertEquals(null, savedEngine(name));
        for (SearchEngineItemView item : findAll(pop.getContentView(), SearchEngineItemView.class, new ArrayList<>())) {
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
            CityManager.getInstance().add(city);
        }

        WeatherAct screen = Robolectric.buildActivity(WeatherAct.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        Await.until(() -> {
            int rows = 0;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                if (list.getAdapter().getItemViewType(i) == 1) rows++;
            }
            return rows == 2;
        });

        for (String[] each : picked) {
            WeatherMode weather = WeatherManager.getInstance().findByCid(each[0]);
            assertNotNull("a forecast is stored for " + each[1], weather);
            assertEquals(7, weather.items.size());
        }
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void pullingTheHomePageDownOpensSearch() {
        HomeFragment home = openHome();
        View index = home.getIndexView();
        Rect logo = ResourceUtils.getViewRect(home.getIndexView().logoView);
        float x = logo.exactCenterX();
        float y = logo.exactCenterY();
        float pull = ResourceUtils.getScreenHeight() / 3f;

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

    /** The folder icon on the first page (the seeded one). */
    private static IconMenuItemView shownFolder(HomeFragment home) {
        IconLayout page = home.getIndexView().viewPager.getOriginalViewList().get(0);
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i) instanceof IconMenuItemView) return (IconMenuItemView) page.getChildAt(i);
        }
        return null;
    }

    /** A tap: down and up on the same spot, well within the long press. */
    private static void tap(View index, float x, float y) {
        touch(index, MotionEvent.ACTION_DOWN, x, y);
        idle(100);
        touch(index, MotionEvent.ACTION_UP, x, y);
        idle(1000);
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
        assertEquals(folder.getRecord().ids.size(), dir.getContentView().getChildCount());

        // A tap on the title shows its edit field; typing renames.
        Rect title = ResourceUtils.getViewRect(dir.getDirTitleView());
        tap(index, title.exactCenterX(), title.exactCenterY());
        assertEquals(View.VISIBLE, dir.getDirTitleView().editText.getVisibility());
        dir.getDirTitleView().editText.setText("Reading");
        idle(1000);
        assertEquals("Reading", MenuDataRecordManager.getInstance().findRecord(id).name);

        // A tap outside the folder's content closes it.
        Rect content = ResourceUtils.getViewRect(dir.getScrollView());
        tap(index, content.exactCenterX(), content.bottom + 100);
        assertTrue(dir.getVisibility() != View.VISIBLE);

        HomeFragment rebuilt = openHome();
        assertEquals("Reading", shownFolder(rebuilt).getTitle());
    }

    @Test
    public void aCustomSiteGetsItsTitleAndASolidColourIcon() throws InterruptedException {
        HomeFragment home = openHome();
        MenuAddDialog dialog = home.getAddDialog();
        dialog.show();
        idle(500);
        dialog.setEditMode(true);
        idle(500);
        View custom = dialog.findViewById(R.id.custom_view);
        CustomInputView website = custom.findViewById(R.id.website_view);
        CustomInputView name = custom.findViewById(R.id.website_name_view);

        website.getEditText().setText("https://www.bbc.com");
        Await.until(() -> "BBC".equals(name.getContent()));

        // The solid-colour tab: the title on a coloured square.
        ViewGroup tabs = (ViewGroup) find(custom, com.flyco.tablayout.CommonTabLayout.class).getChildAt(0);
        tabs.getChildAt(1).performClick();
        idle(500);
        custom.findViewById(R.id.right_button).performClick();
        com.renvivik.mobile.db.menu.loacl.mode.MenuData[] saved = new com.renvivik.mobile.db.menu.loacl.mode.MenuData[1];
        Await.until(() -> {
            for (com.renvivik.mobile.db.menu.loacl.mode.MenuData each : MenuDataManager.getInstance().queryAll()) {
                if ("BBC".equals(each.name)) saved[0] = each;
            }
            return saved[0] != null;
        });
        assertTrue(saved[0].target, saved[0].target.contains("www.bbc.com"));
    }
}
