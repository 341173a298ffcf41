/*
 * Fetches a URL over HttpURLConnection and returns the body either as decoded text or as raw
 * bytes. Every non-200 status and every I/O failure becomes null instead of an exception. Both
 * fetch methods open the connection, check the status, read, and disconnect in a finally block.
 * readText does only the reading, so a caller that already holds an open connection can use it.
 * resolveUrl joins a header URL to the script URL, and charsetOf picks the charset out of a
 * Content-Type header.
 */
package app.userscript;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads what a user script pulls in by URL (@require, @resource) and resolves the relative URLs of
 * its header against the script's own URL. A failed read gives null, which makes the parser drop
 * the script.
 */
public class ResponseReader {
    private ResponseReader() {
    }

    /** Text of the response at url, decoded by its BOM, else its charset, else UTF-8. */
    public static String readString(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                // Any other status, such as 404 or 500, gives null without reading the body.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                // readText leaves the connection open; the finally block here closes it.
                return readText(connection);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** Raw bytes of the response at url (a @resource, kept as it is). */
    public static byte[] readBytes(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                // Copied through an 8 KiB buffer until read returns -1; the stream is closed
                // before disconnect runs in the finally block.
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    return out.toByteArray();
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** Body of an open connection as text; the caller owns the connection. */
    public static String readText(HttpURLConnection connection) throws IOException {
        String charset = charsetOf(connection.getContentType());
        try (BomDetectingReader reader = new BomDetectingReader(connection.getInputStream(), charset)) {
            StringBuilder text = new StringBuilder();
            char[] buffer = new char[8192];
            int n;
            while ((n = reader.read(buffer, 0, buffer.length)) != -1) {
                text.append(buffer, 0, n);
            }
            return text.toString();
        }
    }

    /** value resolved against base (a header URL may be relative to the script); value as is when base is unusable. */
    public static String resolveUrl(String value, String base) {
        if (base == null) {
            return value;
        }
        try {
            // Standard URL resolution: base .../scripts/a.user.js with value lib.js gives
            // .../scripts/lib.js, and an absolute value comes back as itself.
            return new URL(new URL(base), value).toString();
        } catch (IOException e) {
            return value;
        }
    }

    private static String charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                // Example: text/html; charset="UTF-8" gives UTF-8, since the prefix match ignores
                // case and the quotes are stripped; with no charset part, or no header at all,
                // UTF-8 is used.
                if (part.toLowerCase().startsWith("charset=")) {
                    return part.substring("charset=".length()).replace("\"", "");
                }
            }
        }
        return "UTF-8";
    }
}
