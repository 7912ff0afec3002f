/*
 * Activity route that opens ShapePacketManagerActivity for the "/manage/icon" path, whose text
 * does not follow the class name; the shared instance is INSTANCE.
 */
package app.route;

import android.net.Uri;

import com.by.butter.camera.privilege.ShapePacketManagerActivity;

import app.router.ActivityRoute;
import kotlin.jvm.internal.Reflection;

public final class ShapePacketManagerRoute extends ActivityRoute {
    public static final ShapePacketManagerRoute INSTANCE;

    public ShapePacketManagerRoute() {
        super(Uri.parse("/manage/icon"), Reflection.getOrCreateKotlinClass(ShapePacketManagerActivity.class));
    }

    static {
        INSTANCE = new ShapePacketManagerRoute();
    }
}
