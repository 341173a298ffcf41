/*
 * Keeps the signed-in user as UserMode rows through BaseDao, where the isLogin flag marks who is
 * logged in. saveUser sets the flag, clears the stored rows and adds the user. logout unsets the
 * flag on every flagged row, posts a new UserMode on EventBus and disconnects the sync socket. The
 * runIfLoggedIn family runs an action only when a flagged row exists, and otherwise opens
 * LoginActivity. A separate preference flag records whether the start experience was marked.
 */
package app.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.converter2.BaseDao;

import com.renvivik.mobile.db.gen.UserModeDao;
import com.renvivik.mobile.db.user.UserMode;
import com.renvivik.mobile.mvp.presenter.user.sync.SyncSocketManager;
import com.renvivik.mobile.ui.user.login.LoginActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import storage.prefs.SimplePrefs;

public class UserModeManager extends BaseDao<UserMode, UserModeDao> {
    public UserModeManager() {
        super(UserMode.class);
    }

    private static UserModeManager instance;

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static final synchronized UserModeManager getInstance() {
        if (null == instance) {
            instance = new UserModeManager();
        }
        return instance;
    }

    public UserMode getCurrentUser() {
        return listFirst(UserModeDao.Properties.isLogin.eq(Boolean.TRUE));
    }

    public boolean hasAccount() {
        UserMode userMode = getCurrentUser();
        // Expects getCurrentUser to find a logged-in user; returns true when that user has a phone
        // number or an email.
        return !TextUtils.isEmpty(userMode.phone_number) || !TextUtils.isEmpty(userMode.email);
    }

    public boolean isExperienceStarted() {
        return SimplePrefs.getInstance().getBoolean("START_EXPERIENCE", false);
    }

    /**
     * 撤销用户登录态
     */
    public void logout() {
        // 1.关闭登录态
        List<UserMode> users = list(UserModeDao.Properties.isLogin.eq(Boolean.TRUE));
        if (null != users) {
            for (UserMode user : users) {
                user.isLogin = false;
                update(user);
            }
        }
        // 2.回调给相关观察者
        EventBus.getDefault().post(new UserMode());
        // 3.断开同步Socket
        SyncSocketManager.getInstance().disconnect();
    }

    /**
     * Sets isLogin before storing so that getCurrentUser and isLoggedIn find this user; passing
     * needSocket as false saves without restarting sync.
     */
    public void saveUser(UserMode user, boolean needSocket) {
        // 1.保存用户信息
        user.isLogin = true;
        clear();
        add(user);
        // 2.启动同步Socket
        if (needSocket) {
            SyncSocketManager.getInstance().restart();
        }
    }

    public boolean isLoggedIn() {
        boolean isLoggedIn = false;
        // Returns true when at least one row carries the isLogin flag.
        List<UserMode> users = list(UserModeDao.Properties.isLogin.eq(Boolean.TRUE));
        if (null != users && users.size() > 0) {
            isLoggedIn = true;
        }
        return isLoggedIn;
    }

    /**
     * 关闭启动引导标志
     */
    public void markExperienceStarted() {
        SimplePrefs.getInstance().putBoolean("START_EXPERIENCE", true);
    }

    /**
     * 已登录时显示对话框，否则跳转登录页
     */
    public final void showDialogIfLoggedIn(Context context, Dialog dialog) {
        runIfLoggedIn(context, () -> showDialog(dialog));
    }

    public final void startActivityIfLoggedIn(Context context, Intent intent) {
        runIfLoggedIn(context, () -> launchActivity(context, intent));
    }

    public final void runIfLoggedIn(Context context, Runnable runnable) {
        if (isLoggedIn()) {
            runnable.run();
        } else {
            // When no user is logged in, the action is dropped rather than queued; the user only
            // lands on LoginActivity.
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    private static void launchActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    private static void showDialog(Dialog dialog) {
        dialog.show();
    }
}
