package com.renvivik.mobile.widget.broswer.home.touch.type;

/**
 * What a moving touch is over, per the note on each constant.
 */
public enum TouchMoveType {
    ONITEM,//item范围
    ONMIDDLE,//中间缝隙范围
    TURNPAGE,//翻页范围
    DISMISSDIR,//解散文件夹
    ONANIM,//控件动画未到大小
    NONO
}
