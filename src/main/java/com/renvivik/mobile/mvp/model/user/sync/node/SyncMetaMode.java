/*
 * Serializable sync metadata holding auto and manual lists of per-key value beans.
 */
package com.renvivik.mobile.mvp.model.user.sync.node;

import java.io.Serializable;
import java.util.List;

public class SyncMetaMode implements Serializable {
    public List<SyncAutoBean> auto;
    public List<SyncAutoBean> manual;
}
