/*
 * Activity route opening FontManagerActivity from the privilege package for "/manage/font", kept
 * as a shared instance in INSTANCE.
 */
package app.route;

import android.net.Uri;

import com.by.butter.camera.privilege.FontManagerActivity;

import app.router.ActivityRoute;
import kotlin.jvm.internal.Reflection;

public final class FontManagerRoute extends ActivityRoute {
    public static final FontManagerRoute INSTANCE;

    public FontManagerRoute() {
        super(Uri.parse("/manage/font"), Reflection.getOrCreateKotlinClass(FontManagerActivity.class));
    }

    static {
        INSTANCE = new FontManagerRoute();
    }
}
