package app.fontselect;

/**
 * Told the font size the user touched on the size selector.
 */
public interface FontSizeChangeListener {

    void onFontSizeChanged(float size);
}
