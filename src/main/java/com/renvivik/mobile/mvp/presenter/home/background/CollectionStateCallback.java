/*
 * Callback for the collection-state POST: on a data response it tells the presenter's view to show
 * the state the task requested at the task's list position, if the view is still attached.
 */
package com.renvivik.mobile.mvp.presenter.home.background;

import com.renvivik.baselib.mode.BaseRequestMode;
import com.renvivik.mobile.network.JsonCallBack;

class CollectionStateCallback extends JsonCallBack<BaseRequestMode> {
    public final CollectionStateTask task;

    public CollectionStateCallback(CollectionStateTask task) {
        this.task = task;
    }

    @Override
    public void onData(BaseRequestMode mode, Integer code) {
        if (task.presenter.view != null) {
            task.presenter.view.updateItemState(task.collected, task.position);
        }
    }
}
