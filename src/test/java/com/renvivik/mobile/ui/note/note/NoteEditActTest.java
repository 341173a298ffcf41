/*
 * Drives NoteEditAct under Robolectric, where the web view runs no script. The page's side is
 * played by hand: loadedEditor reports the page as finished, and pageReports hands the web view
 * client the links the page's script would open. assertCalled then checks the last script the
 * editor ran, and checks that the editor asset really defines the function it called. Saved notes
 * are read back from NoteService, and a second NoteEditAct opened on the note's id must show them
 * again. The photo test also runs a local AppServer and signs in, so the upload has somewhere to
 * go.
 */
package com.renvivik.mobile.ui.note.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.lzy.okgo.OkGo;
import com.renvivik.baselib.takephoto.PhotoSourceDialog;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.note.Note;
import com.renvivik.mobile.mvp.presenter.user.login.LoginPresenter;
import com.renvivik.mobile.widget.input.CustomInputView;
import com.renvivik.mobile.widget.richedit.RichEditor;
import com.renvivik.mobile.widget.richedit.action.FontActionView;
import com.renvivik.mobile.widget.richedit.action.NoteUrlEditAct;
import com.renvivik.server.AppServer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.converter2.FreshDatabase;
import app.note.NoteService;
import app.storage.PathUtils;
import app.user.UserModeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A note typed in NoteEditAct is stored, and editing it again updates the same note; the toolbar's
 * bold, text size, link (through NoteUrlEditAct) and photo (picked, then uploaded for a signed-in
 * user) reach the editor page's functions, and what the page reports back is saved and shown again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoteEditActTest {

    @Before
    public void openDatabase() throws Exception {
        FreshDatabase.open();
    }

    @Test
    public void addAndEditANote() {
        // Built with no id extra, the editor starts a new note; the first change report is what
        // stores it.
        NoteEditAct editor = Robolectric.buildActivity(NoteEditAct.class).setup().get();
        editor.onRichChange("<b>milk</b>");
        Note note = NoteService.getInstance().queryAll().get(0);
        assertEquals("<b>milk</b>", note.content);

        Intent open = new Intent().putExtra("id", note.id);
        // The id extra makes this editor work on the stored note, so the change below must
        // overwrite it and not add a second note.
        NoteEditAct again = Robolectric.buildActivity(NoteEditAct.class, open).setup().get();
        again.onRichChange("<b>milk</b>, bread");
        assertEquals(1, NoteService.getInstance().queryAll().size());
        assertEquals("<b>milk</b>, bread", NoteService.getInstance().findById(note.id).content);
    }

    private static final String EDITOR_PAGE = "file:///android_asset/editor/editor.html";

    /** The editor page has loaded: the web view's client reports it as a finished page. */
    private static RichEditor loadedEditor(NoteEditAct act) {
        RichEditor page = act.findViewById(R.id.rich_edit);
        // The page must count as loaded before toolbar actions can reach it; half a second of
        // looper time then lets the editor finish loading.
        shadowOf(page).getWebViewClient().onPageFinished(page, EDITOR_PAGE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return page;
    }

    /** The page, as its script does, reports a change by opening a link of the editor's scheme. */
    private static void pageReports(RichEditor page, String link) {
        WebViewClient client = shadowOf(page).getWebViewClient();
        // Fails unless the client claims the link, that is, unless the editor takes it as a report
        // rather than a page to load.
        assertTrue(client.shouldOverrideUrlLoading(page, link));
    }

    /** The last script run on the page calls call, a function the editor's script defines. */
    private static void assertCalled(RichEditor page, String call) throws Exception {
        // Checks only the last script run, so assertCalled must come straight after the action
        // that caused it.
        assertTrue(shadowOf(page).getLastEvaluatedJavascript(), shadowOf(page).getLastEvaluatedJavascript().contains("RE." + call));
        try (InputStream script = RuntimeEnvironment.getApplication().getAssets().open("editor/rich_editor.js")) {
            String source = new String(script.readAllBytes(), StandardCharsets.UTF_8);
            // The function name is the call cut at its first '(', for example setBold() gives
            // RE.setBold = function; a call with no '(' makes indexOf return -1 and substring
            // throw.
            assertTrue(call, source.contains("RE." + call.substring(0, call.indexOf('(')) + " = function"));
        }
    }

    @Test
    public void boldAndBiggerTextAreSavedAndShownAgain() throws Exception {
        NoteEditAct editor = Robolectric.buildActivity(NoteEditAct.class).setup().get();
        RichEditor page = loadedEditor(editor);
        FontActionView toolbar = editor.findViewById(R.id.action_bar);
        // Toolbar buttons are found by their icon resource used as the view tag.
        toolbar.findViewWithTag(R.mipmap.icon_rich_font_bond).performClick();
        assertCalled(page, "setBold()");
        // The encoded HTML is what is saved as the note's content; the state link that follows is
        // what marks the bold button selected.
        pageReports(page, "re-callback://" + Uri.encode("<b>milk</b>"));
        pageReports(page, "re-state://bold");
        assertTrue(toolbar.findViewWithTag(R.mipmap.icon_rich_font_bond).isSelected());
        toolbar.findViewWithTag(R.mipmap.icon_rich_font_add).performClick();
        // One press of the add button yields 17px, and the same 17 is later read back from
        // note.fontSize and from the reopened toolbar.
        assertCalled(page, "setBaseFontSize('17px')");

        Note note = NoteService.getInstance().queryAll().get(0);
        assertEquals("<b>milk</b>", note.content);
        assertEquals(17, note.fontSize);
        NoteEditAct again = Robolectric.buildActivity(NoteEditAct.class, new Intent().putExtra("id", note.id)).setup().get();
        RichEditor shown = loadedEditor(again);
        // The reopened editor must put the saved HTML back into the page once it loads.
        assertEquals("<b>milk</b>", shown.getHtml());
        assertEquals(17, ((FontActionView) again.findViewById(R.id.action_bar)).getCurrentFont());
    }

    @Test
    public void aLinkFromNoteUrlEditActIsInsertedAndSaved() throws Exception {
        NoteEditAct editor = Robolectric.buildActivity(NoteEditAct.class).setup().get();
        RichEditor page = loadedEditor(editor);
        ((FontActionView) editor.findViewById(R.id.action_bar)).findViewWithTag(R.mipmap.icon_rich_font_link).performClick();
        // The link button starts NoteUrlEditAct; its started Intent is used so the link screen is
        // built the way the app opens it.
        Intent started = shadowOf(editor).getNextStartedActivity();
        NoteUrlEditAct linkScreen = Robolectric.buildActivity(NoteUrlEditAct.class, started).setup().get();
        ((CustomInputView) linkScreen.findViewById(R.id.website_name_view)).getEditText().setText("Shop");
        ((CustomInputView) linkScreen.findViewById(R.id.website_view)).getEditText().setText("https://shop.test/");
        linkScreen.findViewById(R.id.toolbar_right_button).performClick();
        // The right toolbar button must close the link screen; insertLink then gets the address
        // first and the name second.
        assertTrue(linkScreen.isFinishing());
        assertCalled(page, "insertLink('https://shop.test/', 'Shop')");

        String html = "<a href=\"https://shop.test/\">Shop</a>";
        // Until the page reports its new HTML, nothing new is saved; this report is what puts the
        // link into the note.
        pageReports(page, "re-callback://" + Uri.encode(html));
        Note note = NoteService.getInstance().queryAll().get(0);
        assertEquals(html, note.content);
        NoteEditAct again = Robolectric.buildActivity(NoteEditAct.class, new Intent().putExtra("id", note.id)).setup().get();
        assertEquals(html, loadedEditor(again).getHtml());
    }

    /** Runs the main looper, its clock going on with the wall clock, until done holds. */
    private static void await(BooleanSupplier done) throws Exception {
        // Tries at most 400 times, sleeping 25 ms each time, so about 10 s of wall clock. Sleeping
        // gives other threads, such as the local server, real time, while idleFor moves the
        // looper's clock forward by the same step.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void aPickedPhotoIsUploadedAndInserted() throws Exception {
        // The server is stopped in the finally block, so a failed assertion does not leave it
        // running for later tests.
        AppServer server = AppServer.startLocal();
        try {
            // The HTTP client is initialised and the storage dirs are cleared before sign-in and
            // upload, so neither works from an earlier test's state.
            OkGo.getInstance().init(RuntimeEnvironment.getApplication());
            PathUtils.clearAllDirs();
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // signed in with the account the Google sign-in SDK hands back (built from its JSON form)
            GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"g-note-1\",\"serverAuthCode\":\"auth-code\","
                    + "\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600) + "\",\"grantedScopes\":[],\"obfuscatedIdentifier\":\"g\"}");
            // LoginPresenter gets a plain FragmentActivity as its host; the expiry above is the
            // current time in seconds plus 3600, an hour ahead.
            new LoginPresenter(host, () -> host).onGoogleSignInSuccess(account);
            // Sign-in finishes asynchronously, so the test waits until the user counts as logged
            // in before it opens the editor.
            await(() -> UserModeManager.getInstance().isLoggedIn());

            NoteEditAct editor = Robolectric.buildActivity(NoteEditAct.class).setup().get();
            RichEditor page = loadedEditor(editor);
            ((FontActionView) editor.findViewById(R.id.action_bar)).findViewWithTag(R.mipmap.icon_rich_font_img).performClick();
            PhotoSourceDialog source = (PhotoSourceDialog) ShadowDialog.getLatestDialog();
            source.findViewById(R.id.tv_album).performClick();
            // Runs the dialog's album click through to the pick request that the editor starts.
            shadowOf(Looper.getMainLooper()).idle();
            // the gallery answers with a picture
            Uri picture = Uri.parse("content://media/external/images/media/7");
            // The picture's bytes are registered before the result is delivered, so that reading
            // the returned content Uri yields them.
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                    .registerInputStream(picture, new ByteArrayInputStream(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3}));
            Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
            // Delivers the gallery's answer to the request just started, which begins the upload.
            shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
            // String.valueOf turns a null script, before any has run, into the text "null", so the
            // check does not throw while the upload is still running.
            await(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("RE.insertImage("));
            String script = shadowOf(page).getLastEvaluatedJavascript();
            // The +13 skips the 13 characters of insertImage(' and the URL ends at the ', ' that
            // comes before the alt text.
            String url = script.substring(script.indexOf("insertImage('") + 13, script.indexOf("', '"));
            // The URL must point into the local server's public notes-image folder, which shows
            // the picture was uploaded rather than inserted from the device.
            assertTrue(url, url.startsWith(server.address() + "/files/public/infinity-notes-img/"));
            // The second argument, the alt text, is empty.
            assertCalled(page, "insertImage('" + url + "', '')");

            String html = "<img src=\"" + url + "\" alt=\"\">";
            pageReports(page, "re-callback://" + Uri.encode(html));
            Note note = NoteService.getInstance().queryAll().get(0);
            assertEquals(html, note.content);
        } finally {
            server.stop();
        }
    }
}
