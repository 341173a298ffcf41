/*
 * Declares three touch event kinds named NoNO, Supper and Move.
 */
package com.renvivik.mobile.widget.broswer.home.collection;

public enum TouchEventType {
    NoNO, Supper, Move;
}
