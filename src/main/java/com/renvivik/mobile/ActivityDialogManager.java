/*
 * Tracks the most recently resumed activity and shows the update, sync, login-invalid and
 * login-repeat dialogs on it, receiving lifecycle callbacks once MyApplication registers the
 * shared instance. Each show method dismisses the dialog it held before and builds a new one on
 * the current activity. An update request that arrives before any activity has resumed is stored
 * as pending and replayed on the next resume. When an activity resumes, dialogs that were still
 * showing are built again on it, and update dialogs are posted to the main looper instead of being
 * shown right away.
 */
package com.renvivik.mobile;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.renvivik.mobile.db.user.UserMode;
import com.renvivik.mobile.dialog.sync.SyncDialog;
import com.renvivik.mobile.dialog.update.UpdateDialog;
import com.renvivik.mobile.dialog.update.UpdateMode;
import com.renvivik.mobile.dialog.user.LoginInvalidDialog;
import com.renvivik.mobile.dialog.user.LoginRepeatDialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityDialogManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Created lazily by the synchronized getInstance, so every caller gets this one object.
     */
    private static ActivityDialogManager instance;
    /**
     * Set only in onActivityResumed and never assigned null here, so it is null only before the
     * first resume.
     */
    private Activity currentActivity;
    private UpdateDialog updateDialog;
    private SyncDialog syncDialog;
    private LoginInvalidDialog loginInvalidDialog;
    private LoginRepeatDialog loginRepeatDialog;
    /**
     * Set together with pendingUpdateMode when an update dialog is asked for while no activity
     * exists; onActivityResumed reads both to replay the request.
     */
    private boolean updatePending = false;
    private UpdateMode pendingUpdateMode;

    public static final synchronized ActivityDialogManager getInstance() {
        if (instance == null) {
            instance = new ActivityDialogManager();
        }
        return instance;
    }

    /**
     * Records the mode even when the dialog is shown now, and clears the pending flag only after a
     * dialog has actually been built.
     */
    private void showUpdateDialog(UpdateMode mode) {
        pendingUpdateMode = mode;
        if (currentActivity == null) {
            updatePending = true;
            return;
        }
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        updateDialog = new UpdateDialog(currentActivity);
        updateDialog.showUpdate(mode);
        updatePending = false;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public UpdateDialog getUpdateDialog() {
        return updateDialog;
    }

    public void showLoginInvalidDialog() {
        if (currentActivity == null || currentActivity.isFinishing()) return;
        if (loginInvalidDialog != null) {
            loginInvalidDialog.dismiss();
        }
        loginInvalidDialog = new LoginInvalidDialog(currentActivity);
        loginInvalidDialog.show();
    }

    public void showLoginRepeatDialog(UserMode userMode) {
        if (currentActivity == null || currentActivity.isFinishing()) return;
        if (loginRepeatDialog != null) {
            loginRepeatDialog.dismiss();
        }
        // The old dialog is dismissed before this check, so a null user closes any existing
        // login-repeat dialog and shows none.
        if (userMode == null) return;
        loginRepeatDialog = new LoginRepeatDialog(currentActivity);
        loginRepeatDialog.showForUser(userMode);
    }

    public void showSyncDialog() {
        if (currentActivity == null || currentActivity.isFinishing()) return;
        if (syncDialog != null) {
            syncDialog.dismiss();
        }
        syncDialog = new SyncDialog(currentActivity);
        syncDialog.show();
    }

    /**
     * Re-shows the login-invalid dialog if it is up, then rebuilds the update dialog on the
     * current activity with the mode of the one it replaces.
     */
    public void restoreUpdateDialog() {
        if (currentActivity == null || currentActivity.isFinishing()) return;
        if (loginInvalidDialog != null && loginInvalidDialog.isShowing()) {
            showLoginInvalidDialog();
        }
        if (currentActivity == null) {
            updatePending = true;
            return;
        }
        UpdateMode mode = null;
        if (updateDialog != null) {
            updateDialog.dismiss();
            // Read from the old dialog before postUpdateDialog replaces it, so the same mode is
            // shown again; with no old dialog the mode stays null.
            mode = updateDialog.getUpdateMode();
        }
        postUpdateDialog(mode);
    }

    public void postUpdateDialog(UpdateMode mode) {
        if (currentActivity == null) {
            pendingUpdateMode = mode;
            updatePending = true;
            return;
        }
        if (currentActivity.isFinishing()) return;
        // The show runs on a later main-loop turn and uses whichever activity is current at that
        // point, which need not be the one checked above.
        new Handler(Looper.getMainLooper()).post(() -> showUpdateDialog(mode));
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Because of the else-if, a pending update waits while the sync dialog is showing and is
        // replayed on a later resume where it is not.
        currentActivity = activity;
        // Dialogs that are still showing are re-created on the resumed activity.
        if (syncDialog != null && syncDialog.isShowing()) {
            showSyncDialog();
        } else if (updatePending) {
            postUpdateDialog(pendingUpdateMode);
        }
        if (loginInvalidDialog != null && loginInvalidDialog.isShowing()) {
            showLoginInvalidDialog();
        }
        if (loginRepeatDialog != null && loginRepeatDialog.isShowing()) {
            // Passes the user the old dialog was showing, so the rebuilt dialog shows the same
            // account.
            showLoginRepeatDialog(loginRepeatDialog.getSelectedUser());
        }
        if (updateDialog != null && updateDialog.isShowing()) {
            restoreUpdateDialog();
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
