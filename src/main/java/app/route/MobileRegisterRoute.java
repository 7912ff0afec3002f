/*
 * Activity route mapping the "/register/mobile" path to MobileRegisterActivity, with its shared
 * instance created during static initialization into INSTANCE.
 */
package app.route;

import android.net.Uri;

import com.by.butter.camera.activity.MobileRegisterActivity;

import app.router.ActivityRoute;
import kotlin.jvm.internal.Reflection;

public final class MobileRegisterRoute extends ActivityRoute {
    public static final MobileRegisterRoute INSTANCE;

    public MobileRegisterRoute() {
        super(Uri.parse("/register/mobile"), Reflection.getOrCreateKotlinClass(MobileRegisterActivity.class));
    }

    static {
        INSTANCE = new MobileRegisterRoute();
    }
}
