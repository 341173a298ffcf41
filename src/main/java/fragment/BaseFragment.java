package fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.a_2;
import androidx.activity.result.c_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.n_2;

import com.renvivik.baselib.act.ActivityBarBase;
import com.renvivik.baselib.act.ActivityBase;

import d.e0_2;
import d.g0_2;

import java.util.ArrayList;
import java.util.List;

import app.fontsize.FontSizeManager;
import y5.AppConfig;
import y5.AppSettings;

/**
 * Records the host ActivityBase and owns a result launcher. It tracks font scale and config so
 * subclasses get onDisplayChanged when either changes.
 */
public abstract class BaseFragment extends Fragment implements a_2<ActivityResult> {
    private ActivityBase activity;
    private c_2 resultLauncher;
    private float fontScale;
    private AppConfig config;

    private List<n_2> lifecycleObservers = new ArrayList<>();

    @Override
    public void r(ActivityResult result) {}

    public ActivityBase getActivity() {
        return activity;
    }

    @Override
    public void z2(@e0_2 Context context) {
        super.z2(context);
        // If the context is not an ActivityBase, activity stays null and getActivity returns null.
        if (context instanceof ActivityBase) {
            this.activity = (ActivityBase) context;
        }
    }

    @Override
    public void b3(@e0_2 View view, @g0_2 Bundle savedInstanceState) {
        super.b3(view, savedInstanceState);
        // launchIntent depends on this launcher, so it may only be called after b3 has run.
        resultLauncher = D0(new c.b_2.j_2(), this);
        // These snapshots are the baseline that X2 compares against.
        config = AppSettings.getInstance().getConfig(getContext());
        fontScale = FontSizeManager.getInstance().getScale();
        onViewReady();
        // H2 unregisters under the same check, so isEventBusEnabled must return the same value
        // every time.
        if (isEventBusEnabled()) {
            org.greenrobot.eventbus.c_2.f().v(this);
        }
    }

    @Override
    public void H2() {
        super.H2();
        if (isEventBusEnabled()) {
            org.greenrobot.eventbus.c_2.f().A(this);
        }
    }

    public void hideActionBar() {
        FragmentActivity activity = j1();
        if (activity instanceof ActivityBarBase) {
            ((ActivityBarBase) activity).setStatusBarLight();
        }
    }

    public void showActionBar() {
        FragmentActivity activity = j1();
        if (activity instanceof ActivityBarBase) {
            ((ActivityBarBase) activity).setStatusBarDark();
        }
    }

    public void setActionBarVisible(boolean visible) {
        FragmentActivity activity = j1();
        if (activity instanceof ActivityBarBase) {
            ((ActivityBarBase) activity).applyDefaultStatusBar(visible);
        }
    }

    @Override
    public void X2() {
        super.X2();
        AppConfig nConfig = getContext() != null ? AppSettings.getInstance().getConfig(getContext()) : null;
        float sScale = FontSizeManager.getInstance().getScale();
        // This dereferences config, which must already be set by b3. Without a context, nConfig is
        // null and only the scale is compared.
        if (fontScale != sScale || (nConfig != null && !config.key.equals(nConfig.key))) {
            fontScale = sScale;
            config = nConfig == null ? config : nConfig;
            // The stored values are updated even when this returns false, so a skipped change is
            // never reported later.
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
        resultLauncher.b(intent);
    }

    /**
     * Null observers are ignored.
     */
    public void addLifecycleObserver(n_2 observer) {
        if (observer == null) {
            return;
        }
        lifecycleObservers.add(observer);
        getLifecycle().a(observer);
    }
}
