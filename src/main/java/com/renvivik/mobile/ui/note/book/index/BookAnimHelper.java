/*
 * Switches the bookmark screen between list mode and search mode, on top of the select-all
 * animation controller. It watches the search input and debounces each keyword by 200 ms on the
 * main thread. For a non-empty keyword it animates the tab bar's height and margins to zero; for
 * an empty one it restores them to 44, 16 and 16 dp. It then swaps which container is visible and
 * forwards the keyword to the listener given at construction. The running AnimatorSet is shared
 * between calls and is cancelled on lifecycle destroy.
 */
package com.renvivik.mobile.ui.note.book.index;

import android.animation.AnimatorSet;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.flyco.tablayout.CommonTabLayout;
import com.renvivik.mobile.R;
import com.renvivik.mobile.anim.ViewAnimHelper;
import com.renvivik.mobile.ui.base.select.SelectAllAnimController;
import com.renvivik.mobile.ui.base.select.Selectable;
import com.renvivik.mobile.widget.input.InputCommonView;

import search.text.ClearableTextWatcher;
import search.text.TextReadyListener;
import app.image.ResourceUtils;

public class BookAnimHelper extends SelectAllAnimController implements TextReadyListener {

    private AnimatorSet animatorSet;
    private CommonTabLayout tabLayout;
    private InputCommonView searchInputView;
    private TextReadyListener listener;
    private FrameLayout searchContainer;
    private FrameLayout listContainer;

    public BookAnimHelper(Selectable act, View rootView, TextReadyListener listener) {
        super(act, rootView);
        this.listener = listener;
        tabLayout = rootView.findViewById(R.id.tab_layout);
        searchInputView = rootView.findViewById(R.id.input_view);
        searchContainer = rootView.findViewById(R.id.search_fragment);
        listContainer = rootView.findViewById(R.id.container_layout);
        new ClearableTextWatcher(searchInputView.getSearchEdt(), this);
    }

    @Override
    public void onTextReady(String newKeyword) {
        boolean searchModel = !TextUtils.isEmpty(newKeyword);
        //移除未执行的回调，只让最后一次输入在200ms后触发动画
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> animateSearchMode(searchModel, newKeyword), 200);
    }

    private void animateSearchMode(boolean searchModel, String searchKeyword) {
        // Cancelling the previous set stops an unfinished collapse or expand from competing with
        // the new one; the new set replaces the field so onDestroy can cancel it.
        if (animatorSet != null) animatorSet.cancel();
        AnimatorSet.Builder builder = ViewAnimHelper.playProgress(animatorSet = ViewAnimHelper.createDefaultSet());
        if (searchModel) {
            ViewAnimHelper.animateHeight(builder, 0, tabLayout);
            ViewAnimHelper.animateMarginTop(builder, 0, tabLayout);
            ViewAnimHelper.animateMarginBottom(builder, 0, tabLayout);
        } else {
            ViewAnimHelper.animateHeight(builder, ResourceUtils.getDimension(R.dimen.dp_44), tabLayout);
            ViewAnimHelper.animateMarginTop(builder, ResourceUtils.getDimension(R.dimen.dp_16), tabLayout);
            ViewAnimHelper.animateMarginBottom(builder, ResourceUtils.getDimension(R.dimen.dp_16), tabLayout);
        }


        // The containers switch visibility at once, without animation; only the tab bar's size is
        // tweened.
        listContainer.setVisibility(searchModel ? View.GONE : View.VISIBLE);
        searchContainer.setVisibility(searchModel ? View.VISIBLE : View.GONE);

        animatorSet.start();

        //搜索
        if (listener != null) listener.onTextReady(searchKeyword);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        if (animatorSet != null) animatorSet.cancel();
    }

    /**
     * This handler runs on the main looper, so the delayed animation and the listener call both
     * run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
}
