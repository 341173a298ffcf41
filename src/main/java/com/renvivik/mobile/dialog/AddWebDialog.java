/*
 * Bottom dialog of actions for the page in the top browser tab: bookmark it, add it to the reading
 * list, pin it to the home menu, or remove it from bookmarks or the reading list. show() looks the
 * page's url up in both stores and shows either the add or the remove button of each pair. onClick
 * dismisses the dialog and reads the title and url from the top WebViewHost. It then works out a
 * one-letter badge text and dispatches on the clicked view's id to the matching manager. When the
 * top child is not a WebViewHost, both methods leave everything as it is.
 */
package com.renvivik.mobile.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.renvivik.baselib.dialog.BaseNewBottomDialog;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.bookmark.Bookmark;
import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.db.read.ReadMode;
import com.renvivik.mobile.utils.ColorUtils;
import com.renvivik.mobile.utils.FileUtils;
import com.renvivik.mobile.utils.url.UrlHelper;
import com.renvivik.mobile.widget.broswer.custom.IconType;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.fragment.BrowserChildFragment;

import webview.WebViewHost;

import java.util.List;

import app.browser2.PageStack;

import hash.HashUtils;

import app.storage.PathUtils;

import menu.seed.MenuInitializer;

import app.menu.MenuDataManager;

import app.menu.MenuDataRecordManager;

import readmode.ReadModeManager;

import app.bookmark.BookmarkManager;

public class AddWebDialog extends BaseNewBottomDialog implements View.OnClickListener {

    /**
     * The four buttons whose visibility show() switches; the home button needs no field because it
     * is always shown.
     */
    private View bookMarkButton;
    private View readListButton;
    private View removeBooksButton;
    private View removeReadButton;

    public AddWebDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // Dismisses before any checks, so the dialog closes even when nothing can be done for the
        // current page.
        dismiss();
        BrowserChildFragment fragment = PageStack.getInstance().getTopChild();
        if (!(fragment instanceof WebViewHost)) {
            return;
        }
        WebViewHost webViewHost = (WebViewHost)fragment;
        String title = webViewHost.getTitle();
        String url = webViewHost.getUrl();
        String bgtext = "";
        // The badge is the title's first character. An empty title is replaced by the host so that
        // saved entries still get a name, and the badge is then built from the host below.
        if (!TextUtils.isEmpty(title)) {
            bgtext = title.substring(0, 1);
        } else {
            title = UrlHelper.getInstance().getHost(url);
        }
        if (TextUtils.isEmpty(bgtext) && !TextUtils.isEmpty(url)) {
            String host = UrlHelper.getInstance().getHost(url);
            String str = "";
            // The dot is escaped because split takes a regular expression, where a bare "." would
            // match any character.
            if (host.split("\\.").length < 3) {
                str = FileUtils.substringBefore(host, ".");
            } else {
                str = FileUtils.substringAfter(host, ".");
            }
            String head = "";
            // Guards substring(0, 1), which would throw on an empty string; the badge then stays
            // empty.
            if (str.length() > 0) {
                head = str.substring(0, 1).toUpperCase();
            }
            bgtext = head;
        }
        switch (view.getId()) {
            case R.id.book_mark_button:
                // The hash of the url goes into urlunique, and the icon path is derived from the
                // host, so every page on one host points at the same icon file.
                Bookmark bookmark = new Bookmark();
                bookmark.url = url;
                bookmark.urlunique = HashUtils.hash(url);
                String iconpath = PathUtils.getIconFilePathForHash(UrlHelper.getInstance().getHost(url));
                bookmark.icon = iconpath;
                bookmark.name = title;
                BookmarkManager.getInstance().add(bookmark);
                break;
            case R.id.home_button:
                // The current time is mixed into the hash, so pinning the same page twice gives
                // two different guids.
                String guid = HashUtils.hash(url + System.currentTimeMillis());
                String bgimage = PathUtils.getIconFilePathForHash(UrlHelper.getInstance().getHost(url));
                MenuData menuData = MenuInitializer.getInstance().createMenuData(title, guid, bgimage, url);
                menuData.bgText = bgtext;
                menuData.bgFont = 30;
                // When no icon file exists at the host's icon path, the tile switches to a color
                // background so that bgText is drawn on a fixed color.
                if (!app.storage.FileUtils.isRegularFile(bgimage)) {
                    menuData.bgType = IconType.color.type;
                    menuData.bgColor = ColorUtils.colorToHex(0xfff14343);
                    menuData.updatetime = System.currentTimeMillis();
                    menuData.updatetime = System.currentTimeMillis();
                }
                MenuDataManager.getInstance().addWithRecord(menuData);
                MenuDataRecordManager.getInstance().scheduleNotify();
                break;
            case R.id.read_list_button:
                // Built like the bookmark entry: the same url hash in urlunique and the same
                // host-based icon path.
                ReadMode readMode = new ReadMode();
                readMode.url = url;
                readMode.icon = PathUtils.getIconFilePathForHash(UrlHelper.getInstance().getHost(readMode.url));
                readMode.urlunique = HashUtils.hash(url);
                readMode.name = title;
                ReadModeManager.getInstance().add(readMode);
                break;
            case R.id.remove_books:
                // Matches by url, the same key show() passed to findByUrl when it decided to show
                // this button.
                BookmarkManager.getInstance().deleteByUrl(url);
                break;
            case R.id.remove_read:
                // The reading list is matched by url. show() uses queryByUrl(url) the same way, so
                // changing one lookup means changing the other.
                ReadModeManager.getInstance().deleteByUrl(url);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookMarkButton = findViewById(R.id.book_mark_button);
        readListButton = findViewById(R.id.read_list_button);
        removeBooksButton = findViewById(R.id.remove_books);
        removeReadButton = findViewById(R.id.remove_read);
        bookMarkButton.setOnClickListener(this);
        readListButton.setOnClickListener(this);
        findViewById(R.id.home_button).setOnClickListener(this);
        removeBooksButton.setOnClickListener(this);
        removeReadButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        BrowserChildFragment fragment = PageStack.getInstance().getTopChild();
        if (!(fragment instanceof WebViewHost)) {
            return;
        }
        WebViewHost webViewHost = (WebViewHost)fragment;
        String url = webViewHost.getUrl();
        List<Bookmark> bookmarkList = BookmarkManager.getInstance().findByUrl(url);
        List<ReadMode> readModeList = ReadModeManager.getInstance().queryByUrl(url);
        bookMarkButton.setVisibility(bookmarkList.size() > 0 ? View.GONE : View.VISIBLE);
        removeBooksButton.setVisibility(bookmarkList.size() > 0 ? View.VISIBLE : View.GONE);
        readListButton.setVisibility(readModeList.size() > 0 ? View.GONE : View.VISIBLE);
        removeReadButton.setVisibility(readModeList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_add_web_dialog;
    }

}
