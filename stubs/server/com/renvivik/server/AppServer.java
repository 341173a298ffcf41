// Stands in for the app's server (API, uploads, sync, catalogues, weather, suggestions and the
// socket.io push): a local replacement on com.sun.net.httpserver plus netty-socketio, which runs
// and tests point the app at through BuildConfig.API_HOST / WS_HOST.
package com.renvivik.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Routes each request to its module. Answers are HTTP 200 with the envelope
 * {code, message, data, timestamp} unless a route writes a bare body (upload host, blobs,
 * catalogues the app reads without the envelope); unknown paths get 404.
 */
public class AppServer {

    /** One handler per route. */
    public interface Route {
        void handle(Req req) throws Exception;
    }

    private final Map<String, Route> exact = new LinkedHashMap<>();
    private final Map<String, Route> prefixed = new LinkedHashMap<>();
    private HttpServer http;
    public final Jwt jwt = new Jwt();
    public final Accounts accounts;
    public final Uploads uploads = new Uploads(this);
    public final Sync sync = new Sync(this);
    public final Catalogues catalogues;
    public final SyncPush push = new SyncPush(this);

    public AppServer(File dataDir, File codesDir) throws IOException {
        accounts = new Accounts(this, codesDir);
        catalogues = new Catalogues(this, dataDir);
        accounts.routes();
        uploads.routes();
        sync.routes();
        catalogues.routes();
        // a link that has moved, as sites answer one: /moved/<status>/<path> points at /<path>
        onPrefix("GET", "/moved/", req -> {
            int slash = req.rest.indexOf('/');
            req.exchange.getResponseHeaders().set("Location", address() + req.rest.substring(slash));
            send(req.exchange, Integer.parseInt(req.rest.substring(0, slash)), "text/plain", new byte[0]);
        });
    }

    /** Starts the HTTP side on httpPort and the socket.io push on wsPort, both on 127.0.0.1. */
    public AppServer start(int httpPort, int wsPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/", this::dispatch);
        http.setExecutor(Executors.newFixedThreadPool(8));
        http.start();
        push.start(wsPort);
        log("listening on http://127.0.0.1:" + httpPort + " (socket.io on " + wsPort + ")");
        return this;
    }

    public void stop() {
        push.stop();
        if (http != null) http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /**
     * Starts a server on two free ports and points the app's setting at it (the app.server and
     * app.server.ws properties, and BuildConfig.API_HOST / WS_HOST if the app is loaded), for
     * tests that run the app against it in the same JVM.
     */
    public static AppServer startLocal() throws IOException {
        AppServer server = new AppServer(dataDir(), new File("target/stub-server/codes"));
        // A port found free may be taken by someone else before it is bound: try others then.
        for (int attempt = 1; ; attempt++) {
            try {
                server.start(freePort(), freePort());
                break;
            } catch (Exception e) {
                server.stop();
                if (attempt == 5) throw e instanceof IOException ? (IOException) e : new IOException(e);
            }
        }
        String api = "http://127.0.0.1:" + server.port();
        String ws = "http://127.0.0.1:" + server.push.port();
        System.setProperty("app.server", api);
        System.setProperty("app.server.ws", ws);
        try {
            // by name, as the server also builds and runs without the app's classes
            Class<?> buildConfig = Class.forName("com.renvivik.mobile.BuildConfig");
            buildConfig.getField("API_HOST").set(null, api);
            buildConfig.getField("WS_HOST").set(null, ws);
        } catch (ReflectiveOperationException e) {
            log("app not loaded; the app.server properties are set");
        }
        return server;
    }

    /** The address the app should use: http://127.0.0.1:&lt;port&gt;. */
    public String address() {
        return "http://127.0.0.1:" + port();
    }

    /** Where the sent codes and captcha answers are written, one file per address. */
    public File codesDir() {
        return accounts.codesDir();
    }

    /** The shipped catalogues: stubs/server/data of the project, or -Dapp.server.data. */
    static File dataDir() {
        return new File(System.getProperty("app.server.data", "stubs/server/data"));
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Runs the server on the given port (default 8421), its push on the next one. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8421;
        new AppServer(dataDir(), new File("target/stub-server/codes")).start(port, port + 1);
    }

    void on(String method, String path, Route route) {
        exact.put(method + " " + path, route);
    }

    /** A route whose path continues with an id (uid, wallpaper id, file key). */
    void onPrefix(String method, String prefix, Route route) {
        prefixed.put(method + " " + prefix, route);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            Req req = new Req(exchange);
            String key = req.method + " " + req.path;
            Route route = exact.get(key);
            Route routeByPrefix = null;
            int matched = 0;
            for (Map.Entry<String, Route> entry : prefixed.entrySet()) {
                // the longest prefix wins, so /v2/user/update_profile/ beats a shorter one
                if (route == null && key.startsWith(entry.getKey()) && entry.getKey().length() > matched) {
                    matched = entry.getKey().length();
                    req.rest = key.substring(matched);
                    routeByPrefix = entry.getValue();
                }
            }
            if (route == null) route = routeByPrefix;
            if (route == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            try {
                route.handle(req);
            } catch (ApiError e) {
                reply(req, e.code, e.getMessage(), null, null);
            }
        } catch (Exception e) {
            log("error " + exchange.getRequestURI() + ": " + e);
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** Success envelope around data. */
    static void ok(Req req, Object data) throws IOException {
        reply(req, 0, "", data, null);
    }

    /** Success envelope with the top-level meta some answers carry (sync list, engine list). */
    static void ok(Req req, Object data, Object meta) throws IOException {
        reply(req, 0, "", data, meta);
    }

    private static void reply(Req req, int code, String message, Object data, Object meta) throws IOException {
        JSONObject body = new JSONObject(true);
        body.put("code", code);
        body.put("message", message);
        body.put("data", data);
        if (meta != null) body.put("meta", meta);
        body.put("timestamp", System.currentTimeMillis());
        bare(req, body);
    }

    /** A JSON body without the envelope. */
    static void bare(Req req, Object body) throws IOException {
        byte[] bytes = JSON.toJSONString(body, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        send(req.exchange, 200, "application/json; charset=utf-8", bytes);
    }

    /**
     * Also names the length "Content-Length", as file hosts spell it: the JDK writes its own
     * "Content-length", which Android's client finds as well, but on the JVM the app's downloader
     * (Aria) looks the length up by the usual spelling. Java 17's Headers.putAll keeps a name as
     * given; the two lines carry the same value.
     */
    static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if (bytes.length > 0) {
            exchange.getResponseHeaders().putAll(Map.of("Content-Length", List.of(String.valueOf(bytes.length))));
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void log(String line) {
        System.out.println("[app-server] " + line);
    }
}
