package fragment.holder;

import androidx.fragment.app.Fragment;

/**
 * fragment 条目信息类
 */
public class FragmentEntry {
    public Fragment fragment;//绑定的fragment
    public String tag;//fragment tag
    public boolean retained;//是否被保留，不被销毁

    /**
     * Plain holder; the values are stored exactly as given, nulls included.
     */
    public FragmentEntry(Fragment fragment, String tag, boolean retained) {
        this.fragment = fragment;
        this.tag = tag;
        this.retained = retained;
    }
}
