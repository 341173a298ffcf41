package app.shadow;

/**
 * Insets that keep content clear of shadow and arrow. Call update() before reading them.
 */
public interface ArrowPadding {

    void update();

    void reset();

    int getPaddingBottom();

    int getPaddingLeft();

    int getPaddingRight();

    int getPaddingTop();
}
