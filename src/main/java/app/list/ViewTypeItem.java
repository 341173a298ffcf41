/*
 * List item whose constructor fixes its view type to 6.
 */
package app.list;

import app.model.list.ListItem;

public class ViewTypeItem extends ListItem {

    public ViewTypeItem(){
        viewType = 6;
    }
}
