/*
 * Activity route opening StrokeManagerActivity from the privilege package for the "/manage/stroke"
 * path, kept as a shared instance in INSTANCE.
 */
package app.route;

import android.net.Uri;

import com.by.butter.camera.privilege.StrokeManagerActivity;

import app.router.ActivityRoute;
import kotlin.jvm.internal.Reflection;

public final class StrokeManagerRoute extends ActivityRoute {
    public static final StrokeManagerRoute INSTANCE;

    public StrokeManagerRoute() {
        super(Uri.parse("/manage/stroke"), Reflection.getOrCreateKotlinClass(StrokeManagerActivity.class));
    }

    static {
        INSTANCE = new StrokeManagerRoute();
    }
}
