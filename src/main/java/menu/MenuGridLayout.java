/*
 * Shows menu items as fixed-size cells in a grid, placed by hand with margins inside a
 * FrameLayout, and passes taps to a MenuItemListener. Nothing is built in the constructor. Cells
 * are created only after onSizeChanged reports a new non-zero width, because the spacing between
 * columns depends on the measured width. Each cell's margins come from its child index, and after
 * a click the cell is bound again so that any state the listener changed is shown.
 */
package menu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ImageViewCompat;

import com.renvivik.mobile.R;

import java.util.ArrayList;
import java.util.List;

import app.browser2.TraceSettings;
import app.image.ResourceUtils;

/**
 * 网格布局
 * 触发事件
 */
public class MenuGridLayout extends FrameLayout {
    private List<MenuItem> items = new ArrayList<>();
    private MenuItemListener listener;

    public MenuGridLayout(@NonNull Context context, List<MenuItem> data, MenuItemListener l) {
        super(context);
        this.items = data;
        this.listener = l;
        setPadding(MenuDimens.getHorizontalPadding(), 0, MenuDimens.getHorizontalPadding(), 0);
    }

    /**
     * The listener runs first, and the cell is then bound again so that a change made by the
     * listener, such as switching private mode for type 12, shows at once.
     */
    private void onItemClicked(MenuItem item, View itemView, View view) {
        listener.onItemSelected(item);
        bindItem(itemView, item);
    }

    private void relayout() {
        rebuildItems();
    }

    private void bindItem(View view, MenuItem item) {
        ImageView icon = (ImageView) view.findViewById(R.id.icon_iv);
        TextView title = (TextView) view.findViewById(R.id.title_iv);
        icon.setImageResource(item.iconRes);
        title.setText(item.title);
        view.setEnabled(true);
        int textColor = ResourceUtils.getColor(R.color.color_back_1c1c);
        // Type 12 ignores enabled and gets no tint; its icon is iconRes while history is kept,
        // selectedIconRes while private mode is on.
        if (item.type == 12) {//无痕浏览状态
            icon.setImageResource(TraceSettings.isTraceKept() ? item.iconRes : item.selectedIconRes);
        } else {
            if (!item.enabled) {
                textColor = ResourceUtils.getColor(R.color.color_gray_c7c7);
                view.setEnabled(false);
            } else {
                textColor = ResourceUtils.getColor(R.color.color_back_1c1c);
            }
            ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(textColor));
        }
        title.setTextColor(textColor);
        // The click listener is set again on every bind and replaces the earlier one, so each cell
        // keeps exactly one handler.
        view.setOnClickListener((v) -> onItemClicked(item, view, v));
    }

    private void rebuildItems() {
        removeAllViews();
        for (MenuItem item : items) {
            // The cell is inflated with a null parent, so the root's own layout params are dropped
            // and the ones from getParams() are used.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.setting_menu_dialog_item, null);
            // getParams() runs before addView, so getChildCount() inside it equals the index of
            // the cell being added.
            addView(view, getParams());
            bindItem(view, item);
        }
    }

    private LayoutParams getParams() {
        int size = getChildCount();
        int columns = MenuDimens.getColumnCount(this);
        int w = MenuDimens.getItemWidth();
        int h = MenuDimens.getItemHeight();
        int tb = MenuDimens.getVerticalGap();
        // The space left after all cells is split evenly between the columns. For example, with an
        // available width of 960 px and cells 210 px wide, lr is (960 - 4*210) / 3 = 40.
        int lr = (MenuDimens.getAvailableWidth(this) - columns * w) / (columns - 1);
        LayoutParams params = new LayoutParams(MenuDimens.getItemWidth(), MenuDimens.getItemHeight());
        // Cell i goes to column i % columns and row i / columns. With the numbers above, index 5
        // gets a left margin of 1*(210+40) = 250 and a top margin of one row, h + tb.
        params.setMargins((size % columns) * (w + lr), (size / columns) * (h + tb), 0, 0);
        return params;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero or unchanged widths are skipped, and the rebuild is posted so it runs after the
        // current layout pass rather than inside it.
        if (w != 0 && w != oldw) {
            post(() -> relayout());
        }
    }
}
