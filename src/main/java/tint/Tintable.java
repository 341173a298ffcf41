/*
 * A one-method interface through which a bar view receives an int tint for its own icons and text.
 */
package tint;

/**
 * A browser bar view that takes the colour the current page or theme gives its icons and text.
 */
public interface Tintable {

    void setTint(int tint);
}
