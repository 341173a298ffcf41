/*
 * Shows a wallpaper collection through WallCollectionAdapter, with a WallCollectionPresenter
 * created alongside the adapter and given to it. The reload button and onRetry reload through
 * presenter.loadCollections, where presenter is the base WallPagePresenter field, not the one made
 * in createAdapter.
 */
package wallpaper;

import android.os.Bundle;
import android.view.View;

import com.renvivik.mobile.R;
import com.renvivik.mobile.adapter.wall.WallPaperAdapter;
import com.renvivik.mobile.adapter.wall.WallCollectionAdapter;
import com.renvivik.mobile.mvp.presenter.home.background.WallCollectionPresenter;

public class WallCollectionFragment extends BaseWallpaperFragment {

    private void onRetryClick(View v) {
        onRetry();
    }

    @Override
    public void bindViews(Bundle savedInstanceState, View rootView) {
        super.bindViews(savedInstanceState, rootView);
    }

    @Override
    public void setRetryListener(View v) {
        super.setRetryListener(v);
        // A null view is ignored once the base call has run.
        if (v == null) {
            return;
        }
        v.setOnClickListener(view -> onRetryClick(view));
    }

    @Override
    public void onRetry() {
        super.onRetry();
        presenter.loadCollections();
    }

    @Override
    public WallPaperAdapter createAdapter(int margin) {
        // The local adapter and presenter shadow the base fields; bindViews stores the returned
        // adapter in the field itself.
        WallCollectionAdapter adapter = new WallCollectionAdapter(recyclerView, margin);
        WallCollectionPresenter presenter = new WallCollectionPresenter(adapter);
        adapter.setPresenter(presenter);
        addLifecycleObserver(presenter);
        return adapter;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.a_layout_recyclerview;
    }
}
