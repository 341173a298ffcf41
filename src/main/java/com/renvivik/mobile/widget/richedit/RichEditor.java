/*
 * WebView rich text editor that loads a bundled editor page and drives it through that page's RE
 * JavaScript object. Each command from Java goes through runScript, which evaluates at once once
 * editorLoaded is true and otherwise retries every 100 ms. setPageTitle sets that flag when the
 * title begins with the editor page URL. In the other direction, the page sends data as
 * custom-scheme URLs; shouldOverrideUrl catches them and passes the HTML, format state or clicked
 * link to the RichCallbackListener. String arguments go through escapeJs or URL encoding before
 * being spliced into scripts, and the browser-view callbacks are passed on to BrowserViewActions.
 */
package com.renvivik.mobile.widget.richedit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.ValueCallback;

import com.renvivik.mobile.mvp.presenter.browser.SearchEngineManager;
import com.renvivik.mobile.utils.url.UrlHelper;
import com.renvivik.mobile.widget.broswer.webview.common.CommonWebView;

import app.browser3.BrowserView;
import app.browser3.BrowserViewActions;
import app.browser3.FileChooserHelper;
import app.image.Logger2;

import editorkit.ImageUtils;
import editorkit.RichCallbackListener;
import editorkit.RichInitialLoadListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 富文本编辑器
 */
public class RichEditor extends CommonWebView implements BrowserView {
    /**
     * Loaded in the constructor; setPageTitle also compares against it to set editorLoaded.
     */
    private static final String EDITOR_HTML_URL = "file:///android_asset/editor/editor.html";
    /**
     * Removed from clicked links so the listener gets them without the asset directory prefix.
     */
    private static final String EDITOR_ASSET_DIR = "file:///android_asset/editor/";
    private RichCallbackListener callbackListener;
    private RichInitialLoadListener initialLoadListener;
    /**
     * The page's messages start with one of these three prefixes; shouldOverrideUrl matches them
     * only at index 0.
     */
    private static final String CALLBACK_SCHEME = "re-callback://";
    private static final String STATE_SCHEME = "re-state://";
    private static final String LINK_CLICKED_SCHEME = "re-link-clicked://";

    /**
     * Gates runScript; false until setPageTitle sees the editor URL, and set false again by any
     * later title that does not match.
     */
    private boolean editorLoaded = false;
    /**
     * Latest HTML, from a page callback or from setHtml; getHtml turns null into "".
     */
    private String html;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @android.annotation.SuppressLint("SetJavaScriptEnabled")
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs before the page loads while editorLoaded is false, so the alignment scripts wait in
        // runScript's retry loop.
        applyGravity(context, attrs);
        setWebViewActionListener(this);
        loadUrl(EDITOR_HTML_URL);
    }

    private void applyGravity(Context context, AttributeSet attrs) {
        // Reads android:gravity from the XML attributes; when it is absent, getInt returns -1 and
        // no case matches.
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.gravity}); // 从属性列表中取出我们想要的 gravity
        int gravity = attributes.getInt(0, -1);
        // Exact matching only: Gravity.CENTER (17) has its own case, but a combination such as
        // TOP|LEFT (0x30|0x03 = 0x33) matches nothing, and no script runs.
        switch (gravity) {
            case Gravity.TOP:
                runScript("javascript:RE.setVerticalAlign(\"top\")");
                break;
            case Gravity.BOTTOM:
                runScript("javascript:RE.setVerticalAlign(\"bottom\")");
                break;
            case Gravity.LEFT:
                runScript("javascript:RE.setTextAlign(\"left\")");
                break;
            case Gravity.RIGHT:
                runScript("javascript:RE.setTextAlign(\"right\")");
                break;
            case Gravity.CENTER_HORIZONTAL:
                runScript("javascript:RE.setTextAlign(\"center\")");
                break;
            case Gravity.CENTER_VERTICAL:
                runScript("javascript:RE.setVerticalAlign(\"middle\")");
                break;
            case Gravity.CENTER:
                runScript("javascript:RE.setVerticalAlign(\"middle\")");
                runScript("javascript:RE.setTextAlign(\"center\")");
                break;
            default:
                break;
        }
        // The TypedArray must be recycled after reading.
        attributes.recycle();
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        // The prefix tests use the raw url, while the handlers get the percent-decoded form.
        String decode = Uri.decode(url);
        if (TextUtils.indexOf(url, CALLBACK_SCHEME) == 0) {
            handleCallback(decode);
            return true;
        } else if (TextUtils.indexOf(url, STATE_SCHEME) == 0) {
            handleStateChange(decode);
            return true;
        } else if (TextUtils.indexOf(url, LINK_CLICKED_SCHEME) == 0) {
            handleLinkClicked(decode);
            return true;
        }
        return false;
    }

    private void handleCallback(String text) {
        this.html = text.replaceFirst(CALLBACK_SCHEME, "");
        if (callbackListener != null) {
            callbackListener.onRichChange(this.html);
        }
    }

    private void handleLinkClicked(String text) {
        String result = text.replaceFirst(LINK_CLICKED_SCHEME, "");
        result = result.replaceFirst("(?i)" + EDITOR_ASSET_DIR, "");
        if (this.callbackListener != null) {
            callbackListener.onUrlClick(result);
        }
    }

    private void handleStateChange(String text) {
        // Upper-cased with Locale.ENGLISH so enum names compare the same under any device locale;
        // "bold,italic" becomes "BOLD,ITALIC".
        String state = text.replaceFirst(STATE_SCHEME, "").toUpperCase(Locale.ENGLISH);
        List<RichType> types = new ArrayList<>();
        for (RichType type : RichType.values()) {
            // This is a substring test on the whole state string, not a split into tokens; the
            // list follows RichType.values() order.
            if (TextUtils.indexOf(state, type.name()) != -1) {
                types.add(type);
            }
        }
        if (callbackListener != null) {
            callbackListener.onDecorationChange(state, types);
        }
    }

    @Override
    public void applySettings() {
        super.applySettings();
        // Wide viewport is turned off after the base settings apply, so the page lays out to the
        // view's width.
        getSettings().setUseWideViewPort(false);
    }

    @Override
    public boolean hasUrl(String url) {
        // The input is resolved against the current search URL and then handled as a clicked link;
        // returning true every time tells the caller the URL was handled.
        handleLinkClicked(UrlHelper.getInstance().resolveInput(url, SearchEngineManager.getInstance().getSearchUrl()));
        return true;
    }

    @Override
    public void setPageTitle(String title) {
        editorLoaded = title.toUpperCase().startsWith(EDITOR_HTML_URL.toUpperCase());
        if (initialLoadListener != null) {
            initialLoadListener.onInitialLoad(this.editorLoaded);
            // onInitialLoad receives the flag on every title update; onLoadFinished is called only
            // when the title matched.
            if (editorLoaded) initialLoadListener.onLoadFinished();
        }
    }

    /**
     * 内容改变的回调
     *
     * @param listener
     */
    public void setOnRichCallBackListener(RichCallbackListener listener) {
        this.callbackListener = listener;
    }

    /**
     * 首次加载
     *
     * @param listener
     */
    public void setOnInitialLoadListener(RichInitialLoadListener listener) {
        this.initialLoadListener = listener;
    }

    public void blurEditor() {
        runScript("javascript:RE.blurFocus();");
    }

    /**
     * 编辑器已加载时立即执行脚本，否则延迟100ms后重试
     */
    public void runScript(String script) {
        // Before the page is ready, the script is reposted every 100 ms and keeps reposting for as
        // long as editorLoaded stays false.
        if (editorLoaded) {
            evaluateScript(script);
        } else {
            postDelayed(() -> runScriptNow(script), 100);
        }
    }

    private void evaluateScript(String script) {
        // KITKAT is API 19. The "javascript:" prefix that loadUrl needs parses as a JavaScript
        // statement label under evaluateJavascript, so the same string works on both paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(script, null);
        } else {
            loadUrl(script);
        }
    }

    private void runScriptNow(String script) {
        // Goes back through runScript so editorLoaded is checked again when the delay ends.
        runScript(script);
    }

    public String getHtml() {
        if (html == null) {
            // Never returns null; before any content exists it is "".
            html = "";
        }
        return html;
    }

    public void focusEditor() {
        // Gives the view itself focus and then focuses the editable area inside the page.
        requestFocus();
        runScript("javascript:RE.focus();");
    }

    /**
     * 导入Stylesheet
     *
     * @param url
     */
    public void injectStylesheet(String url) {
        // Builds a function that runs at once and appends a stylesheet link to the page head; the
        // URL is escaped so quotes cannot end the href string.
        String script = "(function() {" +
                "    var head  = document.getElementsByTagName(\"head\")[0];" +
                "    var link  = document.createElement(\"link\");" +
                "    link.rel  = \"stylesheet\";" +
                "    link.type = \"text/css\";" +
                "    link.href = \"" + escapeJs(url) + "\";" +
                "    link.media = \"all\";" +
                "    head.appendChild(link);" +
                "}) ();";
        runScript("javascript:" + script);
    }

    /**
     * 恢复
     */
    public void redo() {
        runScript("javascript:RE.redo();");
    }

    /**
     * 移除format
     */
    public void removeFormat() {
        runScript("javascript:RE.removeFormat();");
    }

    public void setJustifyCenter() {
        runScript("javascript:RE.setJustifyCenter();");
    }

    public void setJustifyLeft() {
        runScript("javascript:RE.setJustifyLeft();");
    }

    public void setJustifyRight() {
        runScript("javascript:RE.setJustifyRight();");
    }

    public void setBlockquote() {
        runScript("javascript:RE.setBlockquote();");
    }

    public void setBold() {
        runScript("javascript:RE.setBold();");
    }

    public void setBullets() {
        runScript("javascript:RE.setBullets();");
    }

    public void setIndent() {
        runScript("javascript:RE.setIndent();");
    }

    public void setItalic() {
        runScript("javascript:RE.setItalic();");
    }

    public void setNumbers() {
        runScript("javascript:RE.setNumbers();");
    }

    public void setOutdent() {
        runScript("javascript:RE.setOutdent();");
    }

    public void setStrikeThrough() {
        runScript("javascript:RE.setStrikeThrough();");
    }

    public void setSubscript() {
        runScript("javascript:RE.setSubscript();");
    }

    public void setSuperscript() {
        runScript("javascript:RE.setSuperscript();");
    }

    public void setUnderline() {
        runScript("javascript:RE.setUnderline();");
    }

    public void undo() {
        runScript("javascript:RE.undo();");
    }

    /**
     * 插入音频
     *
     * @param url
     */
    public void insertAudio(String url) {
        // prepareInsert is sent before each insertion, and both scripts go through the same
        // runScript gate.
        runScript("javascript:RE.prepareInsert();");
        runScript("javascript:RE.insertAudio('" + escapeJs(url) + "');");
    }


    /**
     * url 和 alt
     *
     * @param url
     * @param alt
     */
    public void insertImage(String url, String alt) {
        runScript("javascript:RE.prepareInsert();");
        runScript("javascript:RE.insertImage('" + escapeJs(url) + "', '" + escapeJs(alt) + "');");
    }

    public void insertImageWidth(String url, String alt, int width) {
        runScript("javascript:RE.prepareInsert();");
        // Width is passed as a quoted string argument, for example '300'.
        runScript("javascript:RE.insertImageW('" + escapeJs(url) + "', '" + escapeJs(alt) + "','" + width + "');");
    }

    public void insertImageSize(String url, String alt, int width, int height) {
        runScript("javascript:RE.prepareInsert();");
        runScript("javascript:RE.insertImageWH('" + escapeJs(url) + "', '" + escapeJs(alt) + "','" + width + "', '" + height + "');");
    }

    /**
     * insertLink
     *
     * @param url
     * @param title
     */
    public void insertLink(String url, String title) {
        runScript("javascript:RE.prepareInsert();");
        runScript("javascript:RE.insertLink('" + escapeJs(url) + "', '" + escapeJs(title) + "');");
    }

    public void insertTodo() {
        runScript("javascript:RE.prepareInsert();");
        runScript("javascript:RE.setTodo('" + ImageUtils.generateTodoId() + "');");
    }

    /**
     * 视频输入
     *
     * @param url
     */
    public void insertVideo(String url) {
        runScript("javascript:RE.prepareInsert();");
        runScript("javascript:RE.insertVideo('" + escapeJs(url) + "');");
    }

    public void insertVideoWidth(String url, int width) {
        runScript("javascript:RE.prepareInsert();");
        runScript("javascript:RE.insertVideoW('" + escapeJs(url) + "', '" + width + "');");
    }

    @Override
    public void setBackground(Drawable background) {
        // The drawable becomes a bitmap, then a base64 PNG data URL; the bitmap is recycled right
        // after encoding and must not be used afterwards.
        Bitmap bitmap = ImageUtils.drawableToBitmap(background);
        String base64String = ImageUtils.encodeBase64(bitmap);
        bitmap.recycle();
        runScript("javascript:RE.setBackgroundImage('url(data:image/png;base64," + base64String + ")');");
    }

    public void setBackground(String url) {
        runScript("javascript:RE.setBackgroundImage('url(" + escapeJs(url) + ")');");
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only sets the WebView's own background; no script is sent to the page.
        super.setBackgroundColor(color);
    }

    @Override
    public void setBackgroundResource(int backgroundResource) {
        Bitmap bitmap = ImageUtils.resourceToBitmap(getContext(), backgroundResource);
        String base64String = ImageUtils.encodeBase64(bitmap);
        bitmap.recycle();
        runScript("javascript:RE.setBackgroundImage('url(data:image/png;base64," + base64String + ")');");
    }

    /**
     * setRichEditor背景色
     */
    public void setEditorBackgroundColor(int color) {
        // Affects the native view background, not the page's content styling.
        setBackgroundColor(color);
    }

    /**
     * 设置字体颜色
     *
     * @param color param
     */
    public void setEditorFontColor(int color) {
        // toHexColor drops alpha, so 0x80FF0000 is sent as "#FF0000".
        String hex = toHexColor(color);
        runScript("javascript:RE.setBaseTextColor('" + hex + "');");
    }

    /**
     * 设置字体大小
     *
     * @param px param
     */
    public void setEditorFontSize(int px) {
        if (callbackListener != null) {
            // The listener hears the new size before the script is queued.
            callbackListener.onFontSizeChange(px);
        }
        runScript("javascript:RE.setBaseFontSize('" + px + "px');");
    }

    /**
     * 设置RichEditor高度
     *
     * @param px param
     */
    public void setEditorHeight(int px) {
        runScript("javascript:RE.setHeight('" + px + "px');");
    }

    /**
     * 设置RichEditor宽度
     *
     * @param px param
     */
    public void setEditorWidth(int px) {
        runScript("javascript:RE.setWidth('" + px + "px');");
    }

    /**
     * 设置字体大小
     *
     * @param fontSize
     */
    public void setFontSize(int fontSize) {
        if (fontSize > 7 || fontSize < 1) {
            // Out-of-range sizes are only logged; the value is still sent, so 9 reaches the page
            // as '9'.
            Logger2.warn("RichEditor", "Font size should have a value between 1-7");
        }
        runScript("javascript:RE.setFontSize('" + fontSize + "');");
    }

    /**
     * 设置文本大标题
     *
     * @param heading
     */
    public void setHeading(int heading) {
        runScript("javascript:RE.setHeading('" + heading + "');");
    }

    /**
     * 设置Html内容
     *
     * @param contents
     */
    public void setHtml(String contents) {
        if (contents == null) {
            contents = "";
        }
        try {
            // URLEncoder form-encodes the text ("a b<" becomes "a+b%3C"); its output holds only
            // letters, digits, ".-*_+" and %XX, so no quote can end the literal.
            runScript("javascript:RE.setHtml('" + URLEncoder.encode(contents, "UTF-8") + "');");
        } catch (UnsupportedEncodingException e) {
            Logger2.error("===异常" + e.toString());
        }
        // Stored at once, even though the script may still be waiting for the page, and also when
        // encoding fails.
        this.html = contents;
    }

    public void setInputEnabled(Boolean inputEnabled) {
        // The Boolean is turned into text, giving true, false or null in the script.
        runScript("javascript:RE.setInputEnabled(" + inputEnabled + ")");
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // The same pixel values go to both the view padding and the page layout.
        runScript("javascript:RE.setPadding('" + left + "px', '" + top + "px', '" + right + "px', '" + bottom + "px');");
    }

    /***
     * 设置显示在空编辑器的占位符文本
     * @param placeholder
     */
    public void setPlaceholder(String placeholder) {
        runScript("javascript:RE.setPlaceholder('" + escapeJs(placeholder) + "');");
    }

    public void setTextBackgroundColor(int color) {
        runScript("javascript:RE.prepareInsert();");
        runScript("javascript:RE.setTextBackgroundColor('" + toHexColor(color) + "');");
    }


    public void setTextColor(int color) {
        runScript("javascript:RE.prepareInsert();");
        runScript("javascript:RE.setTextColor('" + toHexColor(color) + "');");
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        // Start and end map straight onto left and right, whatever the layout direction.
        setPadding(start, top, end, bottom);
    }

    /**
     * insertVideoSize
     *
     * @param url    url
     * @param width  width
     * @param height height
     */
    public void insertVideoSize(String url, int width, int height) {
        runScript("javascript:RE.prepareInsert();");
        runScript("javascript:RE.insertVideoWH('" + escapeJs(url) + "', '" + width + "', '" + height + "');");
    }

    /**
     * insertYoutubeVideo
     *
     * @param url url
     */
    public void insertYoutubeVideo(String url) {
        runScript("javascript:RE.prepareInsert();");
        runScript("javascript:RE.insertYoutubeVideo('" + escapeJs(url) + "');");
    }

    /**
     * insertYoutubeVideoWidth
     *
     * @param url   url
     * @param width width
     */
    public void insertYoutubeVideoWidth(String url, int width) {
        runScript("javascript:RE.prepareInsert();");
        runScript("javascript:RE.insertYoutubeVideoW('" + escapeJs(url) + "', '" + width + "');");
    }

    /**
     * insertYoutubeVideoSize
     *
     * @param url    url
     * @param width  width
     * @param height height
     */
    public void insertYoutubeVideoSize(String url, int width, int height) {
        runScript("javascript:RE.prepareInsert();");
        runScript("javascript:RE.insertYoutubeVideoWH('" + escapeJs(url) + "', '" + width + "', '" + height + "');");
    }

    /**
     * 转义为 JavaScript 字符串字面量内容
     */
    private static String escapeJs(String value) {
        // String.valueOf turns null into the text "null", so a null argument reaches the page as
        // that word.
        String text = String.valueOf(value);
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>'
                    || c == '%' || c == '\u2028' || c == '\u2029') {
                builder.append(String.format(Locale.ENGLISH, "\\u%04X", (int) c));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * 颜色值转换为 #RRGGBB 格式
     *
     * @return
     */
    private String toHexColor(int color) {
        // Masks off alpha and pads to six hex digits: 0xFF0000FF gives "#0000FF".
        return String.format("#%06X", (0xFFFFFF & color));
    }

    @Override
    public void onPageBegin(String title, Bitmap icon) {
        // This and the browser-view callbacks below only hand this view and the values to
        // BrowserViewActions, or to FileChooserHelper for the file chooser.
        BrowserViewActions.updatePage(this, title, icon);
    }

    @Override
    public void onPageEnd() {
        BrowserViewActions.reload(this);
    }

    @Override
    public void showCustomView(View view) {
        BrowserViewActions.showView(this, view);
    }

    @Override
    public void showFileChooser(ValueCallback filePathCallback) {
        FileChooserHelper.openFileChooser(this, filePathCallback);
    }

    @Override
    public void setUrlText(String url) {
        BrowserViewActions.setTitle(this, url);
    }

    @Override
    public void setFavicon(Bitmap favicon) {
        BrowserViewActions.setIcon(this, favicon);
    }

    @Override
    public void setProgressValue(int newProgress) {
        BrowserViewActions.setProgress(this, newProgress);
    }
}
