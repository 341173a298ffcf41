/*
 * Keeps a socket.io websocket to the backup namespace, which tells the server which data keys
 * changed and receives change notices from it. queueSync collects keys, and after a 2 second delay
 * run sends them as one comma-joined toServer message. Incoming toClient messages are parsed into
 * SocketMode, and their keys are passed to SyncPresenter. Connecting, sending and queueing need
 * auto-update on and a logged-in user; otherwise pending keys are dropped. Dropped or failed
 * connections are retried one second apart, up to three times per failure streak, unless
 * disconnect was called.
 */
package com.renvivik.mobile.mvp.presenter.user.sync;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.image.Logger2;
import app.user.UserModeManager;
import com.renvivik.mobile.BuildConfig;
import com.alibaba.fastjson.JSON;
import com.renvivik.mobile.mvp.model.user.sync.SocketMode;
import com.renvivik.mobile.mvp.presenter.user.sync.down.SyncPresenter;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SyncSocketManager implements Runnable {
    private static final String TAG = "===Socket";
    private static final String EVENT_TO_SERVER = "toServer";
    private static final String EVENT_TO_CLIENT = "toClient";
    private static SyncSocketManager instance;
    /**
     * Used as a set: each key maps to itself, so queueing the same key twice sends it once.
     */
    private static final HashMap<String, String> pendingKeys = new HashMap<>();
    /**
     * Counts reconnect attempts since the last successful connect; restart and onConnect reset it
     * to 0.
     */
    private static int retryCount = 0;
    private Socket socket;
    private Handler sendHandler = new Handler(Looper.getMainLooper());
    private Handler reconnectHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by disconnect and cleared by restart; while set, a dropped connection is not retried.
     */
    private volatile boolean manualDisconnect = false;

    public SyncSocketManager() {
        try {
            IO.Options opts = new IO.Options();
            //设置websocket连接协议
            opts.transports = new String[]{"websocket"};
            // If the URL cannot be parsed the socket stays null; connect, run, disconnect and
            // registerListeners check for that.
            socket = IO.socket(BuildConfig.WS_HOST + "/backup", opts);
            registerListeners();
        } catch (URISyntaxException e) {
        }
    }

    private void scheduleReconnect() {
        retryCount++;
        // Removes any earlier pending retry, so overlapping disconnect and error events produce a
        // single delayed attempt.
        reconnectHandler.removeCallbacksAndMessages(null);
        reconnectHandler.postDelayed(this::retryConnect, 1000);
    }

    public static synchronized SyncSocketManager getInstance() {
        if (instance == null) {
            instance = new SyncSocketManager();
        }
        return instance;
    }

    private void retryConnect() {
        // Trace: failures raise retryCount to 1, 2 and 3, and each is followed by a connect; the
        // fourth failure makes it 4, and no further attempt is made until restart resets it.
        if (retryCount <= 3) connect();
    }

    private void onConnect(Object[] args) {
        Logger2.logDebug(TAG, retryCount + "链接成功了");
        retryCount = 0;
        // After each connect, reconnects included, the logged-in user's uid and secret are emitted
        // on toServer.
        if (UserModeManager.getInstance().isLoggedIn())
            try {
                JSONObject data = new JSONObject();
                data.put("uid", UserModeManager.getInstance().getCurrentUser().uid);
                data.put("secret", UserModeManager.getInstance().getCurrentUser().secret);
                socket.emit(EVENT_TO_SERVER, data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }

    private static void onSyncMessage(Object[] args) {
        // Each argument is parsed on its own; one that fails to parse is skipped and the rest are
        // still handled.
        for (Object arg : args) {
            try {
                SocketMode socketMode = JSON.parseObject(arg.toString(), SocketMode.class);
                Logger2.logDebug(TAG, "收到信息了" + socketMode.keys);
                SyncPresenter.getInstance().syncItemService(socketMode.keys);
            } catch (Exception e) {
            }
        }
    }

    private void onDisconnect(Object[] args) {
        Logger2.logDebug(TAG, retryCount + "链接中断了");
        if (manualDisconnect) {
            return;
        }
        scheduleReconnect();
    }

    private void onConnectError(Object[] args) {
        Logger2.logDebug(TAG, retryCount + "链接失败");
        scheduleReconnect();
    }

    private static void onConnecting(Object[] args) {
        Logger2.logDebug(TAG, retryCount + "链接中");
    }

    /**
     * 连接
     */
    private void connect() {
        if (!SyncConfig.getInstance().isAutoUpdate()) {
            clearPending();
            return;
        }
        if (!UserModeManager.getInstance().isLoggedIn()) {
            clearPending();
            return;
        }
        Socket socket = this.socket;
        if (socket != null) {
            socket.connect();
            Logger2.logInfo(TAG, "开启链接");
        }
    }

    public void clearPending() {
        pendingKeys.clear();
    }

    /**
     * 重启
     */
    public void restart() {
        retryCount = 0;
        manualDisconnect = false;
        reconnectHandler.removeCallbacksAndMessages(null);
        connect();
    }

    /**
     * 取消
     */
    public void disconnect() {
        manualDisconnect = true;
        reconnectHandler.removeCallbacksAndMessages(null);
        Socket socket = this.socket;
        if (socket != null) {
            socket.disconnect();
            Logger2.logInfo(TAG, "取消链接");
        }
    }

    /**
     * 设置命令
     */
    public void queueSync(String subKey) {
        if (!SyncConfig.getInstance().isAutoUpdate()) {
            clearPending();
            return;
        }
        if (!UserModeManager.getInstance().isLoggedIn()) {
            clearPending();
            return;
        }
        pendingKeys.put(subKey, subKey);
        // Each call posts its own run: queueSync("a") then queueSync("b") 500 ms later makes the
        // first run at 2000 ms send both keys and clear the map, and the second run at 2500 ms
        // emit an empty keys string.
        sendHandler.postDelayed(this, 2000);
    }

    @Override
    public void run() {
        if (!SyncConfig.getInstance().isAutoUpdate()) {
            clearPending();
            return;
        }
        if (!UserModeManager.getInstance().isLoggedIn()) {
            clearPending();
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put("type", "broadcastSync-v2");
            data.put("uid", UserModeManager.getInstance().getCurrentUser().uid);
            data.put("secret", UserModeManager.getInstance().getCurrentUser().secret);
            StringBuffer sb = new StringBuffer();
            // Keys are joined with commas in HashMap iteration order, which is unspecified; the
            // emptiness check keeps a comma off the front.
            for (String key : pendingKeys.keySet()) {
                if (!TextUtils.isEmpty(sb.toString())) {
                    sb.append(",");
                }
                sb.append(key);
            }
            data.put("keys", sb.toString());
            Socket socket = this.socket;
            if (socket != null) {
                socket.emit(EVENT_TO_SERVER, data);
            }
            // The map is cleared after the emit, also when the socket is null, so those keys are
            // not sent again.
            clearPending();
            Logger2.logInfo(TAG, "发送信息");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册
     */
    public void registerListeners() {
        if (socket == null) {
            return;
        }
        socket.on("connect", this::onConnect);
        socket.on(EVENT_TO_CLIENT, SyncSocketManager::onSyncMessage);
        socket.on("disconnect", this::onDisconnect);
        socket.on("error", this::onConnectError);
        socket.on("connecting", SyncSocketManager::onConnecting);
    }
}
