/*
 * Walks the settings screens under Robolectric with a plain Application, so start() opens a fresh
 * database and stores the application in BaseApplication's static appContext by reflection. Each
 * test builds an activity, taps a row through tap (which sleeps 850 ms first and idles the main
 * looper afterwards), then reads the next activity the application was asked to start, or the
 * latest dialog, and builds that activity from its intent to go on. The engine test adds every
 * engine offered in the settings engine list and then checks, in the home picker of a fresh
 * BrowserAct, that each one appears once.
 */
package com.renvivik.mobile.ui.setting;

import static com.renvivik.mobile.ViewFinder.findByText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renvivik.baselib.BaseApplication;
import com.renvivik.mobile.Await;
import com.renvivik.mobile.R;
import com.renvivik.mobile.dialog.navi.NaviDialog;
import com.renvivik.mobile.dialog.setting.CommunityQQDialog;
import com.renvivik.mobile.dialog.setting.FollowDialog;
import com.renvivik.mobile.dialog.setting.ShareDialog;
import com.renvivik.mobile.dialog.setting.ShareImageDialog;
import com.renvivik.mobile.mvp.presenter.browser.SearchEngineManager;
import com.renvivik.mobile.ui.browser.BrowserAct;
import com.renvivik.mobile.ui.browser.browser.ActivityCommonWeb;
import com.renvivik.mobile.ui.browser.engine.SearchEngineSettingAct;
import com.renvivik.mobile.widget.broswer.engine.SearchEngineItemView;

import app.browser2.PageStack;
import app.converter2.FreshDatabase;
import app.converter2.LocalServer;
import app.engine.DefaultEngineListFragment;
import app.home.HomeFragment;
import defaultengine.DefaultEngineDaoManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.constants2.ApiUrls;

/**
 * The settings screen from the main menu, its general row (leading on to font size, language and
 * engines), and its about (with feedback and rating), share, follow and community rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingActivityTest {
    /**
     * Answers the engine list the engine settings screen loads; the engine test expects six shown
     * engines from it.
     */
    @Rule
    public final LocalServer local = new LocalServer();

    /**
     * The Robolectric application, through which started intents, popup windows and the clipboard
     * are read.
     */
    private Application app;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        FreshDatabase.open();
        // BaseApplication sets its context in attachBaseContext, which a plain Application skips.
        Field context = BaseApplication.class.getDeclaredField("appContext");
        // appContext is private and static, so it is made accessible and set with a null receiver.
        context.setAccessible(true);
        context.set(null, app);
    }

    /** Taps further apart than ClickUtils' guard against double taps. */
    private static void tap(View view) throws InterruptedException {
        // Every tap costs at least 0.85 s, so a test with five taps waits at least about 4.25 s.
        Thread.sleep(850);
        view.performClick();
        // Idling runs the posted work, such as dialogs being shown or activities being started,
        // before the test reads the result.
        ShadowLooper.idleMainLooper();
    }

    private Intent nextStarted() {
        // Each call takes the next started intent off the application's queue, so repeated calls
        // return the intents in the order they were started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theMainMenuOpensSettings() throws Exception {
        AppCompatActivity browser = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The AppCompat theme is set before NaviDialog is built from this activity.
        browser.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        NaviDialog menu = new NaviDialog(browser);
        menu.showWithUrl("https://example.com/");
        ShadowLooper.idleMainLooper();
        // Finds the settings row in the menu dialog's decor view by its visible string.
        View setting = findByText(menu.getWindow().getDecorView(), browser.getString(R.string.setting));
        tap(setting);

        Intent opened = nextStarted();
        assertEquals(SettingActivity.class.getName(), opened.getComponent().getClassName());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, opened).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.share_button).getVisibility());
    }

    @Test
    public void aboutRowsOpenTheirPagesInTheWebViewer() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        tap(about.findViewById(R.id.about_us_button));
        Intent page = nextStarted();
        assertEquals(ActivityCommonWeb.class.getName(), page.getComponent().getClassName());
        // The "key" extra carries the page url the web viewer shows.
        assertEquals("https://policies.example/policies/about.html", page.getStringExtra("key"));
        tap(about.findViewById(R.id.terms_of_use_button));
        assertEquals("https://policies.example/policies/terms.html", nextStarted().getStringExtra("key"));
        tap(about.findViewById(R.id.privacy_policy_button));
        // Only the privacy url's part before "?" is compared, followed by "?t="; a privacy url of
        // X?a=b, for example, has to produce a url starting with X?t=.
        assertTrue(nextStarted().getStringExtra("key").startsWith(ApiUrls.getPrivacyUrl().split("\\?")[0] + "?t="));

        // Built from the about page's intent, the viewer puts a fragment in its container.
        ActivityCommonWeb web = Robolectric.buildActivity(ActivityCommonWeb.class, page).setup().get();
        assertNotNull(web.getSupportFragmentManager().findFragmentById(R.id.container_layout));
    }

    @Test
    @Config(qualifiers = "land")
    public void backLeavesALandscapeWebViewerThatGotNoPage() {
        // An intent with no "key" extra, in landscape; pressing back is expected to finish the
        // activity.
        ActivityCommonWeb web = Robolectric.buildActivity(ActivityCommonWeb.class, new Intent()).setup().get();
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void theGeneralRowLeadsToTheSwitchesFontSizeLanguageAndEngineScreens() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.conventional_button));
        Intent opened = nextStarted();
        assertEquals(ConventionalActivity.class.getName(), opened.getComponent().getClassName());
        ConventionalActivity general = Robolectric.buildActivity(ConventionalActivity.class, opened).setup().get();

        tap(general.findViewById(R.id.font_size_button));
        assertEquals(FontSizeSettingActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(general.findViewById(R.id.language_button));
        assertEquals(LanguageActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(general.findViewById(R.id.management_button));
        assertEquals(SearchEngineSettingAct.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aboutFromSettingsOpensFeedbackAndTheStoreToRate() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // In this screen, follow_button opens AboutActivity.
        tap(settings.findViewById(R.id.follow_button));
        Intent opened = nextStarted();
        assertEquals(AboutActivity.class.getName(), opened.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, opened).setup().get();

        tap(about.findViewById(R.id.feed_back_button));
        Intent feedback = nextStarted();
        assertEquals(ActivityCommonWeb.class.getName(), feedback.getComponent().getClassName());
        assertTrue(feedback.getStringExtra("key").startsWith("https://support.qq.com/products/"));
        tap(about.findViewById(R.id.five_star_button));
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The rating link is the market details uri built from the app's package name.
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }

    @Test
    public void sharingTheAppSendsItsLinkAndShowsItsQrCode() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.share_button));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND whose text is the app's link from ApiUrls.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(ApiUrls.getAppUrl(), send.getStringExtra(Intent.EXTRA_TEXT));

        // the share sheet's QR row, with no page to share, shows the app's own link as a code
        ShareDialog sheet = new ShareDialog(settings);
        sheet.showWithUrl(null);
        tap(sheet.findViewById(R.id.ln_qrcode));
        ShareImageDialog qr = (ShareImageDialog) ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        // The QR image view has to hold a bitmap drawable with a bitmap set.
        assertNotNull(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap());
    }

    @Test
    public void followUsOpensTheAccountScreenAndCommunityCopiesTheGroup() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.follow_us_button));
        // follow_us_button shows a FollowDialog, whose WeChat row starts WechatAccountActivity.
        FollowDialog follow = (FollowDialog) ShadowDialog.getLatestDialog();
        tap(follow.findViewById(R.id.ln_wechat));
        Intent account = nextStarted();
        assertEquals(WechatAccountActivity.class.getName(), account.getComponent().getClassName());
        WechatAccountActivity wechat = Robolectric.buildActivity(WechatAccountActivity.class, account).setup().get();
        assertNotNull(((ImageView) wechat.findViewById(R.id.iv_wechat)).getDrawable());

        tap(settings.findViewById(R.id.official_community_button));
        // The community dialog's QQ row opens a CommunityQQDialog, whose copy button puts the
        // group number on the clipboard.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ln_qq));
        CommunityQQDialog qq = (CommunityQQDialog) ShadowDialog.getLatestDialog();
        tap(qq.findViewById(R.id.bt_copy));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("100000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The titles of the engine cells under root. */
    private static List<String> engineTitles(View root, List<String> titles) {
        // Walks the tree depth first, so titles are collected in layout order into the list passed
        // in, which is also returned.
        if (root instanceof SearchEngineItemView) {
            titles.add(((SearchEngineItemView) root).getEngineTitleTv().getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) engineTitles(((ViewGroup) root).getChildAt(i), titles);
        }
        return titles;
    }

    /**
     * The engines settings offers from the server, each added where it isn't the user's yet, show
     * once each among the user's engines in the home engine picker: the server's built-in engines
     * are the app's own.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void theEnginesAddedInSettingsShowOnceInTheHomePicker() throws Exception {
        // the engines the first start stores (an earlier test's prefs may say it ran)
        SearchEngineManager.getInstance().initDefaultEngines(true);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.conventional_button));
        ConventionalActivity general = Robolectric.buildActivity(ConventionalActivity.class, nextStarted()).setup().get();
        tap(general.findViewById(R.id.management_button));
        SearchEngineSettingAct engines = Robolectric.buildActivity(SearchEngineSettingAct.class, nextStarted()).setup().get();
        RecyclerView list = null;
        for (Fragment fragment : engines.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DefaultEngineListFragment) list = ((DefaultEngineListFragment) fragment).recyclerView;
        }
        // The loop assigns list, so an effectively final copy is needed for the lambda below.
        RecyclerView offered = list;
        // the server's engines.json lists six shown engines (and one hidden)
        int count = 6;
        // Waits until the DAO holds six engines and row 5, the sixth, is laid out, so the loop can
        // reach every holder.
        Await.until(() -> DefaultEngineDaoManager.getInstance().queryAll().size() == count
                && offered.findViewHolderForAdapterPosition(count - 1) != null);
        for (int i = 0; i < count; i++) {
            View add = offered.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.add_iv_button);
            // A selected add button marks an engine that is already the user's, so only unselected
            // ones are clicked.
            if (!add.isSelected()) {
                add.performClick();
                ShadowLooper.idleMainLooper();
            }
        }

        // The new browser opens on HomeFragment, whose engine view opens the picker as a popup
        // window.
        Robolectric.buildActivity(BrowserAct.class).setup();
        Await.idle(1000);
        HomeFragment home = (HomeFragment) PageStack.getInstance().getTopChild();
        home.getIndexView().searchLayout.getEngineView().performClick();
        Await.idle(1000);
        PopupWindow picker = shadowOf(app).getLatestPopupWindow();
        List<String> titles = engineTitles(picker.getContentView(), new ArrayList<>());
        // the user's engines lie between the fixed first cell and the add button
        List<String> own = titles.subList(1, titles.size() - 1);
        assertEquals(titles.toString(), count, own.size());
        // If the set is the same size as the list, no title repeats; both assertions print all the
        // titles when they fail.
        assertEquals(titles.toString(), own.size(), new HashSet<>(own).size());
    }
}
