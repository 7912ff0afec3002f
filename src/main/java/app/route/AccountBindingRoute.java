/*
 * Maps the relative path "/settings/account-binding" to BindAccountActivity as an activity route,
 * with a shared instance built during static initialization into INSTANCE.
 */
package app.route;

import android.net.Uri;

import com.by.butter.camera.activity.BindAccountActivity;

import app.router.ActivityRoute;
import kotlin.jvm.internal.Reflection;

public final class AccountBindingRoute extends ActivityRoute {
    public static final AccountBindingRoute INSTANCE;

    public AccountBindingRoute() {
        super(Uri.parse("/settings/account-binding"), Reflection.getOrCreateKotlinClass(BindAccountActivity.class));
    }

    static {
        INSTANCE = new AccountBindingRoute();
    }
}
