/*
 * Runs the app's SyncSocketManager against the LocalServer, with a plain socket.io client standing
 * in for a second device. Setup resets the static state the socket depends on, namely
 * BaseApplication's context and the cached SyncSocketManager instance, and teardown closes both
 * sockets. joinAsOtherDevice connects the client, identifies it with the user's uid and secret on
 * every connect, and records the keys field of each toClient message in keysHeard. awaitPushed
 * keeps announcing the note key from the client every half second until NoteService holds the note
 * again, so the result doesn't depend on when the app's socket joins its room.
 */
package com.renvivik.mobile.mvp.presenter.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.fragment.app.FragmentActivity;

import com.renvivik.baselib.BaseApplication;
import com.renvivik.mobile.BuildConfig;
import com.renvivik.mobile.db.note.Note;
import com.renvivik.mobile.mvp.presenter.user.sync.SyncConfig;
import com.renvivik.mobile.mvp.presenter.user.sync.SyncSocketManager;
import com.renvivik.mobile.mvp.presenter.user.sync.backup.auto.BackUpAutoPresenter;
import com.renvivik.mobile.receiver.NetStateChangeReceiver;

import app.converter2.LocalServer;
import app.note.NoteService;
import app.user.UserModeManager;
import tools.NetworkUtils;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The live push: a signed-in device joins the server's /backup socket.io namespace,
 * tells the user's other devices which keys it backed up, and downloads the keys they announce.
 * A second device is played by a plain socket.io client.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncPushTest {

    @Rule
    public final LocalServer local = new LocalServer();
    private FragmentActivity activity;
    private Socket otherDevice;
    /**
     * Copy-on-write, because the socket's event thread adds to the list while the test thread
     * reads it during awaitTrue.
     */
    private final List<String> keysHeard = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        AccountSteps.startAsTheApp();
        Application app = RuntimeEnvironment.getApplication();
        // BaseApplication sets its context in attachBaseContext, which a plain Application skips.
        Field context = BaseApplication.class.getDeclaredField("appContext");
        context.setAccessible(true);
        // The field is static, so it is set with a null receiver.
        context.set(null, app);
        // the socket is made once per process for the address of that time; this test's server is new
        Field instance = SyncSocketManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        SyncConfig.getInstance().setAutoUpdate(true);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void stop() {
        // otherDevice is still null in a test that never joined, so it is closed only if it was
        // created.
        if (otherDevice != null) otherDevice.close();
        SyncSocketManager.getInstance().disconnect();
    }

    @Test
    public void backedUpKeysArePushedAndPushedKeysAreDownloaded() throws Exception {
        AccountSteps.register(local.server(), activity);
        joinAsOtherDevice();
        Note note = backUpNote("note-pushed");
        // after the backup the app names its keys on the socket; the other device hears them
        AccountSteps.awaitTrue(() -> keysHeard.contains("note"));

        // The note is deleted only after the other device has heard the key, so what comes back
        // can only come from the pushed download.
        NoteService.getInstance().del(NoteService.getInstance().findById(note.id), false);
        assertNull(NoteService.getInstance().findById(note.id));
        Note back = awaitPushed(note.id);
        assertEquals("written on the other device", back.title);
    }

    @Test
    public void theSocketIsRestartedWhenTheNetworkReturns() throws Exception {
        AccountSteps.register(local.server(), activity);
        Note note = backUpNote("note-after-reconnect");
        NoteService.getInstance().del(NoteService.getInstance().findById(note.id), false);
        // auto sync off keeps the socket's own retry from connecting again once it is cut
        SyncConfig.getInstance().setAutoUpdate(false);
        SyncSocketManager.getInstance().disconnect();
        // Waits 1.5 s of wall time (until = now + 1500 ms) while auto update is off, so any
        // pending retry has passed; auto update comes back on only afterwards, leaving the network
        // broadcast as what must restart the socket.
        long until = System.currentTimeMillis() + 1500;
        AccountSteps.awaitTrue(() -> System.currentTimeMillis() > until);
        SyncConfig.getInstance().setAutoUpdate(true);

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // the device's network reaches the internet while it is the active one
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The active network gets the internet capability but is marked inactive, so isConnected
        // reads false before the receiver is registered.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        shadowOf(cm).setDefaultNetworkActive(false);
        assertFalse(NetworkUtils.isConnected());
        // The receiver is registered while the network reads as down, so the broadcast sent after
        // the switch to active is the change it reacts to.
        NetStateChangeReceiver.register(activity);
        shadowOf(cm).setDefaultNetworkActive(true);
        assertTrue(NetworkUtils.isConnected());
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        // The other device joins only after the restart, and its announcements are what bring the
        // note back.
        joinAsOtherDevice();
        assertEquals("written on the other device", awaitPushed(note.id).title);
    }

    /** Writes a note and waits until its automatic backup has gone up. */
    private Note backUpNote(String id) throws Exception {
        Note note = AccountSteps.note(id, "written on the other device");
        AccountSteps.backUp(note, activity);
        return note;
    }

    /** The user's other device: connects to /backup, announces itself, and notes the keys it hears. */
    private void joinAsOtherDevice() throws Exception {
        IO.Options opts = new IO.Options();
        // Only the websocket transport is allowed, so the client never falls back to polling.
        opts.transports = new String[]{"websocket"};
        otherDevice = IO.socket(BuildConfig.WS_HOST + "/backup", opts);
        otherDevice.on("toClient", args -> {
            // Each argument is cast to JSONObject, so a non-object argument throws a
            // ClassCastException on the socket thread instead of being recorded.
            for (Object arg : args) keysHeard.add(((JSONObject) arg).optString("keys"));
        });
        // The identification is sent on every connect event, including reconnects, so the server
        // always knows whose device this is.
        otherDevice.on(Socket.EVENT_CONNECT, args -> otherDevice.emit("toServer", user()));
        otherDevice.connect();
    }

    /**
     * The other device announces the note key until the app, once in the user's room, has
     * downloaded the note again.
     */
    private Note awaitPushed(String id) throws Exception {
        // A one-element array lets the lambda update the time of the next announcement; starting
        // at 0 makes the first poll emit at once, and each later emit comes 500 ms after the
        // previous one.
        long[] next = {0};
        return AccountSteps.await(() -> {
            if (System.currentTimeMillis() > next[0]) {
                next[0] = System.currentTimeMillis() + 500;
                // Each announcement is user() with the broadcastSync-v2 type and the note key
                // added.
                otherDevice.emit("toServer", user().put("type", "broadcastSync-v2").put("keys", "note"));
            }
            return NoteService.getInstance().findById(id);
        });
    }

    private static JSONObject user() {
        try {
            return new JSONObject()
                    .put("uid", UserModeManager.getInstance().getCurrentUser().uid)
                    .put("secret", UserModeManager.getInstance().getCurrentUser().secret);
        } catch (Exception e) {
            // JSONObject.put declares a checked exception; wrapping it, and any failure reading
            // the current user, lets user() be called from lambdas without a throws clause.
            throw new IllegalStateException(e);
        }
    }
}
