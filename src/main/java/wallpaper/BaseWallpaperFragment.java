/*
 * Shows wallpapers from a WallPagePresenter in a SwipeRecyclerView grid, with subclasses choosing
 * the adapter. bindViews wires the list, adapter and presenter, then shows a one-column empty
 * placeholder until data arrives. showWallPapers replaces or appends pages, uses a two-column grid
 * for content and drops back to one column with the placeholder when the list is empty. Item
 * clicks load the chosen wallpaper through the hosting WallPagerActivity's presenter.
 */
package wallpaper;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.renvivik.baselib.widget.recyclerview.mode.AdapterEmptyMode;
import com.renvivik.mobile.R;
import com.renvivik.mobile.adapter.wall.WallPaperAdapter;
import com.renvivik.mobile.mvp.model.browser.home.WallPaperPageMode;
import com.renvivik.mobile.mvp.presenter.home.background.WallPagePresenter;
import com.renvivik.mobile.ui.browser.home.wall.WallPagerActivity;

import mvp.view.WallPaperView;

import app.ui.ItemClickCallback;

import app.ui.ItemClickHelper;

import app.model.list.ListItem;

import java.util.ArrayList;
import java.util.List;

import fragment.StatefulFragment;

import app.image.ResourceUtils;

public abstract class BaseWallpaperFragment extends StatefulFragment implements ItemClickCallback, WallPaperView {
    public SwipeRecyclerView recyclerView;
    public WallPaperAdapter adapter;
    public WallPagePresenter presenter;

    /**
     * One column lets the single AdapterEmptyMode item span the full width.
     */
    private void setupLayoutManager() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        List<ListItem> emptyModes = new ArrayList<>();
        emptyModes.add(new AdapterEmptyMode());
        adapter.setData(emptyModes);
    }

    @Override
    public void showWallPapers(List<WallPaperPageMode> data, boolean refresh, boolean hasMore, boolean success) {
        // A failed refresh leaves the list untouched and only hooks the reload button; a failed
        // load-more falls through and is handled like a success with the given data.
        if (!success && refresh) {
            setRetryListener(getContentView().findViewById(R.id.reload_button));
            return;
        }
        refresh();
        List<ListItem> currentModes = new ArrayList<>();
        // Null data counts as an empty page.
        if (data != null) {
            currentModes.addAll(data);
        }
        if (refresh) {
            adapter.setData(currentModes);
        } else {
            adapter.addData(currentModes);
        }
        // A new two-column manager is set only when the current one is missing, not a grid, or has
        // another span count.
        if ((recyclerView.getLayoutManager() == null) ||
                !(recyclerView.getLayoutManager() instanceof GridLayoutManager) ||
                ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount() != 2) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        }
        // The first argument reports whether the list is empty, the second whether more pages
        // exist.
        recyclerView.loadMoreFinish(adapter.getData().size() <= 0, hasMore);
        // With no items at all, for example after a successful refresh that returned an empty
        // list, currentModes is empty here too, so the placeholder becomes the only item.
        if (adapter.getData().size() <= 0) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
            currentModes.add(new AdapterEmptyMode());
            adapter.setData(currentModes);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.a_layout_refresh_fragment;
    }

    @Override
    public void bindViews(Bundle savedInstanceState, View rootView) {
        super.bindViews(savedInstanceState, rootView);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        int margin = ResourceUtils.getDimen(R.dimen.dp_5);
        recyclerView.setPadding(margin, 0, margin, 0);
        // recyclerView is already assigned here, so createAdapter implementations can use it.
        adapter = createAdapter(margin);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        presenter = new WallPagePresenter(this);
        // The presenter is registered with addLifecycleObserver right after creation.
        addLifecycleObserver(presenter);
        // Runs last, so the two-column manager set above is replaced by the one-column placeholder
        // until showWallPapers is called.
        setupLayoutManager();
    }

    public abstract WallPaperAdapter createAdapter(int margin);

    /**
     * Only a WallPaperPageMode item inside a WallPagerActivity starts loading; placeholders and
     * other hosts do nothing. Always returns false.
     */
    public boolean onItemClick(ListItem item, int i) {
        FragmentActivity activity = getActivity();
        if (activity instanceof WallPagerActivity) {
            if (item instanceof WallPaperPageMode) {
                WallPaperPageMode pageMode = (WallPaperPageMode) item;
                ((WallPagerActivity) activity).getPresenter().loadWallpaper(pageMode);
            }
        }
        return false;
    }

    /** The adapter reports a tap on a wallpaper card through this callback. */
    @Override
    public boolean onItemLongClick(Object data, int position) {
        // A long press is handled exactly like a click.
        return onItemClick((ListItem) data, position);
    }

    @Override
    public int getCurrentLayoutId() {
        return R.layout.layout_net_error;
    }

    @Override
    public boolean onItemClick(View view, Object data, int position) {
        // View-based clicks are routed through ItemClickHelper with this fragment as the callback.
        return ItemClickHelper.handleItemClick(this, view, data, position);
    }
}
