/*
 * Lists URL scheme prefixes. Each constant carries its literal prefix, which toString and value
 * both return, so concatenating a constant into a string yields the prefix itself.
 */
package com.renvivik.mobile.utils.url;

public enum UrlScheme {
    DATA_IMAGE("data:image"),
    HTTPS("https://"),
    HTTP("http://"),
    FTP("ftp://"),
    RTSP("rtsp://"),
    MMS("mms://"),
    CHROME("chrome://"),
    CHROME_NATIVE("chrome-native://"),
    CHROME_EXTENSION("chrome-extension://"),
    TEL("tel:"),
    MAILTO("mailto:"),
    CONTENT("content://"),
    ABOUT("about://"),
    BLOB("blob://"),
    CID("cid://"),
    DATA("data://"),
    FILE("file://"),
    FILESYSTEM("filesystem://"),
    JAVASCRIPT("javascript://"),
    // Quich UDP协议
    QUICTRANSPORT("quic-transport://"),
    // WebSocket
    WS("ws://"),
    // WebScoket over TLs
    WSS("wss://");

    /**
     * Some prefixes end in a colon with no slashes, such as tel:, mailto: and data:image, so
     * prefix tests must use the exact value.
     */
    private final String value;

    UrlScheme(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

    public String value() {
        return value;
    }
}
