/*
 * Token response data: upload host, token and key prefix, plus an expiry value.
 */
package com.renvivik.mobile.network.upload;

import java.io.Serializable;

public class UpLoadTokenMode implements Serializable {

    public String host;
    public String token;
    public String prefix;
    public int expires;
}
