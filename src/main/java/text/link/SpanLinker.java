/*
 * Marks each match of a key in a SpannableString with a ColorClickSpan. Key and text are
 * upper-cased with the app locale before matching, so case is ignored, and the key is compiled as
 * a regular expression rather than taken as literal text.
 */
package text.link;

import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;

import settings.AppSettings;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanLinker {
    public final static void linkify(SpannableString ss, String key, int color, View.OnClickListener listener) {
        Pattern pattern = Pattern.compile(key.toUpperCase(AppSettings.getInstance().getLocale()));
        Matcher m1 = pattern.matcher(ss.toString().toUpperCase(AppSettings.getInstance().getLocale()));
        while (m1.find()) {          //查找符合key的字符串
            ss.setSpan(new ColorClickSpan(listener, color), m1.start(), m1.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
