/*
 * A base fragment that records the app config and the font scale when its view is created. On each
 * resume it reads fresh values, compares them with that record, and calls onDisplayChanged when
 * either has changed and shouldRefreshOnResize allows it. Subclasses hook in through onViewReady,
 * onDisplayChanged, shouldRefreshOnResize and isEventBusEnabled, whose defaults are empty, empty,
 * true and false. It registers a launcher whose results return to this fragment's own
 * onActivityResult. Status bar calls are passed to the host only when the host is an
 * ActivityBarBase.
 */
package fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;

import com.renvivik.baselib.act.ActivityBarBase;
import com.renvivik.baselib.act.ActivityBase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.fontsize.FontSizeManager;
import settings.AppConfig;
import settings.AppSettings;

public abstract class BaseFragment extends Fragment implements ActivityResultCallback<ActivityResult> {
    private ActivityBase activity;
    private ActivityResultLauncher<Intent> resultLauncher;
    private float fontScale;
    private AppConfig config;

    /**
     * Observers are kept in this list as well as added to the fragment lifecycle, and nothing in
     * this class removes them.
     */
    private List<LifecycleObserver> lifecycleObservers = new ArrayList<>();

    /**
     * Receives the results of intents started through launchIntent, because the launcher is
     * registered with this fragment as its callback. It is empty by default.
     */
    @Override
    public void onActivityResult(ActivityResult result) {}

    public ActivityBase getBaseActivity() {
        return activity;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the context is not an ActivityBase, activity stays null and getBaseActivity returns null.
        if (context instanceof ActivityBase) {
            this.activity = (ActivityBase) context;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // launchIntent depends on this launcher, so it may only be called after onViewCreated has run.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this);
        // These snapshots are the baseline that onResume compares against.
        config = AppSettings.getInstance().getConfig(getContext());
        fontScale = FontSizeManager.getInstance().getScale();
        // onViewReady runs after both values are recorded and before any EventBus registration, so
        // a subclass hook already sees config and fontScale set.
        onViewReady();
        // onDestroy unregisters under the same check, so isEventBusEnabled must return the same value
        // every time.
        if (isEventBusEnabled() && !org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than on view destruction lets the registration last
        // across view recreation. The isRegistered check in onViewCreated then stops a second
        // register when the view is rebuilt.
        if (isEventBusEnabled()) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Does nothing unless the host activity is an ActivityBarBase. The same holds for
     * showActionBar and setActionBarVisible.
     */
    public void hideActionBar() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ActivityBarBase) {
            ((ActivityBarBase) activity).setStatusBarLight();
        }
    }

    public void showActionBar() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ActivityBarBase) {
            ((ActivityBarBase) activity).setStatusBarDark();
        }
    }

    public void setActionBarVisible(boolean visible) {
        FragmentActivity activity = getActivity();
        if (activity instanceof ActivityBarBase) {
            ((ActivityBarBase) activity).applyDefaultStatusBar(visible);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppConfig nConfig = getContext() != null ? AppSettings.getInstance().getConfig(getContext()) : null;
        float sScale = FontSizeManager.getInstance().getScale();
        // This dereferences config, which must already be set by onViewCreated. Without a context, nConfig is
        // null and only the scale is compared.
        if (fontScale != sScale || (nConfig != null && !config.key.equals(nConfig.key))) {
            // Example: the recorded scale is 1.0 and the manager now returns 1.15. The branch runs
            // and the record becomes 1.15, so a later resume that still reads 1.15 does nothing.
            fontScale = sScale;
            // When no context was available the old config is kept, so later key comparisons still
            // use the last known value.
            config = nConfig == null ? config : nConfig;
            // The records are updated even when shouldRefreshOnResize returns false, so a change
            // that was skipped is not reported on a later resume.
            if (shouldRefreshOnResize()) {
                onDisplayChanged();
            }
        }
    }

    public void onViewReady() {

    }

    public boolean isEventBusEnabled() {
        return false;
    }

    public void onDisplayChanged() {

    }

    public boolean shouldRefreshOnResize() {
        return true;
    }

    public void launchIntent(Intent intent) {
        resultLauncher.launch(intent);
    }

    public void addLifecycleObserver(LifecycleObserver observer) {
        // A null observer is ignored. Adding the same observer twice stores it twice in the list.
        if (observer == null) {
            return;
        }
        lifecycleObservers.add(observer);
        getLifecycle().addObserver(observer);
    }
}
