/*
 * Declares one accessor returning a scale as a float.
 */
package app.photoview;

public interface ScaleSource {
    float getScale();
}
