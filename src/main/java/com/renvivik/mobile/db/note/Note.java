/*
 * Represents one note: its text, title, font size, a sticky flag, and creation and update times,
 * alongside a separate database key. Fields are public with matching getters and setters.
 */
package com.renvivik.mobile.db.note;

import app.model.list.OperationResult;

public class Note extends OperationResult {

    //数据库ID
    public Long _mid;

    public String id;
    /**
     * Boxed Long like updatetime, so both may be null rather than 0; unboxing either without a
     * check throws NullPointerException.
     */
    public Long time;
    //更新时间
    public Long updatetime;
    //标题
    public String title;
    //内容
    public String content;
    //大小
    public int fontSize;
    //是否开启置顶功能
    public boolean sticky;

    public String getContent() {
        return content;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getId() {
        return id;
    }

    public boolean getSticky() {
        return sticky;
    }

    public Long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public Long getUpdatetime() {
        return updatetime;
    }

    public Long get_mid() {
        return _mid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatetime(Long updatetime) {
        this.updatetime = updatetime;
    }

    public void set_mid(Long _mid) {
        this._mid = _mid;
    }

    /**
     * Copies all eight values as given; the key and both times may be passed as null.
     */
    public Note(Long _mid, String id, Long time, Long updatetime, String title, String content, int fontSize, boolean sticky) {
        this._mid = _mid;
        this.id = id;
        this.time = time;
        this.updatetime = updatetime;
        this.title = title;
        this.content = content;
        this.fontSize = fontSize;
        this.sticky = sticky;
    }

    /**
     * Leaves time, updatetime and _mid null, fontSize 0 and sticky false.
     */
    public Note() {
    }
}
