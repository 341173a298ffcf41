/*
 * Listens for connectivity broadcasts and acts only when the device goes from offline to online.
 * It then restarts the sync socket, reselects the current search engine, and posts the engine
 * list, the menu records and a wallpaper event on EventBus so listeners reload. The previous state
 * is kept in wasConnected, which is seeded from the network state when the receiver is built.
 */
package com.renvivik.mobile.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.renvivik.mobile.db.engine.all.EngineAllDaoManager;
import com.renvivik.mobile.db.paper.WallPaperMode;
import com.renvivik.mobile.mvp.presenter.browser.SearchEngineManager;
import com.renvivik.mobile.mvp.presenter.user.sync.SyncSocketManager;

import org.greenrobot.eventbus.EventBus;

import app.image.Logger2;
import tools.NetworkUtils;
import app.menu.MenuDataRecordManager;

public class NetStateChangeReceiver extends BroadcastReceiver {

    /**
     * Last connection state seen. It is compared with the new state so that repeated online
     * broadcasts do not trigger another reload.
     */
    public boolean wasConnected;

    public NetStateChangeReceiver() {
        this.wasConnected = NetworkUtils.isConnected();
    }

    public static void register(Context context) {
        // 初始化注册监听网络变化
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        NetStateChangeReceiver receiver = new NetStateChangeReceiver();
        // Registered on the application context so it outlives any single activity. Each call
        // registers one more receiver instance.
        context.getApplicationContext().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.log("===NetStateChangeReceiver:" + intent.getAction() + "====="
                + NetworkUtils.isConnected());

        boolean isConnected = NetworkUtils.isConnected();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && isConnected && !wasConnected) {
            // 从断网变为联网
            SyncSocketManager.getInstance().restart();
            // 重新加载搜索
            SearchEngineManager.getInstance().selectEngine(SearchEngineManager.getInstance().getCurrentEngine(), false);

            // 全部引擎
            EventBus.getDefault().post(EngineAllDaoManager.getInstance().queryAll());
            // 记录数据
            EventBus.getDefault().post(MenuDataRecordManager.getInstance().queryAll());
            // 壁纸
            EventBus.getDefault().post(new WallPaperMode());

        }
        // Updated on every broadcast, so going offline arms the next reconnect. For example, false
        // then true reloads, but true then true does not.
        this.wasConnected = isConnected;
    }

}
