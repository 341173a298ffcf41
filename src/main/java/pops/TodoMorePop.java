/*
 * A popup with a single clear button; tapping it closes the popup and then asks the to-do listener
 * to empty the list.
 */
package pops;

import android.content.Context;
import android.view.View;

import com.renvivik.baselib.pop.BasePop;
import com.renvivik.mobile.R;

import app.contract.TodoListener;

/**
 * The to-do screen's "more" menu under its title-bar button; its one action empties the list.
 */
public class TodoMorePop extends BasePop implements View.OnClickListener {
    private final TodoListener listener;

    public TodoMorePop(Context context, TodoListener listener) {
        super(context);
        this.listener = listener;
        contentView.findViewById(R.id.clear_button).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.note_todo_more_pop;
    }

    @Override
    public void onClick(View v) {
        // Only clear_button has this listener, so any click here means clearing the list.
        dismiss();
        listener.clearList();
    }
}
