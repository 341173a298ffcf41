/*
 * The first test serves the script from a local HTTP server and installs it through the script
 * dialog's add flow and the page's download listener. It then checks the list switch, the script's
 * run on a matching page, switching it off and uninstalling it, all through ScriptModeManager. The
 * second test writes a script row with its text inline straight through the DAO, reruns the
 * application's onCreate and checks that the text has been moved into a file. Both tests poll with
 * real sleeps plus looper idles, because their results are not ready after a single idle.
 */
package app.userscript;

import static com.renvivik.mobile.Await.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.script.mode.ScriptMode;
import com.renvivik.mobile.dialog.browser.script.ScriptAddDialog;
import com.renvivik.mobile.dialog.browser.script.ScriptIndexDialog;
import com.renvivik.mobile.ui.browser.BrowserAct;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.browser.BrowserFragment;
import app.browser2.PageStack;
import app.converter2.FreshDatabase;
import app.script.ScriptModeManager;
import app.storage.FileUtils;
import app.storage.PathUtils;

/**
 * A .user.js fetched from a script site the script dialog opens is installed, listed in the script dialog, runs on a matching
 * page once loaded, stops running when switched off, and is gone after uninstalling; a script
 * stored inline by an older version is moved to a file when the app starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class UserScriptJobsTest {

    private static final String SCRIPT = "// ==UserScript==\n"
            + "// @name         Dark pages\n"
            + "// @namespace    https://scripts.test\n"
            + "// @version      1.2\n"
            + "// @match        https://*.example.test/*\n"
            + "// ==/UserScript==\n"
            + "document.body.style.background = 'black';\n";

    @Test
    public void installListRunToggleAndUninstall() throws Exception {
        // Port 0 lets the system pick a free port, and the port actually bound is read back when
        // the script URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/dark.user.js", exchange -> {
            byte[] body = SCRIPT.getBytes(StandardCharsets.UTF_8);
            // The length sent is the byte count of the body, so the response has a fixed length
            // that the client reads to its end.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            BrowserAct browser = Robolectric.buildActivity(BrowserAct.class).setup().get();
            idle(1000);
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/dark.user.js";
            // the script dialog's add button offers script sites; the one tapped opens in the page
            ScriptIndexDialog sites = new ScriptIndexDialog(browser);
            sites.show();
            // The add button opens a second dialog, which is taken as the latest dialog
            // Robolectric saw shown.
            sites.findViewById(R.id.add_button).performClick();
            ScriptAddDialog add = (ScriptAddDialog) ShadowDialog.getLatestDialog();
            RecyclerView siteList = add.findViewById(R.id.recyclerView);
            // The list must be measured and laid out before a view holder exists for position 0;
            // AT_MOST lets it size itself within 1000 by 1000.
            siteList.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
            siteList.layout(0, 0, siteList.getMeasuredWidth(), siteList.getMeasuredHeight());
            siteList.findViewHolderForAdapterPosition(0).itemView.performClick();
            idle(1000);
            // This index dialog is closed here, and the later check opens a new one so that its
            // list is built after the install.
            sites.dismiss();
            // the device is online, and the site links to the script: its web view hands the link
            // to the download listener
            ConnectivityManager cm = (ConnectivityManager) browser.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
            shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            // The active network is given the internet capability, so a check of it finds the
            // device online.
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
            WebView scriptsPage = (WebView) ((BrowserFragment) PageStack.getInstance().getTopChild()).getWebView();
            // The first site in the add list is the one the top page has loaded.
            assertEquals("https://greasyfork.org/", shadowOf(scriptsPage).getLastLoadedUrl());
            // The arguments are the URL, an empty user agent, an empty content disposition, the
            // MIME type and the length; SCRIPT is all ASCII, so its char count equals the number
            // of bytes the server sends.
            shadowOf(scriptsPage).getDownloadListener().onDownloadStart(url, "", "", "text/javascript", SCRIPT.length());
            // Polls up to 200 times, each pass a 50 ms sleep and 100 ms of looper time, for about
            // ten seconds of real time, and stops as soon as a script is stored.
            for (int i = 0; i < 200 && ScriptModeManager.getInstance().queryAll().isEmpty(); i++) {
                Thread.sleep(50);
                idle(100);
            }
            List<ScriptMode> installed = ScriptModeManager.getInstance().queryAll();
            assertEquals(1, installed.size());
            // The stored name comes from the header's @name line, not from the file name in the
            // URL.
            assertEquals("Dark pages", installed.get(0).name);

            ScriptIndexDialog dialog = new ScriptIndexDialog(browser);
            dialog.show();
            idle(500);
            RecyclerView list = dialog.findViewById(R.id.recyclerView);
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
            Switch toggle = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.script_switch);
            // A script that was just installed is listed with its switch on.
            assertTrue(toggle.isChecked());

            PageStack.getInstance().openUrl(PageStack.getInstance().getTopPage(), "https://www.example.test/news", false);
            idle(1000);
            WebView webView = (WebView) ((BrowserFragment) PageStack.getInstance().getTopChild()).getWebView();
            WebViewClient client = shadowOf(webView).getWebViewClient();
            // The shadow web view does not finish pages by itself, so the client's onPageFinished
            // is called by hand; that call is when the app evaluates the matching script's text in
            // the page.
            client.onPageFinished(webView, "https://www.example.test/news");
            assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("document.body.style.background"));

            // Switching off goes through the switch's own listener, and after it the same page no
            // longer finds the script.
            toggle.setChecked(false);
            assertTrue(ScriptModeManager.getInstance().findByUrl("https://www.example.test/news", true).isEmpty());

            // The row is read before deleting so its local path is still known; the checks then
            // expect both the row and its file to be gone.
            ScriptMode mode = ScriptModeManager.getInstance().queryAll().get(0);
            dialog.onDelete(mode);
            assertTrue(ScriptModeManager.getInstance().queryAll().isEmpty());
            assertFalse(new File(mode.local).exists());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void inlineScriptsMoveToFilesAtStart() throws Exception {
        // This class has no @Before, so the database is opened here before the row is written.
        FreshDatabase.open();
        ScriptMode inline = new ScriptMode();
        inline.name = "Old inline";
        inline.namespace = "https://scripts.test";
        inline.match = new ArrayList<>(Collections.singletonList("https://*.example.test/*"));
        inline.content = SCRIPT;
        // stored as an older version kept it: the text in the row, no file
        ScriptModeManager.getInstance().getDao().insert(inline);

        // Running the application's onCreate again is what starts the move made at app start.
        RuntimeEnvironment.getApplication().onCreate();
        ScriptMode moved = ScriptModeManager.getInstance().queryAll().get(0);
        // Polls up to 100 times, re-reading the row on each pass, until its content is empty.
        for (int i = 0; i < 100 && !moved.content.isEmpty(); i++) {
            Thread.sleep(50);
            idle(100);
            moved = ScriptModeManager.getInstance().queryAll().get(0);
        }
        // After the move the row holds no text, its local path lies under the script directory,
        // the file holds exactly SCRIPT, and the script is still found for a matching page.
        assertEquals("", moved.content);
        assertTrue(moved.local.startsWith(PathUtils.getScriptDir()));
        assertEquals(SCRIPT, FileUtils.readFileToString(moved.local));
        assertEquals(1, ScriptModeManager.getInstance().findByUrl("https://www.example.test/news", true).size());
    }
}
