/*
 * Model for one wallpaper entry with its sources, rating counts, colour list and dimensions.
 */
package com.renvivik.mobile.mvp.model.browser.home;

import com.renvivik.mobile.R;
import com.renvivik.mobile.utils.ColorUtils;

import androidx.annotation.ColorInt;

import java.io.Serializable;
import java.util.List;

import app.model.list.OperationResult;

import app.image.ResourceUtils;

public class WallPaperPageMode extends OperationResult implements Serializable {

    public String source;
    public List<WallPagerSrcBean> src;
    public String _id;
    public int like;
    public int rate;
    public String imgId;
    public List<String> colors;
    public String dimensions;

    /**
     * Uses only the first colour string, parsed by ColorUtils. With a null or empty list it
     * returns the transparent colour resource instead.
     */
    @ColorInt
    public int getColor() {
        if (colors != null && colors.size() > 0) {
            return ColorUtils.parseColor(colors.get(0));
        } else {
            return ResourceUtils.getColor(R.color.transparent);
        }
    }
}
