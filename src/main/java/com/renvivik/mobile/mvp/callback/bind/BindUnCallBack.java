/*
 * Handles the reply to an unbind request. On failure it closes progress and toasts the message. On
 * success it clears the matching contact field or third-party account from the current user, saves
 * the user and posts it on the EventBus. It then closes the bind and change screens and hands the
 * bind type back to the view. removeThirdAccount is the helper that drops one social account by
 * its platform name.
 */
package com.renvivik.mobile.mvp.callback.bind;

import com.renvivik.baselib.BaseApplication;
import com.renvivik.baselib.mode.BaseRequestMode;
import com.renvivik.baselib.mvp.ProgressLifecycleObserver;
import com.renvivik.mobile.db.user.ThirdAccountMode;
import com.renvivik.mobile.db.user.UserMode;
import com.renvivik.mobile.mvp.presenter.user.bind.BindType;
import com.renvivik.mobile.network.JsonCallBack;
import com.renvivik.mobile.ui.user.bind.email.BindEmailActivity;
import com.renvivik.mobile.ui.user.bind.email.EnterPassChangeEmailAct;
import com.renvivik.mobile.ui.user.bind.phone.BindPhoneActivity;
import com.renvivik.mobile.ui.user.bind.phone.EnterPassChangePhoneAct;

import app.ui.ActivityStack;

import app.mvp.PresenterView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.user.UserModeManager;

import app.image.ToastUtils;

public class BindUnCallBack extends JsonCallBack<BaseRequestMode> {
    private ProgressLifecycleObserver lifecycleObserver;
    private PresenterView listener;
    private Object bindType;

    public BindUnCallBack(ProgressLifecycleObserver lifecycleObserver, PresenterView listener, Object bindType) {
        this.lifecycleObserver = lifecycleObserver;
        this.listener = listener;
        this.bindType = bindType;
    }

    /**
     * Same failure handling as BindCallBack: the observer's view context is used when present,
     * else the application context.
     */
    @Override
    public void onFailure(String msg) {
        super.onFailure(msg);
        if (null != lifecycleObserver) {
            lifecycleObserver.dismissProgress();
            ToastUtils.show(lifecycleObserver.view.getContext(), msg);
        } else {
            ToastUtils.show(BaseApplication.getAppContext(), msg);
        }
    }

    @Override
    public void onData(BaseRequestMode object, Integer id) {
        if (null != lifecycleObserver) {
            lifecycleObserver.dismissProgress();
        }
        // PHONE and EMAIL are cleared to an empty string rather than null; every other bind type
        // is treated as a third-party platform and goes through removeThirdAccount.
        UserMode userMode = UserModeManager.getInstance().getCurrentUser();

        if (BindType.PHONE.equals(bindType)) {
            userMode.phone_number = "";
        } else if (BindType.EMAIL.equals(bindType)) {
            userMode.email = "";
        } else {
            userMode.third_account = removeThirdAccount(bindType);
        }
        // The user is saved before the same updated object is posted as the event.
        UserModeManager.getInstance().update(userMode);

        EventBus.getDefault().post(userMode);

        // Closes the phone and email bind screens and the change-by-password screens.
        ActivityStack.getInstance().finishActivity(BindPhoneActivity.class);
        ActivityStack.getInstance().finishActivity(BindEmailActivity.class);
        ActivityStack.getInstance().finishActivity(EnterPassChangePhoneAct.class);
        ActivityStack.getInstance().finishActivity(EnterPassChangeEmailAct.class);

        // showError is called on this success path, carrying the bind type that was removed.
        if (null != listener) {
            listener.showError(bindType);
        }
    }

    /**
     * Removes at most one entry whose platform string matches the bind type. For example,
     * BindType.WECHAT removes the first entry with platform "wechat". A null list becomes a new
     * empty list, and an unmatched type returns the list unchanged.
     */
    public List<ThirdAccountMode> removeThirdAccount(Object type) {
        List<ThirdAccountMode> list = UserModeManager.getInstance().getCurrentUser().third_account;
        if (null == list) {
            list = new ArrayList<>();
        }
        for (ThirdAccountMode mode : list) {
            if (BindType.QQ.equals(type) && "qq".equals(mode.platform)) {
                // Breaking right after remove is required: continuing a for-each loop after
                // changing a standard list throws ConcurrentModificationException.
                list.remove(mode);
                break;
            } else if (BindType.WECHAT.equals(type) && "wechat".equals(mode.platform)) {
                list.remove(mode);
                break;
            } else if (BindType.FACEBOOK.equals(type) && "facebook".equals(mode.platform)) {
                list.remove(mode);
                break;
            } else if (BindType.GOOGLE.equals(type) && "google".equals(mode.platform)) {
                list.remove(mode);
                break;
            } else if (BindType.SINA.equals(type) && "sina".equals(mode.platform)) {
                list.remove(mode);
                break;
            }
        }
        return list;
    }
}
