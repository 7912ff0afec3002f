/*
 * Activity route sending the "/settings/save-setting" path to ArtworkSettingActivity, a path whose
 * text differs from the class name; one shared instance lives in INSTANCE.
 */
package app.route;

import android.net.Uri;

import com.by.butter.camera.activity.ArtworkSettingActivity;

import app.router.ActivityRoute;
import kotlin.jvm.internal.Reflection;

public final class ArtworkSettingRoute extends ActivityRoute {
    public static final ArtworkSettingRoute INSTANCE;

    public ArtworkSettingRoute() {
        super(Uri.parse("/settings/save-setting"), Reflection.getOrCreateKotlinClass(ArtworkSettingActivity.class));
    }

    static {
        INSTANCE = new ArtworkSettingRoute();
    }
}
