/*
 * A JUnit rule. before() readies the database, the network library and the local server in that
 * order; after() stops the server; server() hands the running server to the test.
 */
package app.converter2;

import com.lzy.okgo.OkGo;
import com.renvivik.server.AppServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests against the server replacement set up first: a fresh database, OkGo started as
 * the app starts it, and the server on this machine, stopped after the test.
 */
public final class LocalServer extends ExternalResource {
    private AppServer server;

    @Override
    protected void before() throws Throwable {
        FreshDatabase.open();
        OkGo.getInstance().init(RuntimeEnvironment.getApplication());
        // Kept in a field so after() stops this same server.
        server = AppServer.startLocal();
    }

    @Override
    protected void after() {
        server.stop();
    }

    public AppServer server() {
        return server;
    }
}
