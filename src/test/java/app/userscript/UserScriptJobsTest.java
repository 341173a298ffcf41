package app.userscript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.script.mode.ScriptMode;
import com.renvivik.mobile.dialog.browser.script.ScriptIndexDialog;
import com.renvivik.mobile.network.down.file.DownloadFileHelper;
import com.renvivik.mobile.ui.browser.BrowserAct;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.browser.BrowserFragment;
import app.browser2.PageStack;
import app.script.ScriptModeManager;

/**
 * A .user.js fetched from a page is installed, listed in the script dialog, runs on a matching
 * page once loaded, stops running when switched off, and is gone after uninstalling.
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

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void installListRunToggleAndUninstall() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/dark.user.js", exchange -> {
            byte[] body = SCRIPT.getBytes(StandardCharsets.UTF_8);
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
            DownloadFileHelper.downloadFile(browser, url, null);
            for (int i = 0; i < 200 && ScriptModeManager.getInstance().queryAll().isEmpty(); i++) {
                Thread.sleep(50);
                idle(100);
            }
            List<ScriptMode> installed = ScriptModeManager.getInstance().queryAll();
            assertEquals(1, installed.size());
            assertEquals("Dark pages", installed.get(0).name);

            ScriptIndexDialog dialog = new ScriptIndexDialog(browser);
            dialog.show();
            idle(500);
            RecyclerView list = dialog.findViewById(R.id.recyclerView);
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
            Switch toggle = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.script_switch);
            assertTrue(toggle.isChecked());

            PageStack.getInstance().openUrl(PageStack.getInstance().getTopPage(), "https://www.example.test/news", false);
            idle(1000);
            WebView webView = (WebView) ((BrowserFragment) PageStack.getInstance().getTopChild()).getWebView();
            WebViewClient client = shadowOf(webView).getWebViewClient();
            client.onPageFinished(webView, "https://www.example.test/news");
            assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("document.body.style.background"));

            toggle.setChecked(false);
            assertTrue(ScriptModeManager.getInstance().findByUrl("https://www.example.test/news", true).isEmpty());

            ScriptMode mode = ScriptModeManager.getInstance().queryAll().get(0);
            dialog.onDelete(mode);
            assertTrue(ScriptModeManager.getInstance().queryAll().isEmpty());
            assertFalse(new File(mode.local).exists());
        } finally {
            server.stop(0);
        }
    }
}
