package app.todo.dialog;

import android.content.Context;
import android.view.View;

import com.renvivik.mobile.db.todo.Todo;

import androidx.annotation.NonNull;

import app.contract.TodoListener;

public class AddTodoDialog extends BaseTodoDialog {

    public AddTodoDialog(@NonNull Context context, TodoListener listener) {
        super(context, listener);
    }

    private void showKeyboard() {
        app.keyboard.KeyboardUtils.showKeyboard(getContext(), this.contentEdt);
    }

    private void onTriggerClick(View view) {
        this.show();
    }

    @Override
    public void saveTodo(Todo todo) {
        if (listener != null) {
            listener.onTodoAdded(todo);
        }
    }

    @Override
    public void show() {
        super.show();
        // Posted 100 ms later on the main-looper handler, so the keyboard request runs after
        // show() has returned.
        handler.postDelayed(this::showKeyboard, 100);
    }

    @Override
    public void setTriggerView(View triggerView) {
        triggerView.setOnClickListener(this::onTriggerClick);
    }
}
