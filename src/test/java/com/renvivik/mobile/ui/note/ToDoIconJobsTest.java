package com.renvivik.mobile.ui.note;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivik.mobile.AppDataManager;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.todo.Todo;
import com.renvivik.mobile.ui.note.note.NoteActTest;
import com.renvivik.mobile.utils.DateUtils;

import java.util.Date;

import app.converter2.FreshDatabase;
import app.todo.dialog.AddTodoDialog;
import menu.seed.MenuInitializer;
import todo.TodoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The to-dos icon on the home screen opens ToDoAct; a to-do typed in its add dialog with a due
 * time picked is stored and listed with that time when the screen opens again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ToDoIconJobsTest {

    /**
     * The due time picked in the dialog, compared both as stored and as formatted on the list row.
     */
    private static final long DUE = 1_800_000_000_000L;

    @Before
    public void openDatabase() throws Exception {
        FreshDatabase.open();
        AppDataManager.restoreSession(RuntimeEnvironment.getApplication());
        // Sets up the home menus that the icon tap below relies on.
        MenuInitializer.getInstance().initMenus(true);
    }

    @Test
    public void theTodosIconOpensToDoActWhereAToDoIsAddedWithADueTime() {
        Intent opened = NoteActTest.tapHomeIcon("infinity://todos");
        assertEquals(ToDoAct.class.getName(), opened.getComponent().getClassName());
        // The screen is built from the Intent the icon started, with its extras.
        ToDoAct todos = Robolectric.buildActivity(ToDoAct.class, opened).setup().get();

        todos.findViewById(R.id.add_button).performClick();
        AddTodoDialog add = (AddTodoDialog) ShadowDialog.getLatestDialog();
        add.contentEdt.setText("Call the plumber");
        // Opening the time selector is what a user does before picking a date; the pick itself is
        // sent on the next line.
        add.findViewById(R.id.time_select).performClick();
        // the time picker reports the date chosen on its wheels
        add.onDateViewSelected(new Date(DUE), null);
        add.findViewById(R.id.complete_button).performClick();

        Todo stored = TodoManager.getInstance().queryAll().get(0);
        assertEquals("Call the plumber", stored.text);
        assertEquals(DUE, stored.dueTimestamp);
        ToDoAct again = Robolectric.buildActivity(ToDoAct.class).setup().get();
        RecyclerView list = again.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        // Row 0 exists only after the measure and layout above.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Call the plumber", ((TextView) row.findViewById(R.id.title_tv)).getText().toString());
        // The row shows the due time in the same minute format that DateUtils produces.
        assertEquals(DateUtils.formatDateMinute(DUE), ((TextView) row.findViewById(R.id.time_tv)).getText().toString());
    }
}
