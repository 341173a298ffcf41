/*
 * A long press passes its item view to statusListener.setEdtStatus; returning true marks the press
 * consumed so Android fires no click after it.
 */
package engine;

import android.view.View;

import com.renvivik.mobile.widget.broswer.engine.SearchEngineItemView;

public class EngineLongClickListener implements View.OnLongClickListener{

    private EditStatusListener statusListener;
    private SearchEngineItemView itemView;


    public EngineLongClickListener(SearchEngineItemView itemView, EditStatusListener statusListener)
    {
        this.itemView = itemView;
        this.statusListener = statusListener;
    }

    @Override
    public boolean onLongClick(View v) {
        statusListener.setEdtStatus(itemView);
        return true;
    }
}
