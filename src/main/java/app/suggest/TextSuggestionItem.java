/*
 * Wraps one suggestion string as a list item whose view type is 1.
 */
package app.suggest;

import app.model.list.ListItem;

public class TextSuggestionItem extends ListItem {

    public String text;

    public TextSuggestionItem(String text) {
        this.text = text;
    }

    @Override
    public int getViewType() {
        return 1;
    }
}
