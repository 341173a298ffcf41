// Stands in for the socket.io push of the app's server: namespace /backup, where a signed-in
// device announces itself (toServer {uid, secret}) and, after a backup, the keys it changed
// (toServer {type: "broadcastSync-v2", uid, secret, keys}); the user's other devices get
// toClient {status, keys, isNeedSync, desc}.
package com.renvivik.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;

import java.util.LinkedHashMap;
import java.util.Map;

/** Each device joins a room named by its user's uid once its uid and secret check out. */
public class SyncPush {

    private final AppServer server;
    private SocketIOServer io;
    private int port;

    SyncPush(AppServer server) {
        this.server = server;
    }

    void start(int port) {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        io = new SocketIOServer(config);
        SocketIONamespace backup = io.addNamespace("/backup");
        backup.addEventListener("toServer", Map.class, (client, data, ack) -> {
            Accounts.User user = server.accounts.bySecret(String.valueOf(data.get("uid")), String.valueOf(data.get("secret")));
            if (user == null) {
                client.disconnect();
                return;
            }
            client.joinRoom(user.uid);
            if ("broadcastSync-v2".equals(data.get("type"))) {
                Map<String, Object> message = new LinkedHashMap<>();
                message.put("status", 200);
                message.put("keys", String.valueOf(data.get("keys")));
                message.put("isNeedSync", true);
                message.put("desc", "synced on another device");
                backup.getRoomOperations(user.uid).sendEvent("toClient", client, message);
                AppServer.log(user.uid + " pushed " + data.get("keys"));
            }
        });
        io.start();
        this.port = port;
    }

    int port() {
        return port;
    }

    void stop() {
        if (io != null) io.stop();
    }
}
