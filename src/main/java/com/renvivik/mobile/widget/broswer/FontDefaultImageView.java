/*
 * Shows a site icon for a URL, with a letter taken from the URL's host as the badge text if the
 * image can't be shown. The arguments of the last setIconWithSize call are kept, so every size
 * change replays it against the new dimensions.
 */
package com.renvivik.mobile.widget.broswer;

import android.content.Context;
import android.util.AttributeSet;

import com.renvivik.mobile.utils.FileUtils;
import com.renvivik.mobile.utils.url.UrlHelper;
import com.renvivik.mobile.widget.broswer.custom.IconType;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FontDefaultImageView extends FontImageView {
    private String iconName;
    private String iconUrl;
    private int iconSize;

    public FontDefaultImageView(@NonNull Context context) {
        this(context, null);
    }

    public FontDefaultImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontDefaultImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void reloadIcon() {
        setIconWithSize(iconName, iconUrl, iconSize);
    }

    public void setIconFromUrl(String icon, String url) {
        setIconWithSize(icon, url, -1);
    }

    public void setIconWithSize(String icon, String url, int size) {
        // The badge title is the first character, upper-cased, of what substringAfter returns for
        // the host and "."; an empty result is passed on unchanged.
        String tmp = UrlHelper.getInstance().getHost(url);
        tmp = FileUtils.substringAfter(tmp, ".");
        if (!tmp.isEmpty()) {
            tmp = tmp.substring(0, 1).toUpperCase();
        }

        int iconSize;
        // A negative size means automatic, which is half the smaller side; for example, a 120×80
        // view gives 40.
        if (size < 0) {
            iconSize = Math.min(getWidth(), getHeight()) / 2;
        } else {
            iconSize = size;
        }
        super.bindIcon(IconType.image.getType(), icon, tmp, null, iconSize);
        this.iconName = icon;
        this.iconUrl = url;
        // The requested size is stored rather than the computed one, so after a resize reloadIcon
        // recomputes an automatic size.
        this.iconSize = size;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs after the superclass, which posts its own shadow update only when the width
        // changed.
        post(this::reloadIcon);
    }
}
