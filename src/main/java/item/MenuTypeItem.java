/*
 * A plain holder for one catalogue category, set once in the constructor and then read by the type
 * list and by the catalogue request.
 */
package item;

/**
 * One category of the online icon catalogue in the add dialog's type list: its title and icon,
 * and the type key the catalogue is asked for (get-icons "type").
 */
public class MenuTypeItem {
    public String title;
    public int iconRes;
    public String type;

    public MenuTypeItem(String title, int iconRes, String type) {
        this.title = title;
        this.iconRes = iconRes;
        this.type = type;
    }
}
