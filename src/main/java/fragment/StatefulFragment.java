/*
 * A base fragment that inflates one shell layout holding four FrameLayout containers, for content,
 * loading, empty and error, and shows a state by switching their visibility. onViewCreated stores
 * the root view and an inflater, binds the containers, and then calls onViewsReady and onRetry.
 * onDisplayChanged repeats that same sequence on the stored root when BaseFragment reports a
 * changed font scale or config. The ViewLocator methods switch between the empty and error
 * containers, inflating a layout into them only when its id differs from the default of -1.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvivik.mobile.R;

import app.web.ViewLocator;

public abstract class StatefulFragment extends BaseFragment implements ViewLocator {
    private FrameLayout contentContainer;
    private FrameLayout loadingContainer;
    private FrameLayout errorContainer;
    private FrameLayout emptyContainer;
    private ViewGroup rootView;
    private LayoutInflater inflater;
    /**
     * -1 means no layout. getStateLayoutId, getDefaultLayoutId and getCurrentLayoutId all return
     * it unless overridden, so by default none of them leads to an inflate.
     */
    private int defaultLayoutId = -1;

    private void onRetryClick(View view) {
        onRetry();
    }

    @Override
    public void onDisplayChanged() {
        super.onDisplayChanged();
        // The arguments bundle is passed in place of saved state. rootView is set only if the
        // created view was a ViewGroup.
        bindViews(getArguments(), rootView);
        onViewsReady();
        onRetry();
    }

    public void onViewsReady() {

    }

    public void bindViews(Bundle savedInstanceState, View contentView) {
        contentContainer = contentView.findViewById(R.id.content_container);
        loadingContainer = contentView.findViewById(R.id.loading_container);
        emptyContainer = contentView.findViewById(R.id.empty_container);
        errorContainer = contentView.findViewById(R.id.error_container);

        // Clearing all four containers first lets bindViews run again on the same root without
        // stacking duplicate children.
        contentContainer.removeAllViews();
        loadingContainer.removeAllViews();
        emptyContainer.removeAllViews();
        errorContainer.removeAllViews();

        int stateId = getStateLayoutId();
        int contentId = getContentLayoutId();

        // Only the state layout checks inflater. The content inflate below needs it too, so onViewCreated
        // sets inflater before the first bind.
        if (stateId != defaultLayoutId && inflater != null) {
            View stateLayout = inflater.inflate(stateId, null);
            contentContainer.addView(stateLayout);
        }
        View contentLayout = this.inflater.inflate(contentId, null);
        loadingContainer.addView(contentLayout);
    }

    @LayoutRes
    public abstract int getContentLayoutId();

    public int getStateLayoutId() {
        return defaultLayoutId;
    }

    public int getDefaultLayoutId() {
        return defaultLayoutId;
    }

    public int getCurrentLayoutId() {
        return defaultLayoutId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every subclass gets the same fragment_base shell. Only what bindViews inflates into it
        // differs.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_base, null);
    }

    public FrameLayout getLoadingContainer() {
        return loadingContainer;
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    public FrameLayout getEmptyContainer() {
        return emptyContainer;
    }

    @Override
    public View findViewById2(String tag) {
        // The tag is passed as the message text and the loading container is left visible. With
        // getDefaultLayoutId not overridden, nothing is inflated, null is returned, and only the
        // empty container is shown.
        return findViewWithTag(tag, false);
    }

    public FrameLayout getErrorContainer() {
        return errorContainer;
    }

    public FrameLayout getContentContainer() {
        return contentContainer;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view instanceof ViewGroup) {
            rootView = (ViewGroup) view;
        }
        inflater = LayoutInflater.from(getContext());
        bindViews(savedInstanceState, view);
        onViewsReady();
        onRetry();
    }

    public void setRetryListener(View retryBtn) {
        if (retryBtn == null) {
            return;
        }
        // Clicks go to onRetryClick and then onRetry, the same hook that onViewCreated and
        // onDisplayChanged call after binding.
        retryBtn.setOnClickListener(v -> {
            onRetryClick(v);
        });
    }

    public void onRetry() {

    }

    @Override
    public void refresh() {
        // Shows loading and hides the empty and error containers. The content container's
        // visibility is not changed.
        errorContainer.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public View getContentView() {
        int stateLayoutId = getCurrentLayoutId();
        View stateContentView = null;
        // It inflates only when a layout is set and isDetached() is false. Otherwise it returns null, but
        // visibility still switches to errorContainer.
        if (stateLayoutId != defaultLayoutId && !isDetached()) {
            stateContentView = inflater.inflate(stateLayoutId, null);
            // Old children are removed before the new view is added, so repeated calls leave a
            // single state view.
            errorContainer.removeAllViews();
            errorContainer.addView(stateContentView);
        }

        errorContainer.setVisibility(View.VISIBLE);
        emptyContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.GONE);
        return stateContentView;
    }

    @Override
    public View findViewByLayout(String msg, int layoutId, boolean goneLoading) {
        View findView = null;
        if (layoutId != defaultLayoutId && !isDetached()) {
            findView = inflater.inflate(layoutId, null);
            emptyContainer.removeAllViews();
            emptyContainer.addView(findView);
            // The message is set only if the inflated layout has a message_text view. Otherwise
            // the layout is shown as it is.
            TextView msgTv = findView.findViewById(R.id.message_text);
            if (msgTv != null) {
                msgTv.setText(msg);
            }
        }
        emptyContainer.setVisibility(View.VISIBLE);
        errorContainer.setVisibility(View.GONE);
        // When goneLoading is false, the loading container keeps its visibility, so the empty view
        // can show alongside it.
        if (goneLoading) {
            loadingContainer.setVisibility(View.GONE);
        }
        return findView;
    }

    @Override
    public View findViewWithTag(String msg, boolean goneLoading) {
        return findViewByLayout(msg, getDefaultLayoutId(), goneLoading);
    }

    @Override
    public View findBottomView(boolean goneLoading) {
        // Shows the empty container with an empty message, using the default layout id.
        return findViewWithTag("", goneLoading);
    }
}
