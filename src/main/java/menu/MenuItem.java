/*
 * Holds the data for one menu cell: icons, title, a type code and an enabled flag. MenuGridLayout
 * reads these fields when it binds each cell.
 */
package menu;

public class MenuItem {
    public int iconRes;
    public int selectedIconRes;
    public String title;
    public int type;
    public boolean enabled;

    public MenuItem(int iconRes, int selectedIconRes, String title, int type, boolean enabled) {
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
        this.title = title;
        this.type = type;
        this.enabled = enabled;
    }

    /**
     * enabled defaults to true here, so the item is drawn with the normal color and tint.
     */
    public MenuItem(int iconRes, int selectedIconRes, String title, int type) {
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
        this.title = title;
        this.type = type;
        this.enabled = true;
    }

    /**
     * selectedIconRes stays 0 here, and bindItem shows it for type 12 while private mode is on.
     */
    public MenuItem(int iconRes, String title, int type, boolean enabled) {
        this.iconRes = iconRes;
        this.title = title;
        this.type = type;
        this.enabled = enabled;
    }

    /**
     * Like the four-argument form, this leaves selectedIconRes at 0, and it also sets enabled to
     * true.
     */
    public MenuItem(int iconRes, String title, int type) {
        this.iconRes = iconRes;
        this.title = title;
        this.type = type;
        this.enabled = true;
    }
}
