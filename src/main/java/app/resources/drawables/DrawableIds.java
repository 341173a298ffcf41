/*
 * One int constant in a nested holder; neither class can be instantiated.
 */
package app.resources.drawables;

public final class DrawableIds {
    private DrawableIds() {
    }

    public static final class DrawableIdHolder {

        public static final int drawableId = 2131231689;

        private DrawableIdHolder() {
        }
    }
}
