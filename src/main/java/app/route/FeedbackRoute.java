/*
 * Activity route that opens FeedbackActivity for the "/feedback" path, keeping its shared instance
 * in INSTANCE.
 */
package app.route;

import android.net.Uri;

import com.by.butter.camera.activity.FeedbackActivity;

import app.router.ActivityRoute;
import kotlin.jvm.internal.Reflection;

public final class FeedbackRoute extends ActivityRoute {
    public static final FeedbackRoute INSTANCE;

    public FeedbackRoute() {
        super(Uri.parse("/feedback"), Reflection.getOrCreateKotlinClass(FeedbackActivity.class));
    }

    static {
        INSTANCE = new FeedbackRoute();
    }
}
