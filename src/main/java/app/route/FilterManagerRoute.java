/*
 * Activity route opening FilterManagerActivity from the privilege package for the "/manage/filter"
 * path, kept as a shared instance in INSTANCE.
 */
package app.route;

import android.net.Uri;

import com.by.butter.camera.privilege.FilterManagerActivity;

import app.router.ActivityRoute;
import kotlin.jvm.internal.Reflection;

public final class FilterManagerRoute extends ActivityRoute {
    public static final FilterManagerRoute INSTANCE;

    public FilterManagerRoute() {
        super(Uri.parse("/manage/filter"), Reflection.getOrCreateKotlinClass(FilterManagerActivity.class));
    }

    static {
        INSTANCE = new FilterManagerRoute();
    }
}
