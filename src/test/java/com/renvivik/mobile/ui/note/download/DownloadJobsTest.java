/*
 * Drives the app's download path under Robolectric. Before each test a fresh database is opened,
 * FileProvider's cached roots are cleared, Aria is set up, storage permissions are granted and
 * every download an empty search returns is deleted. The download tests bring the device online
 * through browserOnline, call the web view's download listener the way a page would, confirm the
 * CenterConfirmDialog, and then poll the repository, Aria's task or the sent broadcasts with
 * Await.until, because the transfer finishes on other threads. Local HttpServer instances or the
 * LocalServer rule answer the requests. The screen test puts two records straight into the
 * repository and works the DownLoadAct list through the shown and row helpers.
 */
package com.renvivik.mobile.ui.note.download;

import static com.renvivik.mobile.Await.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.renvivik.mobile.Await;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.download.Download;
import com.renvivik.mobile.network.down.DownloadManager;
import com.renvivik.mobile.ui.browser.BrowserAct;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;

import app.browser.BrowserFragment;
import app.browser2.PageStack;
import app.converter2.LocalServer;
import app.converter2.FreshDatabase;
import app.model.list.ListItem;
import app.storage.PathUtils;
import dialog.CenterConfirmDialog;
import records.DownloadRepository;
import useragent.UserAgentProvider;

/**
 * Download jobs: a file a web page offers is confirmed, then goes to Aria and the download list,
 * and the downloads screen searches, pauses, resumes, opens and deletes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class DownloadJobsTest {
    /**
     * Gives the moved-link test an address whose /moved/301/ path the test expects to end up
     * recorded, and completed, under the same path without that prefix.
     */
    @Rule
    public final LocalServer local = new LocalServer();

    /**
     * Runs before each test, so each one starts from an empty download table and an Aria instance
     * bound to this test's application.
     */
    @Before
    public void storageAllowed() throws Exception {
        FreshDatabase.open();
        // FileProvider keeps the storage roots of the first test that used it; this test's differ.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it has to be made accessible and is read with a
        // null receiver before its map is cleared.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Application app = RuntimeEnvironment.getApplication();
        // What MyApplication's start work does after consent: Aria is set up for the app.
        Aria.get(app);
        // These are granted on the application's shadow, so any check the app makes for these
        // permissions during the test succeeds.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // After this loop, shown(screen) counts only the records a test adds itself; for example,
        // the screen test expects exactly two.
        for (Download download : DownloadRepository.getInstance().searchDownloads("")) {
            DownloadRepository.getInstance().delete(download, false);
        }
    }

    /**
     * A page offers a file: its web view hands it to the app's download client, which looks up the
     * file's name and asks first; once confirmed it hands Aria the url, headers and a path in the
     * app's download folder, records it and opens the downloads screen, whose row shows Aria's
     * failure event. Other files in the folder stay. A server on this machine stands in for the
     * site; the download itself is answered once the screen is open.
     */
    @Test
    public void pageDownloadIsConfirmedThenGoesToAriaAndTheList() throws Exception {
        // kept.txt goes into the same download folder as report.pdf, so the final exists() check
        // shows that the download leaves other files there alone.
        File kept = file("kept.txt", "an earlier download");
        // Holds the download request on the server thread until the downloads screen is built, so
        // the row is seen while it is still running before the 404 arrives.
        CountDownLatch screenOpen = new CountDownLatch(1);
        // Request index 0 is answered as the name look-up and every later request as the download
        // itself.
        AtomicInteger requests = new AtomicInteger();
        // Holds the User-Agent the download request sent, which is compared at the end with
        // UserAgentProvider's value.
        AtomicReference<String> agent = new AtomicReference<>();
        // Port 0 lets the system choose a free port, which is read back through
        // getAddress().getPort() when the url is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/report.pdf", exchange -> {
            if (requests.getAndIncrement() == 0) {
                // the client's look-up of the file's name
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
                return;
            }
            agent.set(exchange.getRequestHeaders().getFirst("User-Agent"));
            try {
                // Waits at most ten seconds, so the handler still answers if the test fails before
                // it counts down.
                screenOpen.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that await cleared; the 404 is still sent
                // afterwards.
                Thread.currentThread().interrupt();
            }
            // The file is gone from the site, so Aria reports the task failed.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        // With a pool, the download handler can block on the latch without holding up the other
        // requests.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        // The finally block releases the latch and stops the server even when an assertion fails,
        // so no handler thread stays blocked.
        try {
            BrowserAct browser = browserOnline();
            // After browserOnline the top child is the page's BrowserFragment, and its web view
            // carries the app's download listener.
            WebView webView = ((BrowserFragment) PageStack.getInstance().getTopChild()).getWebView();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/report.pdf";

            // The arguments follow WebView's DownloadListener order: url, an empty user agent, no
            // content disposition, the mime type, and a length of 2048 bytes.
            shadowOf(webView).getDownloadListener().onDownloadStart(url, "", null, "application/pdf", 2048);
            // The confirm dialog appears only after the name look-up, so the test polls for it.
            Await.until(() -> ShadowDialog.getLatestDialog() instanceof CenterConfirmDialog);
            assertNull("nothing is fetched before the answer", DownloadRepository.getInstance().findByUrl(url));
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            idle(1000);

            Download record = DownloadRepository.getInstance().findByUrl(url);
            // The stored path is the app download folder plus the url's last segment, here
            // report.pdf.
            assertEquals(PathUtils.getAppDownloadDir() + "/report.pdf", record.path);
            // Looking Aria's task up by the record's did ties the two together, and its url and
            // path have to match the record's.
            DownloadEntity task = Aria.download(this).getDownloadEntity(record.did);
            assertEquals(url, task.getUrl());
            assertEquals(record.path, task.getFilePath());
            // The browser may have started other activities first, so started intents are skipped
            // until one names DownLoadAct.
            Intent next = shadowOf(browser).getNextStartedActivity();
            while (!DownLoadAct.class.getName().equals(next.getComponent().getClassName())) {
                next = shadowOf(browser).getNextStartedActivity();
            }

            // The screen is built from the intent the client sent, so it opens the way the app
            // opened it.
            DownLoadAct screen = Robolectric.buildActivity(DownLoadAct.class, next).setup().get();
            idle(1000);
            // The server is still holding the request at this point, so the first row's progress
            // view is visible.
            View progress = row(screen, shown(screen).get(0)).itemView.findViewById(R.id.downloadView);
            assertEquals(View.VISIBLE, progress.getVisibility());
            // Releasing the latch lets the server send its 404.
            screenOpen.countDown();
            // The error icon is taken from the same row holder, and the test then waits until both
            // the stored state and the icon show the failure.
            View failed = row(screen, shown(screen).get(0)).itemView.findViewById(R.id.error_icon_iv);
            Await.until(() -> DownloadRepository.getInstance().find(record.did).state == DownloadManager.STATUS_FAILED
                    && failed.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, progress.getVisibility());
            assertEquals(UserAgentProvider.getUserAgent(), agent.get());
            assertTrue(kept.exists());
        } finally {
            screenOpen.countDown();
            server.stop(0);
        }
    }

    /** A download link that has moved (301) is followed to the file, which is downloaded whole. */
    @Test
    public void movedLinkIsFollowedToTheFile() throws Exception {
        // Empties the download folder so that latest.apk's length reflects only this download.
        PathUtils.clearAllDirs();
        // room on the disk the file goes to
        ShadowStatFs.registerStats(new File(PathUtils.getAppDownloadDir()), 1000, 1000, 1000);
        browserOnline();
        WebView webView = ((BrowserFragment) PageStack.getInstance().getTopChild()).getWebView();
        // The url the record is expected under: the moved link's target, not the link that was
        // offered.
        String file = local.server().address() + "/files/app/latest.apk";
        shadowOf(webView).getDownloadListener().onDownloadStart(local.server().address() + "/moved/301/files/app/latest.apk",
                "", null, "application/vnd.android.package-archive", 16);
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof CenterConfirmDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The record has to exist under the target url and have reached STATUS_COMPLETE, so the
        // test polls for both.
        Await.until(() -> DownloadRepository.getInstance().findByUrl(file) != null
                && DownloadRepository.getInstance().findByUrl(file).state == DownloadManager.STATUS_COMPLETE);
        assertEquals("stand-in package".length(), new File(PathUtils.getAppDownloadDir(), "latest.apk").length());
    }

    /** A downloaded GIF is handed to the media scanner, as pictures are. */
    @Test
    public void downloadedGifGoesToTheMediaScanner() throws Exception {
        PathUtils.clearAllDirs();
        ShadowStatFs.registerStats(new File(PathUtils.getAppDownloadDir()), 1000, 1000, 1000);
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/loop.gif", exchange -> {
            // the whole file; a ranged request (the downloader's) gets 206, as a file host answers
            byte[] gif = "GIF89a".getBytes();
            // The body "GIF89a" is 6 bytes, so a ranged answer covers bytes 0 to 5 of 6 and is
            // sent with status 206, while a plain request gets 200.
            boolean ranged = exchange.getRequestHeaders().getFirst("Range") != null;
            if (ranged) exchange.getResponseHeaders().set("Content-Range", "bytes 0-5/6");
            exchange.getResponseHeaders().set("Content-Type", "image/gif");
            exchange.getResponseHeaders().putAll(Map.of("Content-Length", List.of("6")));
            exchange.sendResponseHeaders(ranged ? 206 : 200, gif.length);
            exchange.getResponseBody().write(gif);
            exchange.close();
        });
        // Runs each request on a pool thread rather than the server's dispatcher.
        site.setExecutor(Executors.newCachedThreadPool());
        site.start();
        try {
            browserOnline();
            WebView webView = ((BrowserFragment) PageStack.getInstance().getTopChild()).getWebView();
            String url = "http://127.0.0.1:" + site.getAddress().getPort() + "/loop.gif";
            shadowOf(webView).getDownloadListener().onDownloadStart(url, "", null, "image/gif", 6);
            Await.until(() -> ShadowDialog.getLatestDialog() instanceof CenterConfirmDialog);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            // Polls the application's sent broadcasts for a scan-file intent whose data path ends
            // in /loop.gif, since the download finishes on another thread.
            Await.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                    .anyMatch(sent -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction())
                            && sent.getData().getPath().endsWith("/loop.gif")));
        } finally {
            site.stop(0);
        }
    }

    /** The device online over Wi-Fi, which the client checks before anything else; the browser on a page. */
    private static BrowserAct browserOnline() {
        // Sets the active network's capabilities to internet over Wi-Fi before BrowserAct is
        // built, so the client's first check sees a connection.
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
        BrowserAct browser = Robolectric.buildActivity(BrowserAct.class).setup().get();
        idle(1000);
        // Opening a url in the top page makes the top child a browser page, which the callers cast
        // to BrowserFragment; without it the top child would be the home screen.
        PageStack.getInstance().openUrl(PageStack.getInstance().getTopPage(), "https://site.test/", false);
        idle(1000);
        return browser;
    }

    private static File file(String name, String text) throws Exception {
        PathUtils.clearAllDirs();
        // PathUtils.clearAllDirs runs first; the text is then written as the file's bytes in the
        // app download folder.
        File file = new File(PathUtils.getAppDownloadDir(), name);
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    /**
     * Keeps only the Download entries from the adapter, so any other ListItem kinds don't count
     * toward the row totals.
     */
    private static List<Download> shown(DownLoadAct screen) {
        List<Download> rows = new ArrayList<>();
        for (ListItem item : screen.adapter.getData()) {
            if (item instanceof Download) rows.add((Download) item);
        }
        return rows;
    }

    /**
     * Uses the item's index in the adapter's full data rather than in shown(), since those indexes
     * can differ. The holder is null if that row isn't laid out.
     */
    private static RecyclerView.ViewHolder row(DownLoadAct screen, Download download) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        return list.findViewHolderForAdapterPosition(screen.adapter.getData().indexOf(download));
    }

    @Test
    public void screenSearchesPausesResumesOpensAndDeletes() throws Exception {
        File notes = file("notes.txt", "kept notes");
        File movie = file("movie.mp4", "part");
        DownloadRepository repository = DownloadRepository.getInstance();
        // Each record gets a url, a path, a did (101 or 102) and a state: the notes file complete
        // and the movie still running.
        repository.enqueueDownload("https://files.test/notes.txt", notes.getPath(), 101, DownloadManager.STATUS_COMPLETE);
        repository.enqueueDownload("https://files.test/movie.mp4", movie.getPath(), 102, DownloadManager.STATUS_RUNNING);

        DownLoadAct screen = Robolectric.buildActivity(DownLoadAct.class).setup().get();
        idle(1000);
        assertEquals(2, shown(screen).size());

        EditText search = screen.findViewById(R.id.search_edt);
        // The query "movie" leaves only the did 102 record.
        search.setText("movie");
        idle(1000);
        List<Download> hits = shown(screen);
        assertEquals(1, hits.size());
        Download running = hits.get(0);

        // Pause, then resume (the stored state follows Aria's events): the row switches between
        // the paused size and the percentage.
        TextView state = row(screen, running).itemView.findViewById(R.id.state_tv);
        // The first tap on the running row pauses it, so the state text stops showing a
        // percentage.
        row(screen, running).itemView.findViewById(R.id.downloadView).performClick();
        assertFalse(state.getText().toString().endsWith("%"));
        // The test writes the stopped state itself, as Aria's event would, so the next tap resumes
        // and the percentage comes back.
        running.state = DownloadManager.STATUS_STOPPED;
        row(screen, running).itemView.findViewById(R.id.downloadView).performClick();
        assertTrue(state.getText().toString().endsWith("%"));

        // Clearing the search brings both rows back, and the finished one is picked out by did
        // 101.
        search.setText("");
        idle(1000);
        Download finished = null;
        for (Download download : shown(screen)) {
            if (download.did == 101) finished = download;
        }
        // Tapping the finished row opens its file with ACTION_VIEW.
        row(screen, finished).itemView.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getData().getPath().endsWith("/notes.txt"));

        // Delete with its file: only that file goes.
        row(screen, finished).itemView.performLongClick();
        idle(500);
        row(screen, finished).itemView.performClick();
        idle(500);
        screen.deleteSelected();
        idle(500);
        Dialog remove = ShadowDialog.getLatestDialog();
        // Ticks the option to delete the file too, then confirms.
        remove.findViewById(R.id.deleted_file_select_button).performClick();
        remove.findViewById(R.id.deleted_button).performClick();
        idle(1000);
        // Only record 101 and notes.txt are gone; the movie's record, its file and its row remain.
        assertNull(repository.find(101));
        assertFalse(notes.exists());
        assertTrue(movie.exists());
        assertNotNull(repository.find(102));
        assertEquals(1, shown(screen).size());
    }
}
