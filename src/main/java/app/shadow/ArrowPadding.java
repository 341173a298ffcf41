package app.shadow;

/**
 * Insets that keep content clear of shadow and arrow. Call calculatePadding() before reading them.
 */
public interface ArrowPadding {

    void calculatePadding();

    void initialize();

    int getPaddingBottom();

    int getPaddingLeft();

    int getPaddingRight();

    int getPaddingTop();
}
