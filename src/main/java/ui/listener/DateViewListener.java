package ui.listener;

import android.view.View;

import java.util.Date;

/**
 * Callback that receives a selected Date together with its View.
 */
public interface DateViewListener {
    public void onDateViewSelected(Date date, View view);
}
