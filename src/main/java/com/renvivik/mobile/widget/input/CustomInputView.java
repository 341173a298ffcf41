/*
 * Wraps an icon, an edit text and a clear button, and debounces text changes before passing them
 * on. Each onTextReady from the ClearableTextWatcher restarts a 200 ms delay on a main-thread
 * handler. After the delay, run forwards the trimmed text and widens the right padding when the
 * clear button is visible. setTextWithDelay fills the field from code and can use suppressWatch to
 * keep that change from reaching the listener.
 */
package com.renvivik.mobile.widget.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.renvivik.mobile.R;

import app.image.Logger2;
import app.image.ResourceUtils;
import app.keyboard.KeyboardUtils;

import search.text.ClearableTextWatcher;
import search.text.TextReadyListener;

public class CustomInputView extends FrameLayout implements TextReadyListener, Runnable, TextView.OnEditorActionListener {
    private AppCompatEditText editText;
    private ImageView icon;
    private ImageView clearButton;

    private Handler handler = new Handler(Looper.getMainLooper());

    public CustomInputView(Context context) {
        this(context, null);
    }

    public CustomInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        String hint = "";
        int res = R.mipmap.icon_input_name;
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomInputView);
            // Indexes are positions in the CustomInputView styleable: 0 for the hint and 1 for the
            // icon, falling back to icon_input_name.
            res = typedArray.getResourceId(1, R.mipmap.icon_input_name);
            hint = typedArray.getString(0);
        }

        LayoutInflater.from(getContext()).inflate(R.layout.home_menu_custom_input, this, true);
        this.icon = findViewById(R.id.icon);
        this.clearButton = findViewById(R.id.del_iv_button);
        this.editText = findViewById(R.id.edit_content);
        this.icon.setImageResource(res);
        this.editText.setHint(hint);

        getEditText().setOnEditorActionListener(this);
        new ClearableTextWatcher(this.editText, this.clearButton, this);
    }

    private TextReadyListener textWatcher;

    public void setTextWatcher(TextReadyListener textWatcher) {
        this.textWatcher = textWatcher;
    }

    public void setTextWithDelay(String text, boolean isEmpty) {
        this.editText.setText(text);
        // Drops any pending run, including one the watcher may have queued during setText.
        handler.removeCallbacksAndMessages(null);
        if (!isEmpty) {
            // Non-empty text is set silently: the flag blocks forwarding until run clears it 300
            // ms later, while empty text is forwarded after 200 ms like a typed change.
            suppressWatch = true;
            handler.postDelayed(this, 300);
        } else {
            handler.postDelayed(this, 200);
        }
    }

    public String getContent() {
        return this.editText.getText().toString().trim();
    }

    public AppCompatEditText getEditText() {
        return this.editText;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done hides the keyboard and consumes the action; other actions return false so the
        // default handling runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtils.hideKeyboardDelayed(v);
            return true;
        }
        return false;
    }

    private boolean suppressWatch = false;

    @Override
    public void onTextReady(String str) {
        if (suppressWatch) {
            return;
        }
        Logger2.log("===" + suppressWatch);
        // Removing pending callbacks first makes this a debounce: typing every 100 ms forwards
        // only once, 200 ms after the last change.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this, 200);
    }

    @Override
    public void run() {
        if (textWatcher != null && !suppressWatch) {
            textWatcher.onTextReady(getContent().trim());
        }
        // Reset after each run, so only one programmatic change is suppressed.
        suppressWatch = false;
        int paddingLeft = this.editText.getPaddingLeft();
        int paddingTop = this.editText.getPaddingTop();
        int paddingBottom = this.editText.getPaddingBottom();
        // 40 dp of right padding when the clear button shows and 10 dp otherwise, keeping text
        // from running under it.
        int paddingRight = clearButton.getVisibility() == View.VISIBLE ? ResourceUtils.getDimen(R.dimen.dp_40) : ResourceUtils.getDimen(R.dimen.dp_10);
        this.editText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
}
