/*
 * Plain holder of a download url and its file key.
 */
package com.renvivik.mobile.mvp.model.user.sync.down;

import app.model.list.BaseMode;

public class DownMode extends BaseMode {
    public String url;
    public String fileKey;
}
