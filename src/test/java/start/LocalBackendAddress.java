package start;

import java.io.IOException;
import java.net.ServerSocket;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before the application is created, points the app's base URLs (and its HTTP-DNS resolver) at one free
 * port of this machine for the whole test run, unless an address is already set: the app's Retrofit keeps
 * the first base URL it reads, and tests start the backend stand-in on that port (app.account.SignedIn).
 * No test reaches a fixed host.
 */
public final class LocalBackendAddress implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        if (System.getProperty("butter.backend.url") != null) {
            return;
        }
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("butter.backend.url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
