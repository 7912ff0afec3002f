/*
 * Activity route that opens CommentListActivity for the "/comments" path; static initialization
 * builds its shared instance into INSTANCE.
 */
package app.route;

import android.net.Uri;

import com.by.butter.camera.activity.CommentListActivity;

import app.router.ActivityRoute;
import kotlin.jvm.internal.Reflection;

public final class CommentListRoute extends ActivityRoute {
    public static final CommentListRoute INSTANCE;

    public CommentListRoute() {
        super(Uri.parse("/comments"), Reflection.getOrCreateKotlinClass(CommentListActivity.class));
    }

    static {
        INSTANCE = new CommentListRoute();
    }
}
