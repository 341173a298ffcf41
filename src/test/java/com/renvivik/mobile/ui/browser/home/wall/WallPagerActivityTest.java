/*
 * Drives the wallpaper centre against the local server. Clicking the first card of a list fragment
 * starts WallpaperAdjustActivity with the wallpaper's path and id as extras, and that intent is
 * replayed to build the adjust screen. Applying stores the choice through WallPaperManager. For a
 * signed-in user, the heart collects the wallpaper, and a new centre shows it in the collected
 * tab. Every step that waits on the server or on image loading polls with Await.
 */
package com.renvivik.mobile.ui.browser.home.wall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renvivik.mobile.Await;
import com.renvivik.mobile.R;
import com.renvivik.mobile.WeChatSignIn;
import com.renvivik.mobile.adapter.wall.WallCollectionAdapter;
import com.renvivik.mobile.db.paper.WallPaperMode;
import com.renvivik.mobile.mvp.model.browser.home.WallPaperPageMode;
import com.renvivik.mobile.widget.broswer.navi.home.setting.SettingBaseLayout;

import app.converter2.LocalServer;
import app.wallpaper.WallPaperManager;
import wallpaper.WallCollectionFragment;
import wallpaper.WallPaperListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The wallpaper centre: a wallpaper picked is dimmed, blurred and stored as the home wallpaper;
 * signed in, one is collected, listed as collected and uncollected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WallPagerActivityTest {
    /**
     * Supplies the wallpaper lists, the images and the collect and uncollect calls.
     */
    @Rule
    public final LocalServer local = new LocalServer();

    @Test
    public void picksAdjustsAndAppliesAWallpaper() throws Exception {
        WallPagerActivity centre = Robolectric.buildActivity(WallPagerActivity.class).setup().get();
        WallPaperListFragment category = null;
        for (Fragment fragment : centre.getSupportFragmentManager().getFragments()) {
            // The null check keeps the first WallPaperListFragment when several have been added.
            if (fragment instanceof WallPaperListFragment && category == null) category = (WallPaperListFragment) fragment;
        }
        RecyclerView list = category.recyclerView;
        // The first card must be bound with its image view before it can be clicked.
        Await.until(() -> {
            RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(0);
            return card != null && card.itemView.findViewById(R.id.image) != null;
        });
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image).performClick();
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the polling lambda hand the started intent out.
        Intent[] adjust = new Intent[1];
        Await.until(() -> (adjust[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The path the card passed on; the applied wallpaper must store the same value as rawUrl.
        String picked = adjust[0].getStringExtra("service_path_key");

        WallpaperAdjustActivity activity = Robolectric.buildActivity(WallpaperAdjustActivity.class, adjust[0]).setup().get();
        SettingBaseLayout sliders = activity.findViewById(R.id.action_view);
        // The first slider sets opacity and the second sets blur, as the assertions below show
        // with 40 and 10.
        sliders.firstSeekBar.setProgress(40);
        sliders.secondSeekBar.setProgress(10);
        activity.findViewById(R.id.set_up_button).performClick();
        // Applying stores the mode asynchronously, so this polls until a current mode exists.
        Await.until(() -> WallPaperManager.getInstance().getCurrentMode() != null);

        WallPaperMode stored = WallPaperManager.getInstance().getCurrentMode();
        assertEquals(picked, stored.rawUrl);
        assertEquals(40, stored.opacity);
        assertEquals(10, stored.blur);
    }

    /**
     * Unlike the helper in SearchEngineSettingActTest, this returns null on a miss, so a missing
     * fragment shows up as a NullPointerException at the caller.
     */
    private static <T extends Fragment> T fragment(WallPagerActivity centre, Class<T> type) {
        for (Fragment fragment : centre.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    @Test
    public void collectsAWallpaperListsItAndUncollectsIt() throws Exception {
        // Collecting needs a signed-in user.
        WeChatSignIn.as("Wall");
        WallPagerActivity centre = Robolectric.buildActivity(WallPagerActivity.class).setup().get();
        RecyclerView list = fragment(centre, WallPaperListFragment.class).recyclerView;
        Await.until(() -> {
            RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(0);
            return card != null && card.itemView.findViewById(R.id.image) != null;
        });
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image).performClick();
        Intent[] adjust = new Intent[1];
        Await.until(() -> (adjust[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The wallpaper's id, later matched against the collected list's first entry.
        String id = adjust[0].getStringExtra("id");

        // The adjust screen's heart collects it.
        WallpaperAdjustActivity activity = Robolectric.buildActivity(WallpaperAdjustActivity.class, adjust[0]).setup().get();
        View heart = activity.findViewById(R.id.ib_favorite);
        // The heart is polled for before the click; once it is selected, the wallpaper has been
        // collected.
        Await.until(() -> heart.getVisibility() == View.VISIBLE);
        heart.performClick();
        Await.until(heart::isSelected);

        // The collected tab lists it; its more button offers to uncollect it.
        WallPagerActivity again = Robolectric.buildActivity(WallPagerActivity.class).setup().get();
        RecyclerView collected = fragment(again, WallCollectionFragment.class).recyclerView;
        Await.until(() -> {
            RecyclerView.ViewHolder card = collected.findViewHolderForAdapterPosition(0);
            return card != null && card.itemView.findViewById(R.id.bt_more) != null;
        });
        // Reading the adapter's data lets the id be compared with the one the adjust intent
        // carried.
        WallCollectionAdapter cards = (WallCollectionAdapter) fragment(again, WallCollectionFragment.class).adapter;
        assertEquals(id, ((WallPaperPageMode) cards.getData().get(0))._id);
        View card = collected.findViewHolderForAdapterPosition(0).itemView;
        card.findViewById(R.id.bt_more).performClick();
        card.findViewById(R.id.bt_cancel_collect).performClick();
        // Uncollecting is done once the first data entry is no longer a WallPaperPageMode.
        Await.until(() -> !(cards.getData().get(0) instanceof WallPaperPageMode));
    }
}
