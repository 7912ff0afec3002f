package app.route;

import android.net.Uri;

import com.by.butter.camera.privilege.ShapePacketManagerActivity;

import app.router.ActivityRoute;
import l.v1.d.h1;

/**
 * Singleton route for ShapePacketManagerActivity; note its path is "/manage/icon", not a shape
 * path.
 */
public final class ShapePacketManagerRoute extends ActivityRoute {
    public static final ShapePacketManagerRoute INSTANCE;

    public ShapePacketManagerRoute() {
        super(Uri.parse("/manage/icon"), h1.b(ShapePacketManagerActivity.class));
    }

    static {
        ShapePacketManagerRoute shapePacketManagerRoute = new ShapePacketManagerRoute();
        INSTANCE = shapePacketManagerRoute;
    }
}
