/*
 * Drives the home page under Robolectric on a fixed-size screen: each test resets the database and
 * runs the app's start, opens BrowserAct's home page through HomeSteps, then acts on it with raw
 * touch events or clicks and checks the outcome after idling the main looper. Edit mode lives in
 * the static MenuPageHelper.isEditMode, so it is cleared after every test, or the next test would
 * begin in edit mode. Data a test needs on the page, such as extra sites or to-dos, is stored
 * before openHome builds the page.
 */
package app.home;

import static app.home.HomeSteps.addSites;
import static app.home.HomeSteps.findAll;
import static app.home.HomeSteps.findIcon;
import static app.home.HomeSteps.openHome;
import static app.home.HomeSteps.startApp;
import static app.home.HomeSteps.touch;
import static com.renvivik.mobile.Await.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvivik.mobile.db.todo.Todo;
import com.renvivik.mobile.mvp.presenter.browser.SearchEngineManager;
import com.renvivik.mobile.widget.broswer.engine.SearchEngineItemView;
import com.renvivik.mobile.widget.broswer.home.MenuHomeViewPager;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.MenuPageHelper;
import com.renvivik.mobile.widget.broswer.navi.home.show.icon.IconItemView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.converter2.FreshDatabase;
import app.image.ResourceUtils;
import todo.TodoManager;

/**
 * More home page jobs: swipe to the next icon page, enter edit mode by holding an icon, the open
 * to-do count on the to-do icon, switch the engine from the home engine icon.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class HomeScreenJobsTest {

    @Before
    public void openDatabase() throws Exception {
        // The database is reset before startApp, because startApp seeds the icons into it.
        FreshDatabase.open();
        startApp();
    }

    @After
    public void leaveEditMode() {
        // The flag is static and outlives the test's activity; holdingAnIconEntersEditMode leaves
        // it true on purpose.
        MenuPageHelper.isEditMode = false;
    }

    /** The texts of the shown, non-empty TextViews under root. */
    private static List<String> shownTexts(View root, List<String> texts) {
        // A TextView counts only when visible, not scaled to zero (getScaleX above 0) and
        // non-empty; visibility is checked on the TextView alone, so children of a hidden
        // ViewGroup are still walked, depth first in child order.
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE && root.getScaleX() > 0
                && ((TextView) root).getText().length() > 0) {
            texts.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                shownTexts(((ViewGroup) root).getChildAt(i), texts);
            }
        }
        return texts;
    }

    @Test
    public void swipingLeftShowsTheNextIconPage() {
        // Enough sites for a second page.
        addSites(40);
        // The 40 sites were stored first, so the pager builds its pages with them.
        HomeFragment home = openHome();
        MenuHomeViewPager pager = home.getIndexView().viewPager;
        assertTrue("the sites fill more than one page", pager.getOriginalViewList().size() > 1);
        assertEquals(View.VISIBLE, home.getIndexView().indicatorView.getVisibility());
        // The page shown before the swipe; the swipe must move it on by exactly one.
        int first = pager.getPageItemView().getPage();

        Rect box = ResourceUtils.getViewRect(pager);
        float y = box.exactCenterY();
        View index = home.getIndexView();
        // The finger goes down 50 px inside the right edge, moves left in ten equal steps and
        // lifts 50 px inside the left edge; for a 1000 px wide pager each step is (1000 - 100) /
        // 10 = 90 px, so the tenth move lands on left + 50, where the up event is sent.
        touch(index, MotionEvent.ACTION_DOWN, box.right - 50, y);
        for (int i = 1; i <= 10; i++) {
            // Each move is preceded by a 16 ms idle, about one frame, so the moves are spread out
            // in time rather than sent all at once.
            idle(16);
            touch(index, MotionEvent.ACTION_MOVE, box.right - 50 - i * (box.width() - 100) / 10f, y);
        }
        touch(index, MotionEvent.ACTION_UP, box.left + 50, y);
        // Gives the pager a second to settle before its page is read.
        idle(1000);

        assertEquals(first + 1, pager.getPageItemView().getPage());
    }

    @Test
    public void holdingAnIconEntersEditMode() {
        HomeFragment home = openHome();
        // Searches every page for the seeded to-do icon by its target, not by its position.
        IconItemView icon = findIcon(home, "infinity://todos");
        assertNotNull(icon);
        Rect box = ResourceUtils.getViewRect(icon.itemFrame);

        // Only a down event is sent; HomeSteps.touch leaves it unrecycled because the home page
        // reads it again 600 ms later, so the 700 ms idle passes that point and the hold counts as
        // a long press.
        touch(home.getIndexView(), MotionEvent.ACTION_DOWN, box.exactCenterX(), box.exactCenterY());
        idle(700);

        assertTrue(MenuPageHelper.isEditMode);
        // Lifting the finger after edit mode began must not leave edit mode.
        touch(home.getIndexView(), MotionEvent.ACTION_UP, box.exactCenterX(), box.exactCenterY());
        idle(500);
        assertTrue("edit mode stays after the finger lifts", MenuPageHelper.isEditMode);
    }

    @Test
    public void theTodoIconShowsTheOpenCount() {
        // Three to-dos are stored and only the last (i == 2) is done, so two stay open and the
        // badge must read "2"; adding i to the time keeps the three times distinct.
        for (int i = 0; i < 3; i++) {
            Todo todo = new Todo();
            todo.todoId = "todo-" + i;
            todo.text = "Task " + i;
            todo.done = i == 2;
            todo.time = System.currentTimeMillis() + i;
            TodoManager.getInstance().add(todo);
        }

        HomeFragment home = openHome();
        IconItemView icon = findIcon(home, "infinity://todos");
        assertNotNull(icon);
        // The badge is matched by its text, so any shown, non-empty TextView under the icon
        // reading "2" passes.
        assertTrue("the badge counts the two open to-dos", shownTexts(icon, new ArrayList<>()).contains("2"));
    }

    @Test
    public void theHomeEngineIconSwitchesTheEngine() {
        HomeFragment home = openHome();
        // The current engine's name is kept so the pick below can be a different one.
        String before = SearchEngineManager.getInstance().getCurrentEngine().name;

        home.getIndexView().searchLayout.getEngineView().performClick();
        idle(1000);
        // Robolectric's shadow application records the latest PopupWindow shown, which is the
        // engine list opened by the click.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(pop);
        assertTrue(pop.isShowing());
        List<SearchEngineItemView> items = findAll(pop.getContentView(), SearchEngineItemView.class, new ArrayList<>());
        // The first listed engine whose title is non-empty and differs from the current one is
        // taken; if every title matches, other stays null and the next assertion fails.
        SearchEngineItemView other = null;
        for (SearchEngineItemView item : items) {
            CharSequence name = item.getEngineTitleTv().getText();
            if (other == null && name.length() > 0 && !name.toString().equals(before)) {
                other = item;
            }
        }
        assertNotNull("the pop lists another engine", other);
        String picked = other.getEngineTitleTv().getText().toString();

        // The click goes to the item's background view rather than to the item itself.
        other.getBackgroundView().performClick();
        idle(1000);

        assertEquals(picked, SearchEngineManager.getInstance().getCurrentEngine().name);
        assertTrue(!pop.isShowing());
    }
}
