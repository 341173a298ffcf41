// Stands in for the request side of the app's server framework: one HTTP request of the local
// server replacement, with its query, form (urlencoded or multipart) fields, files and headers.
package com.renvivik.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A parsed request. Query and form fields share one map, as the app never sends the same name in
 * both; multipart file parts go to {@link #files}.
 */
public class Req {

    public final HttpExchange exchange;
    public final String method;
    public final String path;
    public final Map<String, String> params = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    /** What follows the prefix of a prefix route (a uid, a wallpaper id, a file key). */
    public String rest = "";
    /** Filled by the auth check of a route that needs a user. */
    public Accounts.User user;

    Req(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = exchange.getRequestURI().getRawPath();
        parseUrlEncoded(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = header("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value.trim();
    }

    /** The address the client used to reach this server, so URLs handed out lead back to it. */
    public String base() {
        return "http://" + header("Host");
    }

    /** Value of one cookie of the Cookie header (the app sends it in lower case as "cookie"). */
    public String cookie(String name) {
        String all = header("Cookie");
        if (all == null) return null;
        for (String part : all.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(name)) return pair[1];
        }
        return null;
    }

    private void parseUrlEncoded(String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, mark, 0);
        while (start >= 0) {
            int headStart = start + mark.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, mark, headStart);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            byte[] content = new byte[next - 2 - (headEnd + 4)];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = attribute(head, "name");
            if (name != null) {
                if (attribute(head, "filename") != null) files.put(name, content);
                else params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String attribute(String head, String name) {
        int at = head.indexOf("; " + name + "=\"");
        if (at < 0) return null;
        int from = at + name.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
