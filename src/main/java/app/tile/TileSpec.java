/*
 * Plain value holder with a start frame, an end frame and optional fill color and spacing.
 * Constructors without an end frame set endFrame to -1.
 */
package app.tile;

import androidx.annotation.ColorInt;

public class TileSpec {
    public boolean hasRange;
    @ColorInt
    public int startFrame;
    public int endFrame;
    public int spacing;
    @ColorInt
    public int fillColor;
    public TileSpec(int startFrame){
        this.startFrame = startFrame;
        this.endFrame = -1;
    }
    public TileSpec(int startFrame, int endFrame){
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Only the two constructors that take fillColor and spacing set hasRange to true, so a spec
     * built from frames alone keeps fillColor and spacing at 0.
     */
    public TileSpec(int startFrame, int fillColor, int spacing) {
        this.startFrame = startFrame;
        this.hasRange = true;
        this.fillColor = fillColor;
        this.spacing = spacing;
        this.endFrame = -1;
    }

    public TileSpec(int startFrame, int fillColor, int spacing,int endFrame) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.hasRange = true;
        this.fillColor = fillColor;
        this.spacing = spacing;
    }
}
