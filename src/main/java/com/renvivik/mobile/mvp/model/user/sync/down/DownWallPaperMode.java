/*
 * Downloaded wallpaper result: an id, a raw url, a type, and integer blur and opacity.
 */
package com.renvivik.mobile.mvp.model.user.sync.down;

import app.model.list.OperationResult;

public class DownWallPaperMode extends OperationResult {

    public String _id;
    public String rawUrl;
    public String type;
    public int blur;
    public int opacity;

}
