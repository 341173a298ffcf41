/*
 * Watches an edit field and reports its trimmed text to a TextReadyListener 150 ms after each
 * change, skipping repeats of the last reported text. An optional clear button empties the field
 * on click and is hidden while the field is empty. Each constructor registers itself with the
 * field, and detach undoes that registration.
 */
package search.text;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 当清空按钮和搜索输入框回调事件组合到一起
 * 可以使用该类
 */
public class ClearableTextWatcher implements TextWatcher, Runnable, View.OnClickListener {

    private AppCompatEditText editText;
    /**
     * Main-looper handler, so run and the callback execute on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private View clearButton; // 清空按钮
    private TextReadyListener callback; // 回调逻辑
    private String lastText = ""; // 上一次调用时的搜索文字
    private boolean trimSpaces = false; // 是否自动清理最后一个空格

    public ClearableTextWatcher(AppCompatEditText editText, View clearButton) {
        this.editText = editText;
        this.clearButton = clearButton;
        clearButton.setOnClickListener(this);
        editText.addTextChangedListener(this);
    }

    /**
     * 移除当前Watcher，和注册逻辑相反
     */
    public void detach() {
        if (editText != null) {
            editText.removeTextChangedListener(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (trimSpaces) {
            String ss = editable.toString();
            if (ss.endsWith(" ")) {
                // Deleting inside afterTextChanged re-enters this method, so a run of trailing
                // spaces is stripped one per pass until none remain.
                editable.delete(ss.length() - 1, ss.length());
            }
        }
        // Earlier posts are not cancelled, so each edit schedules its own run; typing "a" then
        // "ab" within 150 ms reports "ab" once, because the second run finds it equal to lastText.
        handler.postDelayed(this, 150);
        if (clearButton != null) {
            clearButton.setVisibility(TextUtils.isEmpty(editText.getText().toString()) ?
                    View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * 注册一个编辑框的回调事件
     */
    public ClearableTextWatcher(AppCompatEditText editText, TextReadyListener callback) {
        this.editText = editText;
        this.callback = callback;
        editText.addTextChangedListener(this);
    }

    public void setTrimSpaces(boolean trim) {
        this.trimSpaces = trim;
    }

    public ClearableTextWatcher(AppCompatEditText editText, View clearButton,
                                TextReadyListener callback) {

        this.editText = editText;
        this.callback = callback;
        this.clearButton = clearButton;
        clearButton.setOnClickListener(this);
        editText.addTextChangedListener(this);
    }

    @Override
    public void onClick(View view) {
        if (editText != null) editText.setText("");
    }

    @Override
    public void run() {
        String s = editText.getText().toString().trim();
        // lastText starts empty, so blank text is not reported until some other text has been.
        if (callback != null && !lastText.equals(s)) {
            callback.onTextReady(s);
            lastText = s;
        }
    }
}
