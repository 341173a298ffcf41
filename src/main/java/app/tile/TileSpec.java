package app.tile;

import d.j_2;

/**
 * Frame range with optional fill settings.
 */
public class TileSpec {
    public boolean hasRange;
    @j_2
    public int startFrame;
    public int endFrame;
    public int spacing;
    @j_2
    public int fillColor;
    public TileSpec(int startFrame){
        this.startFrame = startFrame;
        // -1 marks a range with no given end.
        this.endFrame = -1;
    }
    public TileSpec(int startFrame, int endFrame){
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public TileSpec(int startFrame, int fillColor, int spacing) {
        this.startFrame = startFrame;
        // hasRange is true only in the constructors that take fillColor and spacing.
        this.hasRange = true;
        this.fillColor = fillColor;
        this.spacing = spacing;
        // No end given, so -1 as in the single-argument form.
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
