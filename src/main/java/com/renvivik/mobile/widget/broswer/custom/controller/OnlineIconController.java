/*
 * Runs the online icon panel: a four-column grid backed by CustomIconOnlineAdapter, plus loading
 * and no-match views, which showIcons and showLoading switch between. A long press on an icon
 * resolves it to a file on an IO thread, downloading remote sources through Glide. It then opens
 * EditMenuIconAct with this class as the BitmapsReadyListener, and onBitmapsReady stores the cut
 * result on the item whose source was saved in pendingSrc. cutIcon keeps a pendingMode that is put
 * back at the front of each later list. notifyListener reports validity only while tab 0 is
 * current.
 */
package com.renvivik.mobile.widget.broswer.custom.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.CommonTabLayout;
import com.renvivik.baselib.BaseApplication;
import com.renvivik.mobile.R;
import com.renvivik.mobile.widget.broswer.custom.CustomIconOnlineAdapter;
import com.renvivik.mobile.widget.broswer.custom.IconSelectionListener;
import com.renvivik.mobile.widget.broswer.custom.cut.EditMenuIconAct;
import com.renvivik.mobile.widget.broswer.custom.mode.IconMode;

import app.ui.ItemClickCallback;
import app.ui.ItemClickHelper;

import app.picker.decor.GridSpacingDecoration;

import cut.touch.BitmapsReadyListener;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.image.ResourceUtils;
import app.image.ToastUtils;
import app.image.Logger2;

public class OnlineIconController implements ItemClickCallback, BitmapsReadyListener {

    private IconSelectionListener listener;

    private View view;
    private Context context;

    private RecyclerView recyclerView;
    /**
     * Column count; it is also used to work out the horizontal gap between columns.
     */
    private int spanCount = 4;

    private View loadingView;
    private View notMatchedView;

    private CommonTabLayout tabLayout;

    private CustomIconOnlineAdapter adapter;

    /**
     * The icon given to cutIcon; it is added back to each list shown so it stays visible after new
     * results arrive.
     */
    private IconMode pendingMode = null;
    /**
     * Source of the item sent to the cut screen, used to find that item again when the bitmaps
     * come back.
     */
    private String pendingSrc;

    public OnlineIconController(View view, IconSelectionListener listener, CommonTabLayout commonTabLayout) {
        this.view = view;
        this.listener = listener;
        this.context = view.getContext();
        this.tabLayout = commonTabLayout;
        loadingView = view.findViewById(R.id.online_loading_view);
        notMatchedView = view.findViewById(R.id.online_not_matched_view);
        recyclerView = view.findViewById(R.id.online_icon_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        adapter = new CustomIconOnlineAdapter(context);
        recyclerView.setAdapter(adapter);
        //构建间距
        int spacingColor = ResourceUtils.getColor(R.color.transparent);
        int imageSize = context.getResources().getDimensionPixelSize(R.dimen.dp_60);
        int topSpacing = context.getResources().getDimensionPixelSize(R.dimen.dp_28);
        int recyclerViewPadding = ResourceUtils.getDimen(R.dimen.dp_24);
        int width = ResourceUtils.getScreenWidth() - recyclerViewPadding * 2;
        // Spreads the space left over by four icons across the three gaps between them. Example:
        // with a 1080 px screen, 72 px padding on each side and 180 px icons, the gap is (936 -
        // 720) / 3 = 72 px.
        int horizontalSpacing = (width - spanCount * imageSize) / (spanCount - 1);
        recyclerView.addItemDecoration(new GridSpacingDecoration(
                spacingColor,
                horizontalSpacing,
                spacingColor,
                topSpacing,
                spanCount
        ));
        adapter.setItemClickListener(this);
        // Starts on the no-match view until icons are shown or loading begins.
        loadingView.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
        notMatchedView.setVisibility(View.VISIBLE);
    }

    /**
     * Changes the given list in place, so callers must pass a list that accepts additions.
     */
    private void addPendingMode(List<IconMode> data) {
        if (pendingMode != null) {
            boolean exist = false;
            for (IconMode iconMode : data) {
                // Matching is by src, so the pending icon is not added twice when the results
                // already contain it.
                if (iconMode.src.equals(pendingMode.src)) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                if(data.size()>0){
                    data.add(0, pendingMode);
                }else{
                    data.add( pendingMode);
                }
            }
        }
    }

    /**
     * Runs on the IO thread and emits either the file or an error carrying the file_err text. A
     * remote source is downloaded through Glide and blocks until done; any other source is treated
     * as a local path that must exist.
     */
    private static void loadIconFile(IconMode mode, ObservableEmitter emitter) throws Throwable {
        String errorInfo = ResourceUtils.getString(R.string.file_err);
        if (TextUtils.isEmpty(mode.src)) {
            emitter.onError(new Throwable(errorInfo));
        } else if (mode.src.startsWith("http") || mode.src.startsWith("https")) {
            File file = Glide.with(BaseApplication.getAppContext()).asFile().load(mode.src).submit().get();
            emitter.onNext(file);
        } else {
            File file = new File(mode.src);
            if (file.exists()) {
                emitter.onNext(file);
            } else {
                emitter.onError(new Throwable(errorInfo));
            }
        }
    }

    private void onFileLoaded(IconMode mode, File file) throws Throwable {
        // Saved before the cut screen opens so that onBitmapsReady knows which item to update.
        pendingSrc = mode.src;
        EditMenuIconAct.start(context, file.toString(), mode.background, this);
    }

    private void onLoadError(Throwable throwable) throws Throwable {
        ToastUtils.show(context, throwable.getMessage());
        Logger2.e("findBackLayout=====" + throwable.getMessage());
    }


    @Override
    public void onBitmapsReady(int color, Bitmap iconBitmap, Bitmap cutBitmap) {
        Logger2.e("====进入-----");
        // The returned color becomes the item's background, and the item becomes the adapter's
        // selection.
        adapter.applyCutBitmap(pendingSrc, cutBitmap, color);
        notifyListener();
    }

    public void cutIcon(String iconPath, int background) {
        if (!TextUtils.isEmpty(iconPath)) {
            IconMode iconMode = new IconMode();
            // Stored first so that the showIcons call below puts it into the list.
            pendingMode = iconMode;
            iconMode.src = iconPath;
            iconMode.background = background;
            adapter.loadCutBitmap(iconPath, background);
        }
        // With a non-empty path the grid then shows only the pending icon. With an empty path it
        // shows any earlier pending icon, or the no-match view if there is none.
        showIcons(new ArrayList<>());

    }

    public int getSelectedBackground(){
        return adapter.getSelectedBackground();
    }

    public Bitmap getSelectedBitmap() {
        return adapter.getSelectedBitmap();
    }


    public boolean hasSelectedCutBitmap() {
        return adapter.hasSelectedCutBitmap();
    }

    /**
     * The adapter reports a tap as a long click (it opens the cut screen), so a plain click has
     * nothing more to do.
     */
    @Override
    public boolean onItemClick(View view, Object item, int position) {
        return ItemClickHelper.handleItemClick(this, view, item, position);
    }

    @Override
    public boolean onItemLongClick(Object item, int position) {
        return onItemLongClick((IconMode) item, position);
    }

    public void showIcons(List<IconMode> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        addPendingMode(data);
        // An empty result leaves the adapter's old data in place and does not notify the listener;
        // only the views switch.
        if (data.size() <= 0) {
            loadingView.setVisibility(View.INVISIBLE);
            notMatchedView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        } else {
            loadingView.setVisibility(View.INVISIBLE);
            notMatchedView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setData(data);
            notifyListener();
        }
    }

    public void showLoading() {
        // Loading is shown only over an empty grid, so existing icons stay visible during a new
        // search.
        if (adapter.getData().size() <= 0) {
            loadingView.setVisibility(View.VISIBLE);
            notMatchedView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    public void notifyListener(){
        // Validity is reported only while the online tab, index 0, is current, so updates on this
        // panel do not overwrite another tab's state.
        if (listener != null && tabLayout.getCurrentTab() == 0) {
            listener.onSelectionChanged(hasSelectedCutBitmap());
        }
    }

    public boolean onItemLongClick(IconMode item, int position) {
        // The file lookup runs on an IO thread and its result is handled on the main thread.
        Observable.create(emitter -> {
                    loadIconFile(item, emitter);
                }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(file -> onFileLoaded(item, (File) file),
                        throwable -> onLoadError(throwable));
        // Returns false whatever happens, because the load finishes later.
        return false;
    }
}
