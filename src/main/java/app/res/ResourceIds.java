/*
 * Fixed drawable resource ids nested under DrawableIds; neither class can be instantiated.
 */
package app.res;

public final class ResourceIds {
    private ResourceIds() {}

    public static final class DrawableIds {
        private DrawableIds() {}

        public static final int primaryIcon = 2131231690;

        public static final int secondaryIcon = 2131231691;
    }
}
