package com.renvivik.mobile.widget.broswer.custom.mode;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * Serializable so an icon entry can be passed; cutBitmap is transient and does not travel with it.
 */
public class IconMode implements Serializable {
    // 图标颜色:比如0xff0000
    public int background = 0xffffff;

    public String src;

    public String source;

    public String url;

    public String _id;

    public transient Bitmap cutBitmap;

}
