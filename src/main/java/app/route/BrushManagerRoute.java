/*
 * Activity route opening BrushManagerActivity from the privilege package for the "/manage/brush"
 * path, kept as a shared instance in INSTANCE.
 */
package app.route;

import android.net.Uri;

import com.by.butter.camera.privilege.BrushManagerActivity;

import app.router.ActivityRoute;
import kotlin.jvm.internal.Reflection;

public final class BrushManagerRoute extends ActivityRoute {
    public static final BrushManagerRoute INSTANCE;

    public BrushManagerRoute() {
        super(Uri.parse("/manage/brush"), Reflection.getOrCreateKotlinClass(BrushManagerActivity.class));
    }

    static {
        INSTANCE = new BrushManagerRoute();
    }
}
