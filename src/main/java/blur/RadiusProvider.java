/*
 * Lets a rounded panel ask its view for the corner radius, in pixels.
 */
package blur;

/**
 * A view drawn as a rounded panel (over a blurred background), which tells the corner radius in
 * pixels its panel is to have.
 */
public interface RadiusProvider {

    int getCornerRadius();
}
