/*
 * PagerAdapter over a list of prebuilt views: the page at each index is that view, added to the
 * container when created and removed when destroyed. The view itself is the page key, so
 * isViewFromObject compares by identity.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<View> views = new ArrayList<>();

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The size check skips removal when the list has shrunk below this position, which would
        // otherwise throw IndexOutOfBoundsException.
        if (views.size() > position)
            container.removeView(views.get(position));//删除页卡
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Index 0 places the view first among the container's children; the same view object is
        // returned as the page key.
        container.addView(views.get(position), 0);//添加页卡
        return views.get(position);
    }

    public List<View> getViews() {
        // Returns the backing list itself, not a copy.
        return views;
    }
}
