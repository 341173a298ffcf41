/*
 * Stand-in for OkGo 3's com.lzy.okgo.model.HttpParams (not served by any registry).
 */
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Text parameters and file parts of a request, each name holding its values in order.
 */
public class HttpParams {
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    /**
     * Appends to a name's earlier values, whereas OkGo's put replaces them unless told otherwise.
     */
    public void put(String key, String value) {
        if (key == null || value == null) return;
        List<String> values = urlParamsMap.get(key);
        if (values == null) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        values.add(value);
    }

    public void putFileParams(String key, List<File> files) {
        if (key == null || files == null || files.isEmpty()) return;
        List<File> values = fileParamsMap.get(key);
        if (values == null) {
            values = new ArrayList<>();
            fileParamsMap.put(key, values);
        }
        values.addAll(files);
    }
}
