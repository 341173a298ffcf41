/*
 * Holds the drawing settings of an arrow-shaped shadow box tied to a view: margins, arrow
 * direction, size, offset and rotation, per-side shadow flags, radii and colours. The constructor
 * fills them from the ArrowShadowLayout styleable by numeric index. Each setter then changes one
 * group of fields and calls invalidate so the view redraws. Setters that change margins,
 * direction, shadow flags or size also set the view's padding to zero before invalidating.
 */
package shadow;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.renvivik.mobile.R;
import com.renvivik.mobile.widget.shadow.ArrowDirection;

public class ArrowShadowHelper{
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    /**
     * Kept only when no styled attributes were obtained; otherwise readAttributes replaces it,
     * with RightTop as its fallback.
     */
    public ArrowDirection arrowDirection = ArrowDirection.TopRight;

    public View view;

    public final int maskColor = 0xFFFFFF;
    public boolean leftShadowHidden;
    public boolean topShadowHidden;
    public boolean rightShadowHidden;
    public boolean bottomShadowHidden;
    public boolean arrowHidden;
    public float shadowRadius;
    public float shadowLeft;
    public float shadowRight;
    public float shadowTop;
    public float shadowBottom;
    public float shadowSize;

    public int shadowColor;
    public int backgroundColor;
    public int baseColor;
    public int shadowStartColor;
    public int arrowColor;
    public int arrowRotation;
    public int arrowWidth;
    public int arrowHeight;
    public int arrowOffsetX;
    public int arrowOffsetY;

    public final float defaultRadius = 0.0f;
    /**
     * A side whose own radius was never set keeps this value and takes the common shadowRadius.
     */
    public final float noneCornerDp = defaultRadius;
    public int borderColor;
    public int getBackgroundColor(){
        return backgroundColor;
    }

    /**
     * Styleable index of the arrow direction, read in readAttributes; the other reads use literal
     * indices.
     */
    private final int attrDirection = 1;
    private final int attrRadius = 2;
    private final int attrShadowX = 3;
    private final int attrShadowY = 4;
    private final int attrMargin = 5;
    private final int attrPadding = 6;
    private final int attrColor = 7;
    private final int attrAlpha = 8;

    public ArrowShadowHelper(View view, AttributeSet attrs) {
        this.view = view;
        TypedArray typedArray = view.getContext().obtainStyledAttributes(attrs, R.styleable.ArrowShadowLayout);
        if (typedArray != null) {
            readAttributes(typedArray);
            // attributes are read by their index in the styleable array
            leftShadowHidden = !typedArray.getBoolean(22, false);
            topShadowHidden = !typedArray.getBoolean(24, false);
            rightShadowHidden = !typedArray.getBoolean(25, false);
            bottomShadowHidden = !typedArray.getBoolean(23, false);
            arrowHidden = !typedArray.getBoolean(26, false);
            // The radius and per-side offsets default to defaultRadius, which is 0.
            shadowRadius = typedArray.getDimension(8, defaultRadius);
            shadowLeft = typedArray.getDimension(10, defaultRadius);
            shadowRight = typedArray.getDimension(9, defaultRadius);
            shadowTop = typedArray.getDimension(12, defaultRadius);
            shadowBottom = typedArray.getDimension(11, defaultRadius);
            shadowSize = typedArray.getDimension(27, 0);
            shadowColor = typedArray.getColor(21, 0x2A000000);
            backgroundColor = typedArray.getColor(6, 0);

            // With no shadow size, every flag is forced to false, overriding the five booleans
            // read above.
            if (shadowSize == 0){
                leftShadowHidden = false;
                topShadowHidden = false;
                rightShadowHidden = false;
                bottomShadowHidden = false;
                arrowHidden = false;
            }
            int defaultArrowSize = typedArray.getDimensionPixelSize(14, 0);
            // Width and height both start from index 16, falling back to the size at index 14, and
            // are then overridden by indices 17 and 18 when set; with 14 at 10px, 16 absent and 17
            // at 20px, the arrow is 20 by 10.
            arrowWidth = typedArray.getDimensionPixelSize(16, defaultArrowSize);
            arrowHeight = typedArray.getDimensionPixelSize(16, defaultArrowSize);
            arrowWidth = typedArray.getDimensionPixelSize(17, arrowWidth);
            arrowHeight = typedArray.getDimensionPixelSize(18, arrowHeight);
            // Offsets follow the same pattern: both start from index 20, then X takes index 19 and
            // Y takes index 15 when present.
            arrowOffsetX = typedArray.getDimensionPixelSize(20,defaultArrowSize);
            arrowOffsetY = typedArray.getDimensionPixelSize(20,defaultArrowSize);
            arrowOffsetX = typedArray.getDimensionPixelSize(19,arrowOffsetX);
            arrowOffsetY = typedArray.getDimensionPixelSize(15,arrowOffsetY);

            // Colour defaults cascade: baseColor falls back to maskColor, and the start and arrow
            // colours fall back to baseColor.
            baseColor = typedArray.getColor(28,maskColor);
            shadowStartColor = typedArray.getColor(7,baseColor);
            arrowColor = typedArray.getColor(13,baseColor);
            int rotation = typedArray.getInt(0,0);
            arrowRotation = rotation;
            // Only multiples of 45 degrees are kept, so 90 or -45 stays while 30 becomes 0.
            if (arrowRotation % 45 != 0){
                arrowRotation = 0;
            }
            // Recycled after the last read, as TypedArray requires, and only when one was
            // obtained.
            typedArray.recycle();
        }
    }

    private void readAttributes(TypedArray typedArray) {
        // Margins come from indices 2, 5, 3 and 4 for left, top, right and bottom.
        marginLeft = typedArray.getDimensionPixelSize(2, 0);
        marginTop = typedArray.getDimensionPixelSize(5,0);
        marginRight = typedArray.getDimensionPixelSize(3,0);
        marginBottom = typedArray.getDimensionPixelSize(4,0);
        int direction = typedArray.getInt(attrDirection,0);
        // Direction codes 1, 2 and 4 to 8 map to named directions; 0, 3 and any other value give
        // RightTop.
        switch(direction){
            case 1:
                arrowDirection = ArrowDirection.LeftTop;
                break;
            case 2:
                arrowDirection = ArrowDirection.LeftBottom;
                break;
            case 4:
                arrowDirection = ArrowDirection.RightBottom;
                break;
            case 5:
                arrowDirection = ArrowDirection.TopLeft;
                break;
            case 6:
                arrowDirection = ArrowDirection.TopRight;
                break;
            case 7:
                arrowDirection = ArrowDirection.BottomLeft;
                break;
            case 8:
                arrowDirection = ArrowDirection.BottomRight;
                break;
            default:
                arrowDirection = ArrowDirection.RightTop;
                break;
        }
    }

    /**
     * Sets the left, top and right margins and the direction together; marginBottom keeps its
     * value.
     */
    public void setPaddings(int left,int top,int right,ArrowDirection direction){
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        arrowDirection = direction;
        view.setPadding(0,0,0,0);
        view.invalidate();
    }
    public void setArrowDirection(ArrowDirection direction){
        arrowDirection = direction;
        view.setPadding(0,0,0,0);
        view.invalidate();
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
        view.setPadding(0,0,0,0);
        view.invalidate();
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
        view.setPadding(0,0,0,0);
        view.invalidate();
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
        view.setPadding(0,0,0,0);
        view.invalidate();
    }

    /**
     * Colour-only setters just invalidate and leave the padding alone.
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        view.invalidate();
    }

    /** First colour of the fill gradient (GradientPaint). */
    public void setStartColor(int color) {
        this.shadowStartColor = color;
        view.invalidate();
    }

    /** Last colour of the fill gradient (GradientPaint). */
    public void setEndColor(int color) {
        // Writes arrowColor, the field the constructor loads from index 13.
        this.arrowColor = color;
        view.invalidate();
    }

    public void setShadowRadius(int shadowRadius) {
        // The int argument is stored in the float radius field.
        this.shadowRadius = shadowRadius;
        view.invalidate();
    }

    public void setShadowOffsets(int shadowLeft,int shadowTop,int shadowRight,int shadowBottom) {
        this.shadowLeft = shadowLeft;
        this.shadowTop = shadowTop;
        this.shadowRight = shadowRight;
        this.shadowBottom = shadowBottom;

        view.invalidate();
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        view.invalidate();
    }

    public void setLeftShadowHidden(boolean leftShadowHide) {
        // Stores the opposite of the argument, matching how the constructor inverts the attribute.
        this.leftShadowHidden = !leftShadowHide;
        view.setPadding(0,0,0,0);
        view.invalidate();
    }

    public void setBottomShadowHidden(boolean bottomShadowHide) {
        this.bottomShadowHidden = !bottomShadowHide;
        view.setPadding(0,0,0,0);
        view.invalidate();
    }

    public void setTopShadowHidden(boolean topShadowHide) {
        this.topShadowHidden = !topShadowHide;
        view.setPadding(0,0,0,0);
        view.invalidate();
    }

    public void setRightShadowHidden(boolean rightShadowHide) {
        this.rightShadowHidden = !rightShadowHide;
        view.setPadding(0,0,0,0);
        view.invalidate();
    }

    public void setArrowHidden(boolean arrowHide) {
        this.arrowHidden = !arrowHide;
        view.setPadding(0,0,0,0);
        view.invalidate();
    }

    public void setShadowSize(int shadowSize) {
        this.shadowSize = shadowSize;
        // Setting a size first marks all five flags true, discarding earlier per-side choices; a
        // size of 0 then clears them all, as the constructor does.
        arrowHidden = bottomShadowHidden = topShadowHidden = rightShadowHidden = leftShadowHidden = true;
        if (shadowSize == 0){
            leftShadowHidden = false;
            topShadowHidden = false;
            rightShadowHidden = false;
            bottomShadowHidden = false;
            arrowHidden = false;
        }
        view.setPadding(0,0,0,0);
        view.invalidate();
    }

    public void setBottomShadowEnabled(boolean isBottomShadowEnabled){
        // Unlike setBottomShadowHidden, this setter and the four after it store their argument
        // without negation.
        this.bottomShadowHidden = isBottomShadowEnabled;
        view.setPadding(0, 0, 0, 0);
        view.invalidate();
    }

    public void setTopShadow(boolean isTopShadow){
        this.topShadowHidden = isTopShadow;
        view.setPadding(0, 0, 0, 0);
        view.invalidate();
    }

    public void setRightShadow(boolean isRightShadow){
        this.rightShadowHidden = isRightShadow;
        view.setPadding(0, 0, 0, 0);
        view.invalidate();
    }

    public void setLeftShadow(boolean isLeftShadow){
        this.leftShadowHidden = isLeftShadow;
        view.setPadding(0, 0, 0, 0);
        view.invalidate();
    }

    public void setArrowShadow(boolean isArrowShadow){
        this.arrowHidden = isArrowShadow;
        view.setPadding(0, 0, 0, 0);
        view.invalidate();
    }



}
