package com.renvivik.mobile.ui.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.todo.Todo;
import com.renvivik.mobile.utils.DateUtils;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.Date;
import java.util.List;

import app.converter2.FreshDatabase;
import app.todo.dialog.EditTodoDialog;
import todo.TodoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A to-do added on ToDoAct keeps its due time and is listed when the screen opens again; the
 * swipe menu's edit dialog changes its text and due time; a tapped to-do is marked done.
 */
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

    @Test
    public void theEditDialogChangesTheTextAndDueTime() {
        Todo todo = new Todo();
        todo.todoId = "todo-2";
        todo.text = "Call the plumber";
        todo.dueTimestamp = 1_800_000_000_000L;
        TodoManager.getInstance().add(todo);
        ToDoAct act = Robolectric.buildActivity(ToDoAct.class).setup().get();

        // the swipe menu's edit action (menu position 0) on the first row
        act.onItemClick(new SwipeMenuBridge(null, SwipeRecyclerView.RIGHT_DIRECTION, 0), 0);
        EditTodoDialog edit = (EditTodoDialog) ShadowDialog.getLatestDialog();
        assertEquals("Call the plumber", edit.contentEdt.getText().toString());
        assertEquals(DateUtils.formatDateMinute(1_800_000_000_000L), edit.timeText.getText().toString());
        edit.contentEdt.setText("Call the electrician");
        // the time picker reports the new date chosen on its wheels
        edit.onDateViewSelected(new Date(1_900_000_000_000L), null);
        edit.findViewById(R.id.complete_button).performClick();

        List<Todo> stored = TodoManager.getInstance().queryAll();
        assertEquals(1, stored.size());
        assertEquals("Call the electrician", stored.get(0).text);
        assertEquals(1_900_000_000_000L, stored.get(0).dueTimestamp);
        RecyclerView list = Robolectric.buildActivity(ToDoAct.class).setup().get().findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aTappedToDoIsMarkedDone() {
        RecyclerView list = listShowing("todo-3", "Water the plants");

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(TodoManager.getInstance().queryAll().get(0).done);
    }

    @Test
    public void theSwipeMenusDeleteRemovesTheToDo() {
        RecyclerView list = listShowing("todo-4", "Return the books");

        // the second action (delete) of the first row's right swipe menu
        ViewGroup rightMenu = list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right);
        rightMenu.getChildAt(1).performClick();

        assertTrue(TodoManager.getInstance().queryAll().isEmpty());
        RecyclerView again = Robolectric.buildActivity(ToDoAct.class).setup().get().findViewById(R.id.recyclerView);
        // only the empty-state row is left
        assertEquals(1, again.getAdapter().getItemCount());
    }

    /** ToDoAct opened on one stored to-do, its list laid out so the row's views exist. */
    private static RecyclerView listShowing(String todoId, String text) {
        Todo todo = new Todo();
        todo.todoId = todoId;
        todo.text = text;
        TodoManager.getInstance().add(todo);
        ToDoAct act = Robolectric.buildActivity(ToDoAct.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list;
    }
}
