/*
 * Callback that receives sync request data and also supplies a context.
 */
package app.sync;

import com.renvivik.mobile.mvp.model.user.sync.node.SyncRequestData;

import app.context.ContextProvider;

public interface SyncListener extends ContextProvider {

    public void onSyncData(SyncRequestData requestData);

}
