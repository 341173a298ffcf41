package app.todo.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.infinitybroswer.picker.view.TimePickerView;
import com.renvivik.baselib.dialog.BaseNewBottomDialog;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.todo.Todo;
import com.renvivik.mobile.utils.DateUtils;

import app.contract.TodoListener;
import hash.HashUtils;
import app.image.ResourceUtils;
import app.image.ToastUtils;
import app.keyboard.KeyboardUtils;
import app.picker.TimePickerBuilder;
import ui.listener.DateViewListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

public abstract class BaseTodoDialog extends BaseNewBottomDialog implements View.OnClickListener, DateViewListener {

    public AppCompatEditText contentEdt;
    public TextView timeText;
    private View delIv;
    private TextView cancelButton;
    private TextView completeButton;
    /**
     * Milliseconds of the chosen due time; 0 means none, which is also what the delete icon
     * restores.
     */
    public long selectedTime = 0;
    /**
     * Bound to the main looper, so subclasses' delayed keyboard calls run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public TodoListener listener;

    public BaseTodoDialog(@NonNull Context context, TodoListener listener) {
        super(context);
        this.listener = listener;
        // Passing this as the listener routes the picker's result to onDateViewSelected; the empty
        // labels leave the wheels without unit text.
        TimePickerView pvCustomTime = new TimePickerBuilder(context, this).setType(new boolean[]{true, true, true, true, true, true}).setCancelText(ResourceUtils.getString(R.string.cancel)).setSubmitText(ResourceUtils.getString(R.string.confirm)).setContentTextSize(16).setTitleSize(16).setTitleText(ResourceUtils.getString(R.string.time_select)).setCyclic(true).setOutSideCancelable(true).setTitleColor(Color.BLACK).setSubmitColor(Color.BLUE).setCancelColor(Color.BLUE).setBgColor(ResourceUtils.getColor(R.color.white)).setLabel("", "", "", "", "", "").setCenterLabel(false).setDialog(true).build();
        // Runs on every picker dismissal, so the keyboard comes back whether a time was confirmed
        // or not.
        pvCustomTime.setOnDismissListener(o -> onPickerResult(o));

        // The picker window is pinned to the bottom at full screen width; without a window, only
        // the container layout below is adjusted.
        Window window = pvCustomTime.getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.picker_view_scale_anim);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ResourceUtils.getScreenWidth();
            window.setAttributes(params);
        }
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        pvCustomTime.getDialogContainerLayout().setLayoutParams(params2);

        this.timePicker = pvCustomTime;
    }

    private TimePickerView timePicker;

    abstract public void saveTodo(Todo todo);

    private void onPickerResult(Object o) {
        KeyboardUtils.showKeyboard(getContext(), contentEdt);

    }


    @Override
    public int getLayoutId() {
        return R.layout.note_todo_add_dialog;
    }

    private void updateTimeView() {
        boolean isEmpty = !TextUtils.isEmpty(timeText.getText().toString().trim());
        // The time text and delete icon are shown only while the trimmed time text is non-empty,
        // e.g. both hide after the delete icon clears it.
        this.timeText.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        this.delIv.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    private void submit() {
        String text = this.contentEdt.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(getContext(), ResourceUtils.getString(R.string.input_task));
            return;
        }
        this.dismiss();
        app.keyboard.KeyboardUtils.hideKeyboardDelayed(contentEdt);
        Todo todo = new Todo();
        todo.text = text;
        todo.todoId = "todo-" + HashUtils.hash(String.valueOf(System.currentTimeMillis()));
        todo.updatetime = todo.time = System.currentTimeMillis();
        // With no time chosen, the due timestamp stays 0, and both formatted fields are derived
        // from that value.
        todo.dueTimestamp = this.selectedTime;
        todo.dueDate = DateUtils.formatDate(todo.dueTimestamp);
        todo.dueTime = DateUtils.formatTime(this.selectedTime);
        saveTodo(todo);
    }

    @Override
    public void onDateViewSelected(Date startDate, View view) {
        // The full millisecond value is kept, while the label is formatted only to the minute.
        selectedTime = startDate.getTime();
        this.timeText.setText(DateUtils.formatDateMinute(selectedTime));
        updateTimeView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.time_select:
                // The keyboard is hidden before the picker opens; the picker's dismiss listener
                // shows it again.
                app.keyboard.KeyboardUtils.hideKeyboardDelayed(contentEdt);
                this.timePicker.show();
                break;
            case R.id.complete_button:
                submit();
                break;
            case R.id.cancel_button:
                app.keyboard.KeyboardUtils.hideKeyboardDelayed(contentEdt);
                this.dismiss();
                break;
            case R.id.del_iv:
                this.timeText.setText("");
                this.selectedTime = 0;
                updateTimeView();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentEdt = findViewById(R.id.content_edt);
        timeText = findViewById(R.id.time_tv);
        delIv = findViewById(R.id.del_iv);
        cancelButton = findViewById(R.id.cancel_button);
        completeButton = findViewById(R.id.complete_button);
        findViewById(R.id.time_select).setOnClickListener(this);
        delIv.setOnClickListener(this);
        // Hides the time row and delete icon unless the layout starts with time text.
        updateTimeView();
        completeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
}
