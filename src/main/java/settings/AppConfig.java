/*
 * Carries one immutable key string built by AppSettings.getConfig; it defines no equals, so
 * comparisons must use the key field.
 */
package settings;

/**
 * What the shown resources depend on, reduced to a key: fragments compare the key they were
 * built with against the current one and rebuild when it differs.
 */
public class AppConfig {

    public final String key;

    public AppConfig(String key) {
        this.key = key;
    }
}
