package com.renvivik.mobile.widget.broswer.home.touch.type;

/**
 * Area or mode a touch is classified into; see each constant's note.
 */
public enum TouchEventType {
    NONO,
    VIEWPAGER,
    MORE,
    //文件夹的范围
    DIR,
    //item范围
    ITEM,
    //外围删除的范围
    REMOVE,
    //长按模式
    LONG,
    //移动模式
    MOVE,
    //移动模式下文件夹外围
    DIR_OTHER,
    //文件夹title范围
    DIR_TITLE
}
