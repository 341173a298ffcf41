package setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.renvivik.mobile.db.setting.SettingMode;

import app.converter2.FreshDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home settings live in one SettingMode row: changes are stored and a reset overwrites that row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeSettingManagerTest {

    @Before
    public void openDatabase() throws Exception {
        FreshDatabase.open();
    }

    @Test
    public void storesChangesInOneRowAndResets() {
        HomeSettingManager manager = HomeSettingManager.getInstance();
        manager.setHideLogo(true);
        manager.setIconShape(20);
        assertTrue(manager.isLogoHidden());
        assertEquals(20, manager.getIconRadius());

        manager.update(new SettingMode());
        assertFalse(manager.isLogoHidden());
        assertEquals(8, manager.getIconRadius());
        assertEquals(1, manager.queryAll().size());
    }
}
