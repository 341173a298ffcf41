/*
 * Lets move and action handlers start the touch handler's press lockout. onFinished is a default
 * that routes to schedulePress, so an implementer only supplies that one method.
 */
package widget.listener;

/**
 * What the home grid's move and action handlers tell the touch handler: an action (a folder
 * opened, an icon removed, an icon animating into place) has just run, so presses that follow at
 * once must not act on the changed grid.
 */
public interface ActionCallback {

    /** Starts the short lockout during which new presses are ignored. */
    void schedulePress();

    /** An icon animation has finished its part of the move: the same lockout. */
    default void onFinished() {
        schedulePress();
    }
}
