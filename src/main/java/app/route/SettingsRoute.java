package app.route;

import android.net.Uri;

import com.by.butter.camera.activity.SettingsActivity;

import app.router.ActivityRoute;
import l.v1.d.h1;

/**
 * Singleton route that opens SettingsActivity for the "/settings" path.
 */
public final class SettingsRoute extends ActivityRoute {
    public static final SettingsRoute INSTANCE;

    public SettingsRoute() {
        super(Uri.parse("/settings"), h1.b(SettingsActivity.class));
    }

    static {
        SettingsRoute settingsRoute = new SettingsRoute();
        INSTANCE = settingsRoute;
    }
}
