package com.renvivik.mobile.ui.browser.home.wall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.renvivik.mobile.Await;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.paper.WallPaperMode;
import com.renvivik.mobile.widget.broswer.navi.home.setting.SettingBaseLayout;
import com.renvivik.server.AppServer;

import app.converter2.FreshDatabase;
import app.wallpaper.WallPaperManager;
import wallpaper.WallPaperListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A wallpaper picked in the wallpaper centre is dimmed, blurred and stored as the home wallpaper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WallPagerActivityTest {
    private AppServer server;

    @Before
    public void start() throws Exception {
        FreshDatabase.open();
        OkGo.getInstance().init(RuntimeEnvironment.getApplication());
        server = AppServer.startLocal();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void picksAdjustsAndAppliesAWallpaper() throws Exception {
        WallPagerActivity centre = Robolectric.buildActivity(WallPagerActivity.class).setup().get();
        WallPaperListFragment category = null;
        for (Fragment fragment : centre.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WallPaperListFragment && category == null) category = (WallPaperListFragment) fragment;
        }
        RecyclerView list = category.recyclerView;
        Await.until(() -> {
            RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(0);
            return card != null && card.itemView.findViewById(R.id.image) != null;
        });
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent[] adjust = new Intent[1];
        Await.until(() -> (adjust[0] = shadowOf(app).getNextStartedActivity()) != null);
        String picked = adjust[0].getStringExtra("service_path_key");

        WallpaperAdjustActivity activity = Robolectric.buildActivity(WallpaperAdjustActivity.class, adjust[0]).setup().get();
        SettingBaseLayout sliders = activity.findViewById(R.id.action_view);
        sliders.firstSeekBar.setProgress(40);
        sliders.secondSeekBar.setProgress(10);
        activity.findViewById(R.id.set_up_button).performClick();
        Await.until(() -> WallPaperManager.getInstance().getCurrentMode() != null);

        WallPaperMode stored = WallPaperManager.getInstance().getCurrentMode();
        assertEquals(picked, stored.rawUrl);
        assertEquals(40, stored.opacity);
        assertEquals(10, stored.blur);
    }
}
