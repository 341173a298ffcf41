/*
 * Folder title header with a read-only TextView and an editable field, only one of which is shown
 * at a time. ClearableTextWatcher reports text changes to onTextReady. That call clears pending
 * posts and posts this Runnable on the main thread. When it runs, the trimmed text of the edit
 * field goes to the registered listener.
 */
package com.renvivik.mobile.widget.broswer.home.dir;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.renvivik.mobile.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import search.text.TextReadyListener;
import search.text.ClearableTextWatcher;

public class DirTitleView extends FrameLayout implements TextReadyListener, Runnable {
    public TextView titleText;
    public AppCompatEditText editText;
    /**
     * Bound to the main looper, so run() and the listener always execute on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private TextReadyListener textWatcher;

    public DirTitleView(@NonNull Context context) {
        this(context, null);
    }

    @Override
    public void run() {
        if (textWatcher != null) {
            textWatcher.onTextReady(editText.getText().toString().trim());
        }
    }

    public void setText(CharSequence text) {
        editText.setText(text);
        titleText.setText(text);
    }

    public void setTextViewVisibility(int visibility) {
        // Any value other than VISIBLE, including INVISIBLE, hides the title and shows the edit
        // field.
        if (visibility == VISIBLE) {
            editText.setVisibility(GONE);
            titleText.setVisibility(VISIBLE);
        } else {
            editText.setVisibility(VISIBLE);
            titleText.setVisibility(GONE);
        }
    }

    public void setTextWatcher(TextReadyListener textWatcher) {
        this.textWatcher = textWatcher;
    }

    public DirTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DirTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.home_menu_dir_title_edit, this);
        editText = findViewById(R.id.title_edit);
        titleText = findViewById(R.id.title_tv);
        new ClearableTextWatcher(editText, (TextReadyListener) this);
    }

    @Override
    public void onTextReady(String text) {
        if (textWatcher != null) {
            // Clearing pending posts before posting means changes reported before the handler runs
            // produce a single callback; nothing is posted while no listener is set.
            handler.removeCallbacksAndMessages(null);
            handler.post(this);
        }
    }
}
