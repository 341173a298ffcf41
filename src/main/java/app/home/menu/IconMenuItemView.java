/*
 * Menu item that fills its content frame with a MenuGridView built from the item's record, radius
 * and dirMode, and takes its title from the record's name. dirMode reaches the grid as its
 * labelVisible flag. fillItemFrame must run before onRadiusChanged, since menuGrid stays null
 * until then; after that, radius changes are forwarded to the grid so its background and children
 * redraw.
 */
package app.home.menu;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;

import androidx.annotation.NonNull;

public class IconMenuItemView extends IconItemBaseView {

    /**
     * Created by fillItemFrame; a later call replaces it with a new grid after clearing the frame.
     */
    public MenuGridView menuGrid;
    private TextView titleView2;


    public IconMenuItemView(@NonNull Context context, int radius, MenuDataRecord record, boolean dirMode) {
        super(context, radius, record, dirMode);
    }


    @Override
    public void fillItemFrame(FrameLayout contentFrame) {
        contentFrame.removeAllViews();

        menuGrid = new MenuGridView(getContext(), getRecord(), this.radius, dirMode);
        menuGrid.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        contentFrame.addView(menuGrid);
    }

    @Override
    public void fillBadgeFrame(FrameLayout badgeFrame) {
        badgeFrame.removeAllViews();

        this.titleView2 = createBadgeView();
    }


    @Override
    public void onRadiusChanged() {
        menuGrid.setRadiusPercentage(this.radius);
    }

    @Override
    public String getTitle() {
        return getRecord().name;
    }
}
