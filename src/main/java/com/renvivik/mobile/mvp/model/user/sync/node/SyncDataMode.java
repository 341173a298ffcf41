/*
 * Serializable pair of string lists, one named auto and one named manual.
 */
package com.renvivik.mobile.mvp.model.user.sync.node;

import java.io.Serializable;
import java.util.List;

import app.model.list.BaseMode;

public class SyncDataMode extends BaseMode implements Serializable {
    public List<String> auto;
    public List<String> manual;
}
