/*
 * Result of one upload: the key, hash and url from the response, plus localFile, which the
 * presenter fills in.
 */
package com.renvivik.mobile.network.upload;

import app.model.list.OperationResult;

import java.io.Serializable;

public class UpLoadMode extends OperationResult implements Serializable {

    public String key;
    public String hash;
    public String url;

    public String localFile;
}
