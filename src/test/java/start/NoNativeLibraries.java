package start;

import com.facebook.soloader.SoLoader;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric gives the app no native library folder, so SoLoader (which Fresco starts in
 * ButterApplication) can't list one; before the application is created, SoLoader is put in its
 * own test mode, which loads nothing.
 */
public final class NoNativeLibraries implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        SoLoader.setInTestMode();
    }
}
