/*
 * Holds a display label together with its font size value.
 */
package app.fontsize;

public class FontSizeOption {
    public float size;
    public String label;

    // 构造函数
    public FontSizeOption(String label, float size) {
        this.label = label;
        this.size = size;
    }
}
