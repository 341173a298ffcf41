/*
 * Holds one to-do item as public fields with getters and setters, on top of OperationResult. The
 * no-argument constructor leaves every number at 0, both booleans false and every string null,
 * which is also the state of an item with no reminder. The full constructor sets all ten fields in
 * declaration order.
 */
package com.renvivik.mobile.db.todo;

import app.model.list.OperationResult;

/**
 * A to-do item. todoId identifies it across devices in sync; dueTimestamp, dueDate and dueTime
 * hold the optional reminder.
 */
public class Todo extends OperationResult {
    /**
     * Boxed, so it can be null; the no-argument constructor leaves it null.
     */
    public Long _id;
    public String todoId;
    public String text;
    public boolean done;
    public boolean edit;
    /**
     * Both time fields are plain longs with no unit check here; they stay 0 until set.
     */
    public long time;
    public long updatetime;
    /**
     * With no reminder these stay 0 and null; nothing here keeps the timestamp in step with the
     * date and time strings.
     */
    public long dueTimestamp;
    public String dueDate;
    public String dueTime;

    public Todo() {
    }

    /**
     * Arguments follow the field order, so swapping two of the long or String arguments still
     * compiles and silently mixes them up.
     */
    public Todo(Long _id, String todoId, String text, boolean done, boolean edit, long time, long updatetime, long dueTimestamp, String dueDate, String dueTime) {
        this._id = _id;
        this.todoId = todoId;
        this.text = text;
        this.done = done;
        this.edit = edit;
        this.time = time;
        this.updatetime = updatetime;
        this.dueTimestamp = dueTimestamp;
        this.dueDate = dueDate;
        this.dueTime = dueTime;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getTodoId() {
        return todoId;
    }

    public void setTodoId(String todoId) {
        this.todoId = todoId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The get prefix on the boolean getters matches the field names one to one.
     */
    public boolean getDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public boolean getEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public long getDueTimestamp() {
        return dueTimestamp;
    }

    public void setDueTimestamp(long dueTimestamp) {
        this.dueTimestamp = dueTimestamp;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getDueTime() {
        return dueTime;
    }

    public void setDueTime(String dueTime) {
        this.dueTime = dueTime;
    }

}
