package ui.listener;

import java.util.Date;

/**
 * Callback that receives a Date when one is selected.
 */
public interface DateListener {
    public void onDateSelected(Date date);
}
