/*
 * Holds one @resource entry of a user script as public fields with getters and setters.
 */
package com.renvivik.mobile.db.script.mode;

/**
 * A named file a user script declares with @resource: its url and the bytes read from it when the
 * script was installed. Stored inside ScriptMode as JSON.
 */
public class ScriptResource {
    public String name;
    public String url;
    /**
     * getContents and setContents pass this array by reference with no copy, so changing the
     * returned array changes this resource.
     */
    public byte[] contents;

    public ScriptResource() {
    }

    /**
     * The array is stored as given, not copied.
     */
    public ScriptResource(String name, String url, byte[] contents) {
        this.name = name;
        this.url = url;
        this.contents = contents;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public byte[] getContents() {
        return contents;
    }

    public void setContents(byte[] contents) {
        this.contents = contents;
    }
}
