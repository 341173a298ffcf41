/*
 * Runs the HistoryManager singleton against a newly opened database. It saves three visits out of
 * time order and reads them back with an empty query. It then saves one url again and deletes by
 * query, to check that a repeat updates its row and that a deletion removes only the matches.
 */
package history;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.renvivik.mobile.db.history.History;

import java.util.ArrayList;
import java.util.List;

import app.converter2.FreshDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** History lists newest first (BaseDao.listOrderDesc) and keeps one row per url. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HistoryManagerTest {

    @Before
    public void openDatabase() throws Exception {
        // The counts below are compared to exact numbers, so each test needs the database opened
        // afresh.
        FreshDatabase.open();
    }

    private static History visit(String url, long time) {
        History history = new History();
        history.url = url;
        history.title = url;
        history.time = time;
        return history;
    }

    @Test
    public void listsNewestFirstAndUpdatesARevisitedUrl() {
        HistoryManager manager = HistoryManager.getInstance();
        manager.saveHistory(visit("https://a.test/", 1000L));
        manager.saveHistory(visit("https://c.test/", 3000L));
        manager.saveHistory(visit("https://b.test/", 2000L));

        List<String> urls = new ArrayList<>();
        for (History history : manager.searchHistory("")) {
            urls.add(history.url);
        }
        assertEquals(List.of("https://c.test/", "https://b.test/", "https://a.test/"), urls);

        // The revisit keeps time 1000 while c.test has 3000, yet it is expected first. So the
        // asserted order follows the latest save, not the time set here.
        manager.saveHistory(visit("https://a.test/", 1000L));
        assertEquals(3, manager.count());
        assertEquals("https://a.test/", manager.searchHistory("").get(0).url);

        // searchHistory("b.test") matches only the b row, so deleting its result leaves 2.
        manager.del(manager.searchHistory("b.test"));
        assertEquals(2, manager.count());
    }
}
