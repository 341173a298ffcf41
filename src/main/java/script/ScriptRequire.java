/*
 * Holds one @require entry as a plain url and contents pair, with public fields and matching
 * getters and setters.
 */
package script;

/**
 * A file a user script pulls in with @require: its url and the text read from it when the script
 * was installed. Stored inside ScriptMode as JSON.
 */
public class ScriptRequire {
    public String url;
    public String contents;

    /**
     * The no-argument constructor and the setters let the JSON stored in ScriptMode be read back
     * into an instance.
     */
    public ScriptRequire() {
    }

    public ScriptRequire(String url, String contents) {
        this.url = url;
        this.contents = contents;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }
}
