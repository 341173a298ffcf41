package com.renvivik.mobile.ui.note;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.todo.Todo;

import app.converter2.FreshDatabase;
import todo.TodoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A to-do added on ToDoAct keeps its due time and is listed when the screen opens again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToDoActTest {

    @Before
    public void openDatabase() throws Exception {
        FreshDatabase.open();
    }

    @Test
    public void addedTodoWithDueTimeIsKept() {
        Todo todo = new Todo();
        todo.todoId = "todo-1";
        todo.text = "Call the plumber";
        todo.dueTimestamp = 1_800_000_000_000L;
        Robolectric.buildActivity(ToDoAct.class).setup().get().onTodoAdded(todo);

        Todo stored = TodoManager.getInstance().queryAll().get(0);
        assertEquals("Call the plumber", stored.text);
        assertEquals(1_800_000_000_000L, stored.dueTimestamp);

        ToDoAct again = Robolectric.buildActivity(ToDoAct.class).setup().get();
        RecyclerView list = again.findViewById(R.id.recyclerView);
        // The to-do and the trailing spacer row.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
