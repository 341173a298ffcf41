/*
 * Edits one note, with a plain title field and an HTML rich editor, and saves each title or
 * content change to NoteService right away. An empty "id" extra means a new note; the first save
 * adds it and stores its id, so later saves update the same note. Loading waits for onInitialLoad
 * from the editor; loadNote detaches both change listeners while it fills the fields, so loading
 * does not trigger a save, then attaches them again. Image uploads go through an
 * UpLoadQiNPresenter tied to this lifecycle, and finished uploads are inserted into the editor as
 * images.
 */
package com.renvivik.mobile.ui.note.note;

import app.keyboard.KeyboardUtils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.renvivik.baselib.BaseApplication;
import com.renvivik.baselib.act.ActivityBaseSwipeBack;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.note.Note;
import com.renvivik.mobile.network.upload.UpLoadMode;
import com.renvivik.mobile.network.upload.UpLoadQiNPresenter;
import com.renvivik.mobile.network.upload.UploadView;
import com.renvivik.mobile.ui.browser.browser.ActivityCommonWeb;
import com.renvivik.mobile.utils.DateUtils;
import com.renvivik.mobile.utils.url.UrlHelper;
import com.renvivik.mobile.widget.richedit.RichEditor;
import com.renvivik.mobile.widget.richedit.RichType;
import com.renvivik.mobile.widget.richedit.action.FontActionView;
import com.renvivik.mobile.widget.shadow.view.ShadowTimeView;

import app.config.BrowserConstants;
import hash.HashUtils;
import app.image.Logger2;
import app.image.ResourceUtils;
import app.image.ToastUtils;
import app.note.NoteService;
import editorkit.RichCallbackListener;
import editorkit.RichInitialLoadListener;
import search.text.ClearableTextWatcher;
import search.text.TextReadyListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class NoteEditAct extends ActivityBaseSwipeBack implements RichCallbackListener,
        UploadView, RichInitialLoadListener, TextReadyListener {

    private TextView timeView;

    private FontActionView actionBar;
    private RichEditor richEditor;
    private AppCompatEditText titleEdit;
    private ShadowTimeView shadowTimeView;


    /**
     * Empty for a new note until saveNote sets it; the edit paths check it to choose between
     * update and add.
     */
    private String noteId;
    private UpLoadQiNPresenter upLoadPresenter;
    /**
     * Title watcher, kept so loadNote can detach it before attaching a new one and avoid two
     * watchers saving the same change.
     */
    private ClearableTextWatcher inputWatchet;

    @Override
    public int getContentLayoutRes() {
        return R.layout.note_node_edit_activity;
    }

    @Override
    public int getDefaultLayoutRes() {
        return R.layout.layout_progress;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void updateProgress(int totalProgress) {
        // The progress text lives in the default progress layout, so it may be absent, and then
        // the update is skipped.
        TextView progressTv = findViewById(R.id.progress_tv);
        if (progressTv != null) progressTv.setText(totalProgress + "%");
    }

    @Override
    public void showError(String error) {
        refresh();
        ToastUtils.show(getContext(),
                ResourceUtils.getString(R.string.upload_error));
    }

    @Override
    public void onUploadSuccess(UpLoadMode mode) {
        refresh();
        // The editor is focused before inserting, so the uploaded image's url is added as an image
        // into the rich content.
        richEditor.focusEditor();
        richEditor.insertImage(mode.url, "");
    }

    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        // Null when opened from the list's add buttons.
        noteId = getIntent().getStringExtra("id");

        setSubtitleText("");
        ResourceUtils.adaptLayout(getContentLayout());
        timeView = findViewById(R.id.time_tv);
        actionBar = findViewById(R.id.action_bar);
        richEditor = findViewById(R.id.rich_edit);
        titleEdit = findViewById(R.id.title_edit);
        shadowTimeView = findViewById(R.id.shadow_time_view);
        actionBar.setEditor(richEditor, this);
        richEditor.setPaddingRelative(24, 10, 24, 10);
        richEditor.setPlaceholder(ResourceUtils.getString(R.string.node_input_content));
        richEditor.setOnInitialLoadListener(this);

        upLoadPresenter = new UpLoadQiNPresenter(this);
        addLifecycleObserver(upLoadPresenter);
        actionBar.setUpLoadQiNPresenter(upLoadPresenter);

        // 设置默认字体
        int w = ResourceUtils.pxToDp(ResourceUtils.getScreenWidth());
        // Screen width in dp divided by 10, capped at 39 only above 600 dp: 360 dp gives 36, 500
        // dp gives 50, 800 dp gives 80 then 39.
        int fontSize = w / 10;
        if (w > 600 && fontSize > 39) {
            fontSize = 39;
        }
        richEditor.setFontSize(fontSize);
    }

    /**
     * Builds a full note from the current fields, with both timestamps set to now; saveNote
     * replaces the identity fields when the note already exists.
     */
    private Note buildNote(String title, String content) {
        Note note = new Note();
        note.content = content;
        note.title = title;
        if (TextUtils.isEmpty(content)) note.content = "";
        note.sticky = false;
        note.updatetime = System.currentTimeMillis();
        note.time = System.currentTimeMillis();
        note.fontSize = actionBar.getCurrentFont();
        // A new id is made on every call, but it survives only when saveNote adds a new note.
        note.id = "note-" + HashUtils.hash(String.valueOf(System.currentTimeMillis()));
        return note;
    }

    /**
     * 更新要数据库中
     */
    private void saveNote(Note n) {
        Note note = NoteService.getInstance()
                .findById(noteId);
        if (note != null) {
            // Unchanged title, content and font size end the save early, so updatetime and the
            // time label stay as they were.
            if (note.title.equals(n.title) &&
                    note.content.equals(n.content) &&
                    note.fontSize == n.fontSize) return;
            // Keeps the stored identity, creation time and sticky flag, so only the content, font
            // size and updatetime change.
            n.id = note.id;
            n._mid = note._mid;
            n.time = note.time;
            n.sticky = note.sticky;
            NoteService.getInstance().update(n);
        } else {
            NoteService.getInstance().add(n);
        }
        // After the first add, later edits find this id and update instead of adding a duplicate.
        noteId = n.id;
        timeView.setText(DateUtils.formatDateMinute(
                n.updatetime));
    }

    @Subscribe
    public void loadNote(List<Note> notes) {
        // Same erased-generic guard as the list screen; null comes from onInitialLoad.
        if (notes != null && notes.size() > 0 && !(notes.get(0) instanceof Note)) {
            return;
        }
        // Listeners come off first so that setHtml and setText below do not count as user edits
        // and save the note again.
        richEditor.setOnRichCallBackListener(null);
        if (inputWatchet != null) {
            inputWatchet.detach();
        }
        if (!TextUtils.isEmpty(noteId)) {
            Note note = NoteService.getInstance()
                    .findById(noteId);
            // The note is expected to exist for a non-empty noteId; a stored size of 0 or less
            // falls back to 16.
            int fontSize = note.fontSize;
            note.fontSize = fontSize > 0 ? fontSize : 16;
            richEditor.setHtml(note.content);
            titleEdit.setText(note.getTitle());
            richEditor.setEditorFontSize(note.fontSize);
            actionBar.updateFontSizeButtons(note.fontSize);
            timeView.setText(DateUtils
                    .formatDateMinute(note.updatetime));
        } else {
            richEditor.setEditorFontSize(16);
            actionBar.updateFontSizeButtons(16);
        }
        // The cursor goes to the end of the loaded title before the keyboard is shown for it.
        titleEdit.setSelection(titleEdit.getText().toString().length());
        KeyboardUtils.showKeyboard(
                this, titleEdit);
        richEditor.setOnRichCallBackListener(this);

        // 监听数据
        inputWatchet = new ClearableTextWatcher(
                titleEdit, this);
    }

    /**
     * 标题 数据更新
     */
    @Override
    public void onTextReady(String s) {
        String html = richEditor.getHtml();
        // Nothing is saved for a new note while both title and content are empty, so opening and
        // leaving the editor creates no blank note.
        if (TextUtils.isEmpty(noteId) &&
                TextUtils.isEmpty(s) &&
                TextUtils.isEmpty(html)) return;
        Logger2.e("====" + s + "========" + html + "=======afterTextChanged");
        saveNote(buildNote(s, html));
    }

    /**
     * 内容 数据更新
     */
    @Override
    public void onRichChange(String html) {
        // Takes the title trimmed, so a title of only spaces counts as empty for the guard above.
        String s = titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(noteId) &&
                TextUtils.isEmpty(s) &&
                TextUtils.isEmpty(html)) return;

        Logger2.e("====" + s + "========" + html + "=======onRichChange");
        saveNote(buildNote(s, html));
    }

    @Override
    public void onFontSizeChange(int size) {
        actionBar.updateFontSizeButtons(size);
        // Only an existing note is updated here; a new note gets the size from
        // actionBar.getCurrentFont when buildNote runs.
        if (!TextUtils.isEmpty(noteId)) {
            Note note = NoteService.getInstance()
                    .findById(noteId);
            if (note.fontSize != size) {
                note.fontSize = size;
                NoteService.getInstance().update(note);
            }
        }
    }

    /** A photo of 15 MB or more is not uploaded, which the user is told as a failed upload. */
    @Override
    public void onFileTooLarge() {
        ToastUtils.show(getContext(), ResourceUtils.getString(R.string.upload_error));
    }

    @Override
    public void onDecorationChange(String typeValue, List<RichType> types) {
        actionBar.updateBoldState(typeValue, types);
    }

    @Override
    public void onLoadFinished() {
        shadowTimeView.show();
    }

    /**
     * 点击链接
     */
    @Override
    public void onUrlClick(String url) {
        url = UrlHelper.getInstance()
                .resolveInput(url, "");
        KeyboardUtils.hideKeyboardDelayed(timeView);
        // When the url equals one in the list, it is also opened in an outside app through the
        // application context, which needs FLAG_ACTIVITY_NEW_TASK.
        for (String text : BrowserConstants.EXTERNAL_URLS) {
            if (url.equals(text)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.getAppContext().startActivity(intent);
            }
        }
        // The in-app web page opens in every case, including after an outside match.
        ActivityCommonWeb.start(this, url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A last save of the trimmed title and current HTML; it runs before richEditor.destroy so
        // getHtml still reads the editor.
        onTextReady(titleEdit.getText()
                .toString().trim());
        richEditor.destroy();
        shadowTimeView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        richEditor.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        richEditor.onResume();

    }

    @Override
    public void onInitialLoad(boolean hasFocus) {
        // Loading runs only when the editor reports focus; otherwise fields stay empty and no
        // listeners are attached.
        if (hasFocus) {
            loadNote(null);
        }
    }

}
