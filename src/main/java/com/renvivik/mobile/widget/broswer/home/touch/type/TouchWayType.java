package com.renvivik.mobile.widget.broswer.home.touch.type;

/**
 * Mode in which touch events are handled; see each constant's note.
 */
public enum TouchWayType {
    COLLECTION,//收集模式
    SUPPER,//分发模式
    NONO,//无模式
    DISPACTH//派发模式
}
