/*
 * Activity route mapping the "/register/email" path to EmailRegisterActivity, with its shared
 * instance created during static initialization into INSTANCE.
 */
package app.route;

import android.net.Uri;

import com.by.butter.camera.activity.EmailRegisterActivity;

import app.router.ActivityRoute;
import kotlin.jvm.internal.Reflection;

public final class EmailRegisterRoute extends ActivityRoute {
    public static final EmailRegisterRoute INSTANCE;

    public EmailRegisterRoute() {
        super(Uri.parse("/register/email"), Reflection.getOrCreateKotlinClass(EmailRegisterActivity.class));
    }

    static {
        INSTANCE = new EmailRegisterRoute();
    }
}
