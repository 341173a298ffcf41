/*
 * Enumerates eight arrow positions as plain constants with no fields or methods.
 */
package com.renvivik.mobile.widget.shadow;

public enum ArrowDirection {
    LeftTop,
    LeftBottom,
    RightTop,
    RightBottom,
    TopLeft,
    TopRight,
    BottomLeft,
    BottomRight
}
