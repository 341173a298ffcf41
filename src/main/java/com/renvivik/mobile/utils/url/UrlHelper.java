/*
 * Turns typed address-bar text into a URL to load, and answers questions about URL strings: does
 * text look like a URL, what is its host, what are its last two host labels, and can an installed
 * app open it. getInstance hands out one shared instance. Its constructor starts a background read
 * of the domain_suffix.txt asset into domainSuffixes, which looksLikeUrl checks. Until that read
 * finishes the map may be empty, so text without an http prefix is then taken as a URL only when
 * its host is a dotted IPv4 address.
 */
package com.renvivik.mobile.utils.url;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.renvivik.baselib.BaseApplication;
import com.renvivik.mobile.mvp.presenter.browser.SearchEngineManager;
import app.image.StringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import app.config.BrowserConstants;
import app.storage.FileUtils;

public class UrlHelper {
    private static UrlHelper instance;
    /**
     * Each suffix is stored as both key and value, and only containsKey is used, so the map acts
     * as a set. Lookups include a leading dot, for example ".com", so only entries stored with
     * that dot can match.
     */
    public HashMap<String, String> domainSuffixes = new HashMap<>();

    /**
     * Creates the instance lazily under the class lock, so concurrent first calls share one
     * object. The constructor is public too, and each direct construction starts another asset
     * read.
     */
    public static final synchronized UrlHelper getInstance() {
        if (instance == null) {
            instance = new UrlHelper();
        }
        return instance;
    }

    /**
     * Returns the first element of the first SEARCH_ENGINES row whose second element equals url
     * exactly, case included. Empty input or no match gives null.
     */
    public String getEngineName(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        for (String localSearch[] : BrowserConstants.SEARCH_ENGINES) {
            if (TextUtils.equals(localSearch[1], url)) {
                return localSearch[0];
            }
        }

        return null;
    }

    public String resolveInput(String text, String searchURL) {
        for (String url : BrowserConstants.LOCAL_URLS) {
            String localURL = url.toLowerCase();
            String input = text.toLowerCase();
            String localURLNoScheme = localURL.replace("infinity://", "");
            if (localURL.equals(input) || localURLNoScheme.equals(input)) {
                return url;
            }
        }
        return buildSearchUrl(text, searchURL);
    }

    public String toDefaultSearchUrl(String text) {
        String url = SearchEngineManager.getInstance().getSearchUrl();
        return buildSearchUrl(text, url);
    }
    /**
     * Returns null instead of throwing when building the intent fails. NEW_TASK lets callers start
     * the intent from a non-activity context.
     */
    public Intent createViewIntent(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean canOpenExternally(String url) {
        PackageManager pm = BaseApplication.getAppContext().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));

        List<ResolveInfo> infoList = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        return infoList != null && infoList.size() > 0;
    }

    public boolean isIpAddress(String host) {
        if (host.matches("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}")) {
            for (String part : host.split("\\.")) {
                int value = Integer.parseInt(part);
                if ((value < 0) || (value > 0xFF)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Input must be non-null. Anything starting with http counts as a URL; other input needs at
     * least one dot.
     */
    public boolean looksLikeUrl(String urlOrKeyword) {
        String newInput = urlOrKeyword;
        if (newInput.startsWith("http") || newInput.startsWith("https")) {
            return true;
        }
        if (TextUtils.isEmpty(newInput)) {
            return false;
        }
        String[] split = newInput.split("\\.");
        if (split.length < 2) {
            return false;
        }
        // Only the text after the last dot is checked. So "example.com/a?b" yields ".com", but
        // "site.com?q=a.b" yields ".b", because the dot inside the query is split on too.
        String lastSegment = "." + split[split.length - 1];
        lastSegment = StringUtils.substringBefore(lastSegment, "?"); // remove anything after ?
        lastSegment = StringUtils.substringBefore(lastSegment, "/"); // remove anything after /
        if (domainSuffixes != null && domainSuffixes.containsKey(lastSegment)) {
            return true;
        } else if (isIpAddress(getHost(newInput))) {
            return true;
        }
        return false;
    }

    public boolean isValidUrl(String url) {
        String lowerCasedUrl = url.toLowerCase();
        try {
            new URL(lowerCasedUrl);
            return android.webkit.URLUtil.isValidUrl(lowerCasedUrl);
        } catch (MalformedURLException e) {
            return false;
        }
    }

    public boolean isHttpUrl(String url) {
        return url.startsWith("http") || url.startsWith("https");
    }

    public void openExternal(String url) {
        try {
            Uri uri = Uri.parse(url);
            final Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // Needed to start from non-activity
            Context c = BaseApplication.getAppContext();
            c.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String getHost(String url) {
        if (url == null) {
            return null;
        }
        String httpsRemoved = url
                .replace("https", "")
                .replace("http", "")
                .replace("://", "");
        return StringUtils.substringBefore(StringUtils.substringBefore(StringUtils.substringBefore(StringUtils.substringBefore(httpsRemoved, "?"), "%"), "/"), ":");
    }

    /**
     * A ? at index 0 leaves the string unchanged, because only a positive index cuts it.
     */
    public String removeQuery(String url) {
        if (TextUtils.isEmpty(url)) return null;
        int queryStart = url.indexOf("?");
        //考虑query包含多个?，所以使用indexOf而不是lastIndexOf
        if (queryStart > 0) return url.substring(0, queryStart);
        else return url;
    }

    /**
     * Keeps the last two labels of the host, starting the loop at the second-to-last index. For
     * "localhost" that index is -1, which the guard skips, so the result is "localhost". Null
     * input gives null.
     */
    public String getDomain(String url) {
        String host = getHost(url);
        if (host == null) {
            return null;
        }
        String split[] = host.split("\\."); // maps.google.com -> (maps, google, com)
        StringBuffer buffer = new StringBuffer();
        int length = split.length - 1;
        for (int i = length - 1; i < split.length; i++) {
            if (i >= 0) {
                if (!TextUtils.isEmpty(buffer.toString())) {
                    buffer.append(".");
                }
                buffer.append(split[i]);
            }
        }
        return buffer.toString();
    }

    public String ensureHttpPrefix(String url) {
        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            return "http://" + url;
        }
        return url;
    }

    private String buildSearchUrl(String text, String searchURL) {
        if (looksLikeUrl(text)) {
            return ensureHttpPrefix(text);
        } else {
            String url = ensureHttpPrefix(searchURL);
            String query = Uri.encode(text);
            url = url.replace("\"", "");
            if (url.contains("%s")) {
                url = url.replace("%s", query);
            } else {
                url += query;
            }
            return url;
        }
    }

    public UrlHelper() {
        loadDomainSuffixesAsync(BaseApplication.getAppContext());
    }

    // Reads the domain suffix list in the background
    private void loadDomainSuffixesAsync(Context context) {
        Observable.create(emitter -> readDomainSuffixes(context, emitter))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Reads the whole asset as one string and splits it on |. A null read leaves the map empty.
     */
    private void readDomainSuffixes(Context context, ObservableEmitter emitter) throws Throwable {
        String lines = FileUtils.readAssetAsString(context, "domain_suffix.txt");
        String[] suffixes = lines != null ? lines.split("\\|") : null;
        if (suffixes != null) {
            for (String suffix : suffixes) {
                domainSuffixes.put(suffix, suffix);
            }
        }
    }
}
