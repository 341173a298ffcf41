package app.keyboard;

/**
 * height is the change in visible window height, always above 200.
 */
public interface KeyboardListener {
    // keyboard is hidden
    void keyboardHide(int height);

    // keyboard is shown
    void keyBoardShow(int height);
}
