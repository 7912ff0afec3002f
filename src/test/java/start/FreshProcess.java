package start;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import app.cache.CacheRealmManager;
import app.cache.PersistenceRealmManager;

/**
 * Each Robolectric test is a new start of the app with its own files, but a test class's tests share a JVM: the Realm
 * managers keep the background thread that one process creates once, with the Realm of the test that
 * made it. Before the application is created, those threads are let go, so the new start makes its own.
 */
public final class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        CacheRealmManager.realmThread = null;
        PersistenceRealmManager.realmThread = null;
    }
}
