/*
 * Base for activities that turn on event bus delivery and leave onUserInfoUpdated and the UserMode
 * subscriber empty for subclasses to override.
 */
package com.renvivik.mobile.ui.user.base;

import com.renvivik.mobile.db.user.UserMode;
import com.renvivik.mobile.ui.base.ActivityBaseUpLoad;

import org.greenrobot.eventbus.Subscribe;

public abstract class UserInfoUpDateBaseActivity extends ActivityBaseUpLoad {

    public void onUserInfoUpdated() {

    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * 接收用户模式变化事件，子类可重写。
     */

    @Subscribe
    public void onUserModeChanged(UserMode userMode) {

    }
}
