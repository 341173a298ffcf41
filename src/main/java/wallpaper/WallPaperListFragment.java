/*
 * Shows the wallpapers of one category, named by the category_key argument, with pull-to-refresh
 * and load-more. Refresh and retry call refreshWallpapers, load more calls loadWallpapers, and
 * each result first stops the refresh spinner before the base class updates the list.
 */
package wallpaper;

import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.renvivik.mobile.R;
import com.renvivik.mobile.adapter.wall.WallPaperAdapter;
import com.renvivik.mobile.adapter.wall.WallNormalAdapter;
import com.renvivik.mobile.mvp.model.browser.home.WallPaperPageMode;

import java.util.List;

public class WallPaperListFragment extends BaseWallpaperFragment implements SwipeRecyclerView.LoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private String categoryKey;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onRefresh() {
        // Pull-to-refresh and retry both call refreshWallpapers with the category key, while load more
        // calls loadWallpapers.
        presenter.refreshWallpapers(categoryKey);
    }

    @Override
    public void showWallPapers(List<WallPaperPageMode> data, boolean refresh, boolean hasMore, boolean success) {
        // Stopped before the base call, because a failed refresh returns early there.
        swipeRefreshLayout.setRefreshing(false);
        super.showWallPapers(data, refresh, hasMore, success);
    }

    @Override
    public void bindViews(Bundle savedInstanceState, View rootView) {
        // super.bindViews runs first so recyclerView exists when setLoadMoreListener is called
        // below.
        super.bindViews(savedInstanceState, rootView);
        // getArguments() must return a non-null bundle, because getString is called on it directly.
        // categoryKey is null if the key is absent.
        Bundle bundle = getArguments();
        categoryKey = bundle.getString("category_key");
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLoadMoreListener(this);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Shows the spinner at once; showWallPapers turns it off when the result arrives.
        swipeRefreshLayout.setRefreshing(true);
        presenter.refreshWallpapers(categoryKey);
    }

    @Override
    public WallPaperAdapter createAdapter(int margin) {
        return new WallNormalAdapter(getContext(), margin);
    }

    @Override
    public void onLoadMore() {
        presenter.loadWallpapers(categoryKey);
    }

    @Override
    public int getContentLayoutId() {
        // The layout must contain swipe_layout, which bindViews looks up and uses without a null
        // check.
        return R.layout.a_layout_refresh_fragment;
    }


}
