/*
 * Activity route that opens MessagesActivity for the "/messages" path, storing its shared instance
 * in INSTANCE.
 */
package app.route;

import android.net.Uri;

import com.by.butter.camera.activity.MessagesActivity;

import app.router.ActivityRoute;
import kotlin.jvm.internal.Reflection;

public final class MessagesRoute extends ActivityRoute {
    public static final MessagesRoute INSTANCE;

    public MessagesRoute() {
        super(Uri.parse("/messages"), Reflection.getOrCreateKotlinClass(MessagesActivity.class));
    }

    static {
        INSTANCE = new MessagesRoute();
    }
}
