/*
 * Wraps two JSON libraries, fastjson for binding text to classes and org.json for object and array
 * trees, turning parse exceptions into a printed stack trace and a null result, so callers must
 * null-check every return value.
 */
package com.renvivik.mobile.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static JSONObject parseJsonObject(String s) {
        // Null or empty input returns null before org.json sees it; parseJsonArray has no such
        // check and relies on the caught exception.
        if (TextUtils.isEmpty(s)) return null;
        try {
            return new JSONObject(s);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static JSONArray parseJsonArray(String s) {
        try {
            return new JSONArray(s);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
