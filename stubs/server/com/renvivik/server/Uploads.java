// Stands in for the object store the app's server hands uploads to (a Qiniu-style upload host):
// upload tokens, the upload host that stores a file and answers {key, hash, url}, and the file
// URLs that serve it back. Files are kept in memory.
package com.renvivik.server;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An upload token allows keys under one prefix for one hour. The upload host is POST /upload
 * (multipart token, key, file); files are served at GET /files/&lt;key&gt;.
 */
public class Uploads {

    private static final long TOKEN_SECONDS = 3600;

    /** token → {uid, key prefix, expiry millis}. */
    private final Map<String, String[]> tokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AppServer server;

    Uploads(AppServer server) {
        this.server = server;
    }

    void routes() {
        server.on("GET", "/v2/upload/token", req -> token(req, "private/"));
        server.on("GET", "/v2/upload/public_private_token", req -> token(req, "public/"));
        server.on("POST", "/v2/upload/avatar", this::avatar);
        server.on("POST", "/upload", this::upload);
        server.onPrefix("GET", "/files/", this::serve);
    }

    /** An upload token for keys under prefix. */
    String issue(String uid, String prefix) {
        String token = Accounts.hex(16);
        tokens.put(token, new String[]{uid, prefix, String.valueOf(System.currentTimeMillis() + TOKEN_SECONDS * 1000)});
        return token;
    }

    boolean exists(String key) {
        return files.containsKey(key);
    }

    byte[] read(String key) {
        return files.get(key);
    }

    /** Where the file of key is served, on the address the client reached. */
    String url(Req req, String key) {
        return req.base() + "/files/" + key;
    }

    /** Drops a user's files with their account. */
    void forget(String uid) {
        files.keySet().removeIf(key -> key.contains("/" + uid + "/"));
    }

    private void token(Req req, String visibility) throws IOException {
        Accounts.User user = server.accounts.auth(req);
        String type = ApiError.require(req, "type");
        if (!type.matches("[a-z-]+")) throw new ApiError(ApiError.BAD_REQUEST, "invalid type");
        String prefix = visibility + type + "/" + user.uid + "/";
        JSONObject data = new JSONObject(true);
        data.put("host", req.base() + "/upload");
        data.put("token", issue(user.uid, prefix));
        data.put("prefix", prefix);
        data.put("expires", TOKEN_SECONDS);
        AppServer.ok(req, data);
    }

    private void avatar(Req req) throws IOException {
        Accounts.User user = server.accounts.auth(req);
        byte[] file = req.files.get("file");
        if (file == null || file.length == 0) throw new ApiError(ApiError.BAD_REQUEST, "file is required");
        AppServer.ok(req, store(req, "avatar/" + user.uid + "/" + System.currentTimeMillis() + ".jpg", file));
    }

    /** The upload host: answers bare {key, hash, url}, or {error} with HTTP 401/400 like an object store. */
    private void upload(Req req) throws IOException {
        String[] grant = tokens.get(req.param("token"));
        String key = req.param("key");
        byte[] file = req.files.get("file");
        String error = grant == null || Long.parseLong(grant[2]) < System.currentTimeMillis() ? "bad token"
                : !key.startsWith(grant[1]) || key.contains("..") ? "key not allowed by token"
                : file == null ? "file is required" : null;
        if (error != null) {
            JSONObject body = new JSONObject();
            body.put("error", error);
            // Every refusal, a missing file included, goes out as HTTP 401 in this stub, whereas
            // an object store's upload host answers a malformed upload with 400 and keeps 401 for
            // a bad token.
            AppServer.send(req.exchange, 401, "application/json", body.toJSONString().getBytes());
            return;
        }
        AppServer.bare(req, store(req, key, file));
    }

    private JSONObject store(Req req, String key, byte[] file) {
        files.put(key, file);
        JSONObject data = new JSONObject(true);
        data.put("key", key);
        data.put("hash", sha1(file));
        data.put("url", url(req, key));
        return data;
    }

    /** Serves a stored file; image-processing queries (?imageView2/...) are ignored. */
    private void serve(Req req) throws IOException {
        byte[] file = files.get(req.rest);
        if (file == null) {
            AppServer.send(req.exchange, 404, "text/plain", "no such file".getBytes());
            return;
        }
        String type = req.rest.endsWith(".json") ? "application/json" : req.rest.endsWith(".png") ? "image/png"
                : req.rest.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
        AppServer.send(req.exchange, 200, type, file);
    }

    static String sha1(byte[] data) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) out.append(String.format("%02x", b));
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
