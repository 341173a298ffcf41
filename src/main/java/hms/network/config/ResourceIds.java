/*
 * Holds a single style constant in StyleIds; neither class can be instantiated.
 */
package hms.network.config;

public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class StyleIds {

        public static final int THEME_STYLE = 2131755053;

        private StyleIds() {
        }
    }
}
