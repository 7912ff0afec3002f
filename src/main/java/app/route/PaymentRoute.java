/*
 * Activity route whose "/payment" path opens ProductChargeActivity; the static initializer builds
 * the shared instance stored in INSTANCE.
 */
package app.route;

import android.net.Uri;

import com.by.butter.camera.activity.ProductChargeActivity;

import app.router.ActivityRoute;
import kotlin.jvm.internal.Reflection;

public final class PaymentRoute extends ActivityRoute {
    public static final PaymentRoute INSTANCE;

    public PaymentRoute() {
        super(Uri.parse("/payment"), Reflection.getOrCreateKotlinClass(ProductChargeActivity.class));
    }

    static {
        INSTANCE = new PaymentRoute();
    }
}
