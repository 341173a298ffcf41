package app.todo.dialog;

import android.content.Context;

import com.renvivik.mobile.db.todo.Todo;

import androidx.annotation.NonNull;

import app.contract.TodoListener;
import app.keyboard.KeyboardUtils;

import java.util.Date;

public class EditTodoDialog extends BaseTodoDialog {

    private Todo todo;

    private int position;

    public EditTodoDialog(@NonNull Context context, TodoListener listener) {
        super(context, listener);
    }

    private void focusEditEnd() {
        this.contentEdt.setSelection(this.contentEdt.getText().toString().length());
        KeyboardUtils.showKeyboard(getContext(), this.contentEdt);
    }

    @Override
    public void saveTodo(Todo todo) {
        if (listener != null) {
            // Without a prior showEdit there is no original, so nothing is reported.
            if (this.todo != null) {
                todo._id = this.todo._id;
                listener.onItemChecked(todo, position);
            }
        }
    }

    public void showEdit(Todo todo, int position) {
        // The dialog is shown first because its views are bound in onCreate, which must run before
        // the text and time are set.
        super.show();
        this.todo = todo;
        this.position = position;
        this.contentEdt.setText(todo.text);
        // A zero timestamp means no due time; otherwise the base selection handler fills the time
        // label, and the null view is not used there.
        if (todo.dueTimestamp != 0) {
            this.onDateViewSelected(new Date(todo.dueTimestamp), null);
        }
        handler.postDelayed(this::focusEditEnd, 100);
    }

}
