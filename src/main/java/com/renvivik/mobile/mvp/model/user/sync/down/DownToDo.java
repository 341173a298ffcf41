/*
 * Downloaded to-do result holding the list of to-do items.
 */
package com.renvivik.mobile.mvp.model.user.sync.down;

import com.renvivik.mobile.db.todo.Todo;

import java.util.List;

import app.model.list.OperationResult;

public class DownToDo extends OperationResult {
    public List<Todo> todoList;
}
