package app.route;

import android.net.Uri;

import com.by.butter.camera.activity.PushSettingActivity;

import app.router.ActivityRoute;
import l.v1.d.h1;

/**
 * Singleton route that opens PushSettingActivity for the "/settings/push-setting" path.
 */
public final class PushSettingRoute extends ActivityRoute {
    public static final PushSettingRoute INSTANCE;

    public PushSettingRoute() {
        super(Uri.parse("/settings/push-setting"), h1.b(PushSettingActivity.class));
    }

    static {
        PushSettingRoute pushSettingRoute = new PushSettingRoute();
        INSTANCE = pushSettingRoute;
    }
}
