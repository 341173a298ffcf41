/*
 * Builds a navigation grid item with a fixed "more" icon and the title from R.string.all, whatever
 * the record holds. fillItemFrame creates the icon view that onRadiusChanged later updates, so
 * that callback relies on fillItemFrame having run first.
 */
package iconview;

import android.content.Context;
import android.widget.FrameLayout;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;

import app.image.ResourceUtils;

public class IconItemView2 extends IconItemBaseView {

    private RoundRectImageView iconView;

    public IconItemView2(Context context, int itemSize, MenuDataRecord record) {
        super(context, itemSize, record);
    }

    @Override
    public void fillItemFrame(FrameLayout itemFrame) {
        int iconSize = ResourceUtils.getDimen(R.dimen.dp_36);
        iconView = new RoundRectImageView(getContext(), radius);
        // Equal padding centers the dp_36 icon in the square item: for itemSize 100 and iconSize
        // 36, each side gets (100 - 36) / 2 = 32.
        iconView.setPadding((itemSize - iconSize) / 2, (itemSize - iconSize) / 2, (itemSize - iconSize) / 2, (itemSize - iconSize) / 2);
        iconView.setImageResource(R.mipmap.icon_more_white);
        itemFrame.addView(iconView);
    }

    @Override
    public void onRadiusChanged() {
        iconView.setRadiusPercentage(radius);
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getString(R.string.all);
    }

    /**
     * No badge is added for this item.
     */
    @Override
    public void fillBadgeFrame(FrameLayout badgeFrame) {

    }
}
