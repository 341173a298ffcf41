/*
 * Stand-in for OkGo 3's com.lzy.okgo.model.HttpHeaders (not served by any registry).
 */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request headers in insertion order; putting a name again replaces its value.
 */
public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public void put(HttpHeaders headers) {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
    }
}
