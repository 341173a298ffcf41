/*
 * Acts on text decoded from a QR scan. Phone numbers and tel links open the dialer, and emails and
 * mailto links open a send-to intent. Login codes carrying code, hashid and type query parameters
 * go to the login presenter. Other URL-like text opens in the top browser page, and anything else
 * is shown as plain text in QrResultAct. Only the dial and send-to paths can return false.
 */
package app.scan;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.renvivik.mobile.mvp.presenter.user.login.LoginPresenter;
import com.renvivik.mobile.ui.note.QrResultAct;
import com.renvivik.mobile.utils.FileUtils;
import com.renvivik.mobile.utils.AccountValidator;
import com.renvivik.mobile.utils.url.UrlHelper;
import com.renvivik.mobile.utils.url.UrlScheme;
import com.renvivik.qcodelib.activity.UrlHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import app.browser2.PageStack;

public class QrScanCallback implements UrlHandler {

    private LoginPresenter loginPresenter;

    public QrScanCallback(LoginPresenter loginPresenter) {
        this.loginPresenter = loginPresenter;
    }

    /**
     * The text is percent-decoded as UTF-8, keeping plus signs, and trimmed before parsing.
     * Returns false only when decoding fails.
     */
    private boolean launchExternal(Context context, String action, String url) {
        try {
            Intent callIntent = new Intent(action, Uri.parse(URLDecoder.decode(url.replace("+", "%2B"), "UTF-8").trim()));
            // A new-task flag is needed because the context passed in may not be an activity.
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(callIntent);
            return true;
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean handleUrl(Context context, String url) {
        if (AccountValidator.isPhone(url) || url.startsWith(UrlScheme.TEL.value())) {
            String localUrl;
            // localUrl first holds the bare scheme, then becomes scheme plus text, or stays the
            // text unchanged when it already starts with the scheme.
            if (!url.startsWith(localUrl = UrlScheme.TEL.value())) {
                localUrl = localUrl + url;
            } else {
                localUrl = url;
            }
            return launchExternal(context, Intent.ACTION_DIAL, localUrl);
        } else if (AccountValidator.isEmail(url) || url.startsWith(UrlScheme.MAILTO.value())) {
            String localUrl;
            if (!url.startsWith(localUrl = UrlScheme.MAILTO.value())) {
                localUrl = localUrl + url;
            } else {
                localUrl = url;
            }
            return launchExternal(context, Intent.ACTION_SENDTO, localUrl);
        } else {
            // Login QR code: the parameters are carried in the query string
            if (url.contains("inftab")) {
                // For "...?code=a&hashid=b&type=c" the map becomes {code=a, hashid=b, type=c}.
                // Pairs without a value are skipped, "k=v=w" keeps only v, and a repeated key
                // keeps its last value.
                String clipped = FileUtils.substringAfter(url, "?");
                String[] pairs = clipped.split("&");
                Map<String, String> params = new HashMap<>();
                for (String query : pairs) {
                    String[] keyValList = query.split("=");
                    if (keyValList.length >= 2) {
                        params.put(keyValList[0], keyValList[1]);
                    }
                }
                String sysid = params.get("code");
                String hashId = params.get("hashid");
                String typepc = params.get("type");
                // If any of the three values is missing or there is no presenter, the text falls
                // through to URL handling below.
                if (!TextUtils.isEmpty(sysid) && !TextUtils.isEmpty(hashId) && !TextUtils.isEmpty(typepc) && loginPresenter != null) {
                    loginPresenter.loginByCode(sysid, hashId, typepc);
                    return true;
                }
            }
            if (UrlHelper.getInstance().looksLikeUrl(url)) {
                String lowerUrl = url.toLowerCase();
                // Lowercasing is used only to test the scheme. The original text is what gets
                // opened, with http prefixed when no listed scheme matches, e.g. "example.com"
                // becomes the http form.
                if (!lowerUrl.startsWith(UrlScheme.HTTPS.value()) && !lowerUrl.startsWith(UrlScheme.HTTP.value()) && !lowerUrl.startsWith(UrlScheme.FTP.value()) && !lowerUrl.startsWith(UrlScheme.RTSP.value()) && !lowerUrl.startsWith(UrlScheme.MMS.value())) {
                    lowerUrl = UrlScheme.HTTP.value() + url;
                } else {
                    lowerUrl = url;
                }

                PageStack.getInstance().openUrl(PageStack.getInstance().getTopPage(), lowerUrl, false);
            } else {
                Intent intent = new Intent(context, QrResultAct.class);
                intent.putExtra("KEY", url);
                context.startActivity(intent);
            }
            // Every branch other than phone and email reports the text as handled.
            return true;
        }

    }
}
