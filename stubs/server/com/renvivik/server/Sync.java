// Stands in for the sync (backup and restore) service of the app's server: an upload token per
// key, the "done" call that records a history entry, the history list, and download URLs for the
// latest state or a chosen history entry. The files themselves go through Uploads.
package com.renvivik.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Per user and type (auto or manual) a history, newest last. An auto entry holds the whole state
 * after its upload (each key's latest file), so restoring an entry restores every key as it was
 * then. At most {@link #KEEP} entries per type are kept.
 */
public class Sync {

    static final int KEEP = 20;
    /** Per-key times listed for each history entry (the app's SyncAutoBean). */
    private static final String[] KEYS = {"setting", "site", "searcher", "todo", "note", "mobile-wallpaper", "mobile-settings"};

    private static class Entry {
        /**
         * When it was made, in ms, and never twice the same: the app keeps the id of the entry it
         * restored as its last sync time and reads it as a number.
         */
        final String id = String.valueOf(LAST_ID.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis())));
        String platform;
        long time;
        /** sync key → stored file key. */
        final Map<String, String> files = new LinkedHashMap<>();
        /** sync key → record time of its file. */
        final Map<String, Long> times = new LinkedHashMap<>();
    }

    private static final AtomicLong LAST_ID = new AtomicLong();

    private final AppServer server;
    /** uid:type → history. */
    private final Map<String, List<Entry>> histories = new ConcurrentHashMap<>();
    /** uid:type:key → {file key, record time} handed out with a token and not yet done. */
    private final Map<String, String[]> pending = new ConcurrentHashMap<>();

    Sync(AppServer server) {
        this.server = server;
    }

    void routes() {
        server.on("GET", "/v2/sync/token", this::token);
        server.on("POST", "/v2/sync/done", this::done);
        server.on("GET", "/v2/sync/list", this::list);
        server.on("GET", "/v2/sync/download_url", this::downloadUrl);
    }

    void forget(String uid) {
        histories.keySet().removeIf(key -> key.startsWith(uid + ":"));
        pending.keySet().removeIf(key -> key.startsWith(uid + ":"));
    }

    private static String type(Req req) {
        String type = ApiError.require(req, "type");
        if (!type.equals("auto") && !type.equals("manual")) throw new ApiError(ApiError.BAD_REQUEST, "unknown type " + type);
        return type;
    }

    private static String[] keys(Req req) {
        String[] keys = ApiError.require(req, "keys").split(",");
        for (String key : keys) {
            if (!key.matches("[a-z-]+")) throw new ApiError(ApiError.BAD_REQUEST, "invalid key " + key);
        }
        return keys;
    }

    /** One {key, url (the file key to upload to), token, host, timestamp} per requested key. */
    private void token(Req req) throws IOException {
        Accounts.User user = server.accounts.auth(req);
        String type = type(req);
        long now = System.currentTimeMillis();
        JSONArray list = new JSONArray();
        for (String key : keys(req)) {
            String fileKey = "sync/" + user.uid + "/" + type + "/" + key + "/" + now + ".json";
            pending.put(user.uid + ":" + type + ":" + key, new String[]{fileKey, String.valueOf(now)});
            JSONObject item = new JSONObject(true);
            item.put("key", key);
            item.put("url", fileKey);
            item.put("token", server.uploads.issue(user.uid, fileKey));
            item.put("host", req.base() + "/upload");
            item.put("timestamp", now);
            list.add(item);
        }
        AppServer.ok(req, list);
    }

    /** Records the uploaded keys as a new history entry; each key must have been uploaded. */
    private void done(Req req) throws IOException {
        Accounts.User user = server.accounts.auth(req);
        String type = type(req);
        List<Entry> history = histories.computeIfAbsent(user.uid + ":" + type, k -> new ArrayList<>());
        Entry entry = new Entry();
        synchronized (history) {
            if (type.equals("auto") && !history.isEmpty()) {
                Entry last = history.get(history.size() - 1);
                entry.files.putAll(last.files);
                entry.times.putAll(last.times);
            }
            for (String key : keys(req)) {
                String[] upload = pending.get(user.uid + ":" + type + ":" + key);
                if (upload == null || !server.uploads.exists(upload[0])) {
                    throw new ApiError(ApiError.NOT_FOUND, key + " was not uploaded");
                }
                pending.remove(user.uid + ":" + type + ":" + key);
                entry.files.put(key, upload[0]);
                String recordTime = req.param("record_time");
                entry.times.put(key, recordTime.matches("[0-9]+") ? Long.parseLong(recordTime) : Long.parseLong(upload[1]));
            }
            entry.platform = req.param("platform").isEmpty() ? "mobile" : req.param("platform");
            entry.time = System.currentTimeMillis();
            history.add(entry);
            while (history.size() > KEEP) history.remove(0);
        }
        AppServer.log(user.uid + " synced " + type + " " + entry.files.keySet());
        AppServer.ok(req, null);
    }

    /** data {auto:[ids], manual:[ids]} and meta {auto:[entries], manual:[entries]}, newest first. */
    private void list(Req req) throws IOException {
        Accounts.User user = server.accounts.auth(req);
        JSONObject data = new JSONObject(true);
        JSONObject meta = new JSONObject(true);
        for (String type : new String[]{"auto", "manual"}) {
            JSONArray ids = new JSONArray();
            JSONArray beans = new JSONArray();
            List<Entry> history = histories.getOrDefault(user.uid + ":" + type, new ArrayList<>());
            synchronized (history) {
                for (int i = history.size() - 1; i >= 0; i--) {
                    Entry entry = history.get(i);
                    ids.add(entry.id);
                    JSONObject bean = new JSONObject(true);
                    bean.put("_id", entry.id);
                    bean.put("_platform", entry.platform);
                    bean.put("time", entry.time);
                    for (String key : KEYS) {
                        // a manual entry's one "data" file holds every key
                        Long time = entry.times.containsKey("data") ? entry.times.get("data") : entry.times.get(key);
                        bean.put(key, time == null ? 0 : time);
                    }
                    beans.add(bean);
                }
            }
            data.put(type, ids);
            meta.put(type, beans);
        }
        AppServer.ok(req, data, meta);
    }

    /** [{fileKey, url}] for the requested keys of the latest entry or of entry id. */
    private void downloadUrl(Req req) throws IOException {
        Accounts.User user = server.accounts.auth(req);
        String type = type(req);
        String id = ApiError.require(req, "id");
        List<Entry> history = histories.getOrDefault(user.uid + ":" + type, new ArrayList<>());
        Entry entry = null;
        synchronized (history) {
            if (id.equals("latest")) {
                entry = history.isEmpty() ? null : history.get(history.size() - 1);
            } else {
                for (Entry each : history) {
                    if (each.id.equals(id)) entry = each;
                }
                if (entry == null) throw new ApiError(ApiError.NOT_FOUND, "no such backup");
            }
        }
        JSONArray list = new JSONArray();
        for (String key : keys(req)) {
            String fileKey = entry == null ? null : entry.files.get(key);
            if (fileKey == null) continue;
            JSONObject item = new JSONObject(true);
            item.put("fileKey", key);
            item.put("url", server.uploads.url(req, fileKey));
            list.add(item);
        }
        AppServer.ok(req, list);
    }
}
