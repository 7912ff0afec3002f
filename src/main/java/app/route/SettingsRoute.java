/*
 * Activity route opening SettingsActivity for "/settings", the prefix several other settings
 * routes' paths share, kept in INSTANCE.
 */
package app.route;

import android.net.Uri;

import com.by.butter.camera.activity.SettingsActivity;

import app.router.ActivityRoute;
import kotlin.jvm.internal.Reflection;

public final class SettingsRoute extends ActivityRoute {
    public static final SettingsRoute INSTANCE;

    public SettingsRoute() {
        super(Uri.parse("/settings"), Reflection.getOrCreateKotlinClass(SettingsActivity.class));
    }

    static {
        INSTANCE = new SettingsRoute();
    }
}
