/*
 * List item holding a timestamp, always created with view type 4.
 */
package app.model2;

import app.model.list.ListItem;

public class TimeItem extends ListItem {
    public long time;

    public TimeItem(long time) {
        this.time = time;
        viewType = 4;
    }
}
