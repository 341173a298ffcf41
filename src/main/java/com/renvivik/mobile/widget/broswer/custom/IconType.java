/*
 * Two icon kinds, each with its string tag. isImage checks a given string against the image tag,
 * whichever constant it is called on.
 */
package com.renvivik.mobile.widget.broswer.custom;

public enum IconType {
    image("image"), color("color");

    public String type;

    IconType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }

    public boolean isImage(String colorStr) {
        if (colorStr != null && colorStr.equals(image.type)) {
            return true;
        }
        return false;
    }
}
