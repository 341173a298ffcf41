/*
 * FragmentPagerAdapter that serves pages straight from a caller-supplied fragment list by index,
 * with getItemPosition forcing pages to be recreated on refresh.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public FragmentListAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The passed list replaces the initial empty one and is kept by reference; a null list
        // would make getCount throw.
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return fragments.get(position);
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // -2 即 POSITION_NONE：刷新时重新创建页面
        return -2;
    }

}
