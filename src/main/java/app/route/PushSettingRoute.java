/*
 * Activity route mapping the "/settings/push-setting" path to PushSettingActivity, with its shared
 * instance created during static initialization into INSTANCE.
 */
package app.route;

import android.net.Uri;

import com.by.butter.camera.activity.PushSettingActivity;

import app.router.ActivityRoute;
import kotlin.jvm.internal.Reflection;

public final class PushSettingRoute extends ActivityRoute {
    public static final PushSettingRoute INSTANCE;

    public PushSettingRoute() {
        super(Uri.parse("/settings/push-setting"), Reflection.getOrCreateKotlinClass(PushSettingActivity.class));
    }

    static {
        INSTANCE = new PushSettingRoute();
    }
}
