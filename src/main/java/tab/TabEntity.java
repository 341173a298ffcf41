/*
 * Adapts a title string to the CustomTabEntity interface of the tab library, returning fixed zero
 * icon ids.
 */
package tab;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A text-only tab of a CommonTabLayout: the app's tab bars show titles and no icons, so both icon
 * ids are 0, the id of no resource.
 */
public class TabEntity implements CustomTabEntity {

    /**
     * Returned unchanged as the tab text and fixed at construction.
     */
    private final String title;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
