/*
 * Inflates a layout holding an edit text and a clear view, lets a ClearableTextWatcher tie the two
 * together, and relays each text-ready event to the listener set with setAppTextWatcher.
 */
package com.renvivik.mobile.widget.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.renvivik.mobile.R;

import search.text.ClearableTextWatcher;
import search.text.TextReadyListener;

public class InputCommonView extends RelativeLayout implements TextReadyListener {
    private AppCompatEditText searchEdt;
    private View clearButton;

    /**
     * Exposes the inner field so callers can work with it directly.
     */
    public AppCompatEditText getSearchEdt() {
        return searchEdt;
    }

    private TextReadyListener textWatcher;

    public InputCommonView(Context context) {
        this(context, null);
    }

    public InputCommonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputCommonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.a_layout_common_enter, this, true);
        searchEdt = findViewById(R.id.search_edt);
        clearButton = findViewById(R.id.del_iv);
        // Passes this view as the listener, so text events arrive in onTextReady below.
        new ClearableTextWatcher(searchEdt, clearButton, this);
    }

    public void setAppTextWatcher(TextReadyListener textWatcher) {
        this.textWatcher = textWatcher;
    }

    public void setHint(String hint) {
        searchEdt.setHint(hint);
    }

    @Override
    public void onTextReady(String str) {
        // Text events are dropped while no listener is set.
        if (textWatcher != null) {
            textWatcher.onTextReady(str);
        }
    }
}
